/*
 * Hosts the home screen with a bottom bar: a radio group switches among four tab fragments kept in
 * one container, and separate trail buttons open the track screen. onCreate injects the views,
 * registers with HermesEventBus and runs init, which asks for permissions, builds the presenters,
 * reattaches fragments by tag, checks for updates, seeds ski-ranch data and may open a weighted
 * start-up ad. onStart refreshes user data and checks the button for currentTabIndex, which drives
 * onCheckedChanged and switchTab. Bus events and presenter callbacks toggle the unread badge and
 * forward track and chat data over websockets. An update found by the presenter leads through a
 * dialog, a storage-permission check and a download that is installed only if its package and
 * signatures match this app.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.db.DBManager;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.DyMessRemindEveBus;
import com.calvono.huabei.model.FansMessRemindEveBus;
import com.calvono.huabei.model.HideTrackFragmentEveBus;
import com.calvono.huabei.model.LoginOutEveBus;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.NewMessageEveBus;
import com.calvono.huabei.model.PerMessRemindEveBus;
import com.calvono.huabei.model.ReleasePlayerEveBus;
import com.calvono.huabei.model.SysMessRemindEveBus;
import com.calvono.huabei.model.TeachMessRemindEveBus;
import com.calvono.huabei.model.TrailLatLngModel;
import com.calvono.huabei.model.UpdateChatUserStatusEveBus;
import com.calvono.huabei.model.enums.TabWhich;
import com.calvono.huabei.presenters.Presenter_DownloadApk;
import com.calvono.huabei.presenters.Presenter_GetUserInfo;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.presenters.mvpinterface.Inter_CheckUpdate;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.receiver.ScreenStatusReceiver;
import com.calvono.huabei.service.UploadPhotoService;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.UserUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.customview.chat.WebsocketClient;
import com.calvono.huabei.views.fragment.MainDynamicFragment;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;
import com.calvono.huabei.views.fragment.MainPersonalFragment;
import com.calvono.huabei.views.fragment.MainStoreFragment;
import com.google.gson.reflect.TypeToken;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

@MLinkRouter(keys = "MidSeasonKey")
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener,CommonInter2, Inter_CheckUpdate {

  /**
   * Intent extra holding the starting tab index read by init: 0 home, 1 dynamic, 2 trail, 3 store,
   * 4 personal, the same scheme as the switch in onStart. A missing extra means 0.
   */
  public static final String TAG_CURRENT_ITEM = "MainActivity.tag_current_item";
  /**
   * Filled by MainActivity$$ViewInjector during ButterKnife.inject, so these fields must stay
   * non-private for it to assign them. They are null again after ButterKnife.reset in onDestroy.
   */
  @InjectView(R.id.btnHomePageMain)
  RadioButton btnHomePageMain;
  @InjectView(R.id.btnStoreMain)
  RadioButton btnStoreMain;
  @InjectView(R.id.btnTrailMain)
  RadioButton btnTrailMain;
  @InjectView(R.id.btnDynamicMain)
  RadioButton btnDynamicMain;
  @InjectView(R.id.btnPersonalMain)
  RadioButton btnPersonalMain;
  @InjectView(R.id.rgModuleMain)
  RadioGroup rgModuleMain;
  @InjectView(R.id.containerMainActivity)
  FrameLayout containerMainActivity;
  /**
   * The unread badge. Every handler below only changes its visibility and sets empty text,
   * whatever the count.
   */
  @InjectView(R.id.new_mess_text)
  TextView newMessText;
  @InjectView(R.id.btnTrailStatus)
  RadioButton btnTrailStatus;
  @InjectView(R.id.bottom_bar_layout)
  RelativeLayout bottomBarLayout;
  /**
   * Tab fragments are created lazily by switchTab or recovered by tag in init. Null means that tab
   * has not been shown yet or, for the personal tab, that no user was logged in when it was
   * chosen.
   */
  private MainHuaBeiFragment huaBeiFragment;
  private MainDynamicFragment dynamicFragment;
  private MainStoreFragment storeFragment;
  private MainPersonalFragment personalFragment;

  /**
   * Weak reference to the fragment most recently chosen by switchTab. It wraps null when the
   * personal tab was chosen without a logged-in user.
   */
  protected WeakReference<Fragment> mFragment;
  private FragmentManager fragmentManager;
  /**
   * Reused holder for the transaction of the current switchTab call. Each call begins a fresh one
   * and commits it before returning.
   */
  private FragmentTransaction fragmentTransaction;
  /**
   * Selected tab in the 0..4 scheme of TAG_CURRENT_ITEM. It is passed to the track screen and
   * re-checked by onStart.
   */
  private int currentTabIndex;
  private ScreenStatusReceiver screenStatusReceiver;
   /**
    * Time of the last back press that only showed the exit toast. It starts at 0, so the first
    * press never exits.
    */
   private long lastBackPressTime;
  /**
   * 权限读写sd卡
   */
  private static final int STORAGE_PERMISSION_REQUEST_CODE = 101;
  /**
   * 下载安装包时申请存储权限的请求码
   */
  private final int downloadPermissionRequestCode = 141;
  private Presenter_GetUserInfo userInfoPresenter;
  private Presenter_DownloadApk downloadPresenter;
  /**
   * Set by either update dialog before any permission prompt, so onRequestPermissionsResult can
   * start the same download after a grant.
   */
  private String downloadUrl;
  /**
   * progressDialog and progressBar stay null until showDownloadProgressDialog builds them, which
   * is why every progress callback checks them.
   */
  private Dialog progressDialog;
  /**
   * 升级对话框title
   */
  private TextView dialogTitleText;
  private ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must run after setContentView, because the ids are looked up in the inflated layout. It must
    // also run before init, which uses rgModuleMain and btnTrailMain.
    ButterKnife.inject(this);
    // Without this registration none of the @Subscribe handlers below run; onDestroy undoes it.
    HermesEventBus.getDefault().register(this);
    init();
  }

  private void init() {
      currentTabIndex = getIntent().getIntExtra(TAG_CURRENT_ITEM, 0);
      registerScreenReceiver();
    // The cache directory is set up here only when all three permissions are already granted.
    // Otherwise the request goes out on API 23+ only, and setup moves to
    // onRequestPermissionsResult, which checks just the first result (WRITE_EXTERNAL_STORAGE).
    if (ActivityCompat.checkSelfPermission(MainActivity.this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(MainActivity.this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(MainActivity.this,
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, STORAGE_PERMISSION_REQUEST_CODE);
          }
      } else {
          HBCache.initCacheDir(MainActivity.this);
      }
      if (userInfoPresenter == null) {
      userInfoPresenter = new Presenter_GetUserInfo(this, this);
    }
    if(downloadPresenter == null){
      /**
       * 下载安装包presenter
       */
      downloadPresenter = new Presenter_DownloadApk(this, this);
    }
      // The listener must be attached before onStart checks a tab button, because that check is
      // what first shows a fragment.
      rgModuleMain.setOnCheckedChangeListener(this);
    // This button switches no fragment. A click saves page 3 (trail index 2 plus one) and opens
    // the track screen with the current tab index.
    btnTrailMain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PreferencesUtils.putInt(MainActivity.this, "save_now_page_info", 3);
        ToggleActivityUtils.toMainTrackActivity(MainActivity.this, currentTabIndex);
      }
    });
    // After a recreation the FragmentManager restores the earlier fragments. Finding them under
    // the same tags that switchTab adds them with lets the tab code show them instead of adding
    // duplicates, so the tags here and in switchTab must stay identical.
    fragmentManager = getSupportFragmentManager();
    huaBeiFragment = (MainHuaBeiFragment) fragmentManager.findFragmentByTag("homepage");
    storeFragment = (MainStoreFragment) fragmentManager.findFragmentByTag("store");
    dynamicFragment = (MainDynamicFragment) fragmentManager.findFragmentByTag("dynamic");
    personalFragment = (MainPersonalFragment) fragmentManager.findFragmentByTag("personal");
    /**
     * 检查更新
     */
    userInfoPresenter.checkUpdate();
    // The stored page is the tab index plus one; for example, index 3 (store) is saved as 4.
    PreferencesUtils.putInt(this, "save_now_page_info", currentTabIndex + 1);
    // On the first run ski ranches come from the bundled asset. Once loadRanchesFromAssets has set
    // key_save_update_ranch_status, they are fetched through the presenter instead.
    if (!PreferencesUtils.getBoolean(this, "key_save_update_ranch_status")) {
      loadRanchesFromAssets();
    } else {
      userInfoPresenter.getSkiRanches();
    }
    // Only ads whose show timing is "on_start" qualify; with none, no ad screen opens.
    List<AdModel> list = SaveModelToSP.getHomePageAd();
    if (list != null && list.size() > 0) {
      List<AdModel> adModelList = new ArrayList<>();
      for (AdModel adModel : list) {
        if (adModel.getShow_timing().equals("on_start")) {
          adModelList.add(adModel);
        }
      }
      if (adModelList.size() > 0) {
        showWeightedAd(adModelList);
      }
    }

  }

  /**
   * 开屏广告按照权重显示
  * */
  private void showWeightedAd(List<AdModel> adModels) {
    // Weighted pick: each ad gets about 100 * priority / sum copies in a pool, and one entry is
    // taken at random. For priorities 1 and 3 the sum is 4, the shares are 25 and 75, and the pool
    // has 100 entries, so the second ad wins three times in four.
    if (adModels.size() > 1) {
      List<AdModel> finalAdsResult = new ArrayList<>();
      int sum = 0;
      for (AdModel adModel : adModels) {
        sum = sum + adModel.getPriority();
      }
      for (AdModel adModel : adModels) {
        // The share is a float and the loop runs while i < a, so a fractional share rounds up:
        // priorities 1 and 2 give 33.3 and 66.7, that is 34 and 67 copies. If every priority is 0,
        // 0f/0 is NaN, no copies are added and the size check below opens no ad.
        float a = 100 * ((float) adModel.getPriority() / sum);
        for (int i = 0; i < a; i++) {
          finalAdsResult.add(adModel);
        }
      }
      if (finalAdsResult.size() > 0) {
        ToggleActivityUtils.toShowFullAdActivity(this, finalAdsResult.get((int) (Math.random() * finalAdsResult.size())));
      }
    } else {
      // The caller passes a non-empty list, and a single ad opens directly whatever its priority.
      ToggleActivityUtils.toShowFullAdActivity(this, adModels.get(0));
    }
  }

  /**
   * 注册锁屏监听的广播
   */
  private void registerScreenReceiver() {
      // Registered at runtime, so it hears these broadcasts only while this activity exists;
      // onDestroy unregisters it.
      screenStatusReceiver = new ScreenStatusReceiver();
      IntentFilter screenFilter = new IntentFilter();
      screenFilter.addAction(Intent.ACTION_SCREEN_ON);
      screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
      screenFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      registerReceiver(screenStatusReceiver, screenFilter);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The upload service restarts only when photos are still queued in preferences and the service
    // is not already running. The running check compares the class name as a string, so that
    // string must follow any rename of UploadPhotoService.
    if (SaveModelToSP.getUploadPhotoSpInfo() != null && SaveModelToSP.getUploadPhotoSpInfo().size() > 0 && !UserUtils.isServiceRunning(this, "com.calvono.huabei.service.UploadPhotoService")) {
      UploadPhotoService.startUploadPhotoService(this);
    }
    /**
     * 获取用户信息
     */
    userInfoPresenter.getUserInfo();
    /**
     * 获取信息推送
     */
    userInfoPresenter.getNewMessage();
    // The trail status button mirrors the stored recording state. Each listener re-applies that
    // same checked state, because a click on a RadioButton would check it, and then opens the
    // track screen as page 3.
    if (SaveModelToSP.getTrailStatusSpInfo()) {
      btnTrailStatus.setChecked(true);
      btnTrailStatus.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          btnTrailStatus.setChecked(true);
          PreferencesUtils.putInt(MainActivity.this, "save_now_page_info", 3);
          ToggleActivityUtils.toMainTrackActivity(MainActivity.this, currentTabIndex);
        }
      });
    } else {
      btnTrailStatus.setChecked(false);
      btnTrailStatus.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          btnTrailStatus.setChecked(false);
          PreferencesUtils.putInt(MainActivity.this, "save_now_page_info", 3);
          ToggleActivityUtils.toMainTrackActivity(MainActivity.this, currentTabIndex);
        }
      });
    }
    // Checking a button fires onCheckedChanged only when its state actually changes, so a later
    // onStart with the button already checked runs no transaction. A value outside 0..4 checks
    // nothing and leaves the container empty.
    switch (currentTabIndex) {
      case 0:
        btnHomePageMain.setChecked(true);
        break;
      case 1:
        btnDynamicMain.setChecked(true);
        break;
      case 2:
        btnTrailMain.setChecked(true);
        break;
      case 3:
        btnStoreMain.setChecked(true);
        break;
      case 4:
        btnPersonalMain.setChecked(true);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the home fragment receives activity results; results for other tabs are not passed on.
    if (huaBeiFragment != null) {
      huaBeiFragment.handleResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Every tab change first posts a request to release any media player, before the new fragment
    // is shown.
    HermesEventBus.getDefault().post(new ReleasePlayerEveBus(true));
    // An id with no case below, such as btnTrailMain, keeps this default. It then shows the home
    // fragment and leaves currentTabIndex and the stored page unchanged.
    TabWhich tabWhich = TabWhich.INDEX_HOMEPAGE;
    switch (checkedId) {
      case R.id.btnHomePageMain:
        tabWhich = TabWhich.INDEX_HOMEPAGE;
        currentTabIndex = 0;
        PreferencesUtils.putInt(this, "save_now_page_info", 1);
        break;
      case R.id.btnStoreMain:
        tabWhich = TabWhich.INDEX_STORE;
        currentTabIndex = 3;
        PreferencesUtils.putInt(this, "save_now_page_info", 4);
        break;
      case R.id.btnDynamicMain:
        tabWhich = TabWhich.INDEX_DYNAMIC;
        currentTabIndex = 1;
        PreferencesUtils.putInt(this, "save_now_page_info", 2);
        break;
      case R.id.btnPersonalMain:
        tabWhich = TabWhich.INDEX_PERSONAL;
        currentTabIndex = 4;
        PreferencesUtils.putInt(this, "save_now_page_info", 5);
        break;
    }
    switchTab(tabWhich);
  }

  /**
   * 切换tab
   *
   * @param which
   */
  private void switchTab(TabWhich which) {
    Fragment fragment;
    // Each branch hides every existing tab fragment, then either adds a new one under its tag or
    // shows the kept instance, so at most one tab is visible after the commit.
    fragmentTransaction = fragmentManager.beginTransaction();
    switch (which) {
      case INDEX_HOMEPAGE:
        hideAllFragments(fragmentTransaction);
        if (huaBeiFragment == null) {
          fragment = MainHuaBeiFragment.newInstance();
          huaBeiFragment = (MainHuaBeiFragment) fragment;
          fragmentTransaction.add(R.id.containerMainActivity, fragment, "homepage");
        } else {
          fragmentTransaction.show(huaBeiFragment);
        }
        mFragment = new WeakReference<>(huaBeiFragment);
        break;
      case INDEX_STORE:
        hideAllFragments(fragmentTransaction);
        if (storeFragment == null) {
          fragment = MainStoreFragment.newInstance();
          storeFragment = (MainStoreFragment) fragment;
          fragmentTransaction.add(R.id.containerMainActivity, fragment, "store");
        } else {
          fragmentTransaction.show(storeFragment);
        }
        mFragment = new WeakReference<>(storeFragment);
        break;
      case INDEX_DYNAMIC:
        hideAllFragments(fragmentTransaction);
        if (dynamicFragment == null) {
          fragment = MainDynamicFragment.newInstance();
          dynamicFragment = (MainDynamicFragment) fragment;
          fragmentTransaction.add(R.id.containerMainActivity, fragment, "dynamic");
        } else {
          fragmentTransaction.show(dynamicFragment);
        }
        mFragment = new WeakReference<>(dynamicFragment);
        break;
      case INDEX_PERSONAL:
        hideAllFragments(fragmentTransaction);
        if (personalFragment == null) {
          // The personal fragment is built only for a logged-in user and receives that user's
          // uuid. With no user, nothing is added, the container stays empty, and a later visit
          // tries again.
          if (LoginManager.getUserLogined(this) != null) {
            fragment = MainPersonalFragment.newInstance(1, LoginManager.getUserLogined(this).getUuid());
            personalFragment = (MainPersonalFragment) fragment;
            fragmentTransaction.add(R.id.containerMainActivity, fragment, "personal");
          }
        } else {
          fragmentTransaction.show(personalFragment);
        }
        mFragment = new WeakReference<>(personalFragment);
        break;
      default:
        throw new IllegalArgumentException("没有匹配的tab");
    }
    // commitAllowingStateLoss lets the switch go through even after the activity state has been
    // saved, at the cost that such a change may be lost on restore.
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Hides every fragment created so far, including the one about to be shown. The show call queued
   * later in the same transaction makes that one visible again.
   */
  private void hideAllFragments(FragmentTransaction fragmentTransaction) {
    if (huaBeiFragment != null) {
      fragmentTransaction.hide(huaBeiFragment);
    }
    if (storeFragment != null) {
      fragmentTransaction.hide(storeFragment);
    }
    if (dynamicFragment != null) {
      fragmentTransaction.hide(dynamicFragment);
    }
    if (personalFragment != null) {
      fragmentTransaction.hide(personalFragment);
    }
  }

  @Subscribe
  public void onEvent(Boolean boo) {

  }

  /**
   * 退出登录后关闭页面
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LoginOutEveBus event) {
    // Only a successful logout closes the home screen.
    if (event.isSuccess) {
      finish();
    }
  }

  /**
   * 轨迹恢复时取消轨迹状态按钮的选中
   *
   * @param trackBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(HideTrackFragmentEveBus trackBus) {
    if (trackBus.isRecover) {
      btnTrailStatus.setChecked(false);
    }
  }

  /**
   * 展示聊天消息
   *
   * @param messageEveBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(NewMessageEveBus messageEveBus) {
    // A new-message event shows the badge whatever the count, and any other event of this type
    // hides it.
    if (messageEveBus.isNew) {
      if (messageEveBus.messCount > 0) {
        newMessText.setText("");
      } else {
        newMessText.setText("");
      }
      newMessText.setVisibility(View.VISIBLE);
    } else {
      newMessText.setVisibility(View.GONE);
    }
  }

  /**
   * 展示通知
   *
   * @param perMessRemindEveBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PerMessRemindEveBus perMessRemindEveBus) {
    // These remind handlers only ever show the badge. Hiding it is left to NewMessageEveBus with
    // isNew false, or to showNewMess with all counts zero.
    if (perMessRemindEveBus.remindCount > 0) {
      newMessText.setText("");
      newMessText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示通知
   *
   * @param dyMessRemindEveBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DyMessRemindEveBus dyMessRemindEveBus) {
    if (dyMessRemindEveBus.remindCount > 0) {
      newMessText.setText("");
      newMessText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示通知
   *
   * @param sysMessRemindEveBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SysMessRemindEveBus sysMessRemindEveBus) {
    if (sysMessRemindEveBus.remindCount > 0) {
      newMessText.setText("");
      newMessText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示通知
   *
   * @param teachMessRemindEveBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TeachMessRemindEveBus teachMessRemindEveBus) {
    if (teachMessRemindEveBus.remindCount > 0) {
      newMessText.setText("");
      newMessText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示通知
   *
   * @param fansMessRemindEveBus
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FansMessRemindEveBus fansMessRemindEveBus) {
    if (fansMessRemindEveBus.remindCount > 0) {
      newMessText.setText("");
      newMessText.setVisibility(View.VISIBLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TrailLatLngModel latLngModel) {
    // A latitude of exactly -1.0 marks a summary event: distance, duration and ranch id are sent
    // instead of a position.
    if (latLngModel.getLat() == -1.0) {
      WebsocketClient.sendDistanceAndDuration(latLngModel.getDistance(), latLngModel.getDuration(), latLngModel.getSki_ranch_id());
    } else {
      WebsocketClient.sendLocation(latLngModel.getLat(), latLngModel.getLng(), latLngModel.getSki_ranch_id());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(UpdateChatUserStatusEveBus updateChatUserStatusEveBus) {
    ChatWebsocket.sendUpdateStatusMessage(updateChatUserStatusEveBus.status);
  }

  @Override
  public void showUpdateData(CheckUpdateModel.DataBean data) {
    // An update is offered only when the server's interior number is greater than the installed
    // version code, for example 120 against 118. A null payload or an equal number does nothing.
    // Status 1 forces the update; any other status makes it optional.
    if (data != null && data.getInterior_number() > TDeviceUtils.getVersionCode(this)) {
      if (data.getStatus() == 1) {
          showForcedUpdateDialog("当前版本不是最新版本，请更新后继续使用！", data.getFile_path());
      } else {
          showOptionalUpdateDialog(data.getFile_path());
      }
    }
  }

  @Override
  public void showNewMess(NewMessCountModel.DataBean dataBean) {
    // mIsViewDestroyed stops a late presenter callback from touching views that are gone. The
    // badge shows when any of the five counts is non-zero and hides only when all are zero.
    if (dataBean != null && !mIsViewDestroyed) {
      if (dataBean.getRemind_count() != 0 || dataBean.getPersonal_letter_count() != 0 || dataBean.getFollow_count() != 0 || dataBean.getPoint_detail_count() != 0) {
        newMessText.setText("");
        newMessText.setVisibility(View.VISIBLE);
      } else if (dataBean.getSystem_information_count() != 0) {
        newMessText.setText("");
        newMessText.setVisibility(View.VISIBLE);
      } else {
        newMessText.setVisibility(View.GONE);
      }
    }
  }

  private void showForcedUpdateDialog(String content, String url) {
    // The URL is kept in a field so the download can resume in onRequestPermissionsResult after a
    // grant.
    downloadUrl = url;
    View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
    ViewUtils.showKnowDiaog((View.OnClickListener) v -> {
      // Only know_button acts, and this dialog gives no way to skip the update. With both storage
      // permissions granted it downloads at once. Otherwise, on API 23+, it asks for them under
      // downloadPermissionRequestCode and waits; below 23 it does nothing.
      if (v.getId() == R.id.know_button) {
        /**
         * 做动态权限申请
         */
        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          HBCache.initCacheDir(MainActivity.this);
          showDownloadProgressDialog();
          List<String> list = new ArrayList<String>();
          list.add(downloadUrl);
          /**下载APK*/
          downloadPresenter.downloadFiles(list);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              MainActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, downloadPermissionRequestCode);
          }
        }
      }
    }, this, view, content, "更新");
  }

  /**
   * 弹可选更新的对话框
   *
   * @param url apk地址
   */
  private void showOptionalUpdateDialog(String url) {
    downloadUrl = url;
    View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
    ViewUtils.showPromptDiaog((View.OnClickListener) v -> {
      // bt_ok follows the same permission-then-download path as the forced dialog; any other
      // clicked view closes the prompt.
      if (v.getId() == R.id.bt_ok) {
        // 做动态权限申请
        if ((ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
          HBCache.initCacheDir(MainActivity.this);
          /**
           * 显示下载进度框
           */
          showDownloadProgressDialog();
          List<String> list = new ArrayList<String>();
          list.add(downloadUrl);
          /**下载APK*/
          downloadPresenter.downloadFiles(list);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              //api 23及以上才去请求权限
              MainActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, downloadPermissionRequestCode);
          }
        }
      } else {
        ViewUtils.closePromptDiaog();
      }
    }, this, view, "发现“滑呗”更强版本，立即更新吗？", "不要", "必须的");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Both cases look only at grantResults[0], the first permission requested:
    // WRITE_EXTERNAL_STORAGE for the start-up request and READ_EXTERNAL_STORAGE for the download
    // request. An empty result array, as when the request is interrupted, does nothing.
    switch (requestCode) {
      case STORAGE_PERMISSION_REQUEST_CODE:
        if ((grantResults != null) && (grantResults.length > 0)) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            HBCache.initCacheDir(this);
          } else {
            ToastUtils.show(this, "使用存储卡的权限未开启");
          }
        }

        break;

      // A case label needs a compile-time constant, which this field is only because it is final
      // with a constant initializer.
      case downloadPermissionRequestCode:
        if ((grantResults != null) && (grantResults.length > 0)) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            HBCache.initCacheDir(this);
            // After the grant the download resumes with the URL saved by the update dialog.
            showDownloadProgressDialog();
            List<String> list = new ArrayList<String>();
            list.add(downloadUrl);
            /**下载APK*/
            downloadPresenter.downloadFiles(list);
          } else {
            ToastUtils.show(this, "使用存储卡的权限未开启");
          }
        }

        break;

      default:
        break;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  /**
   * Reads the bundled ranch list on a background thread, so asset I/O and database writes stay off
   * the main thread. Lines are joined without separators, data.ski_ranches is mapped to entities
   * and each is saved or updated. The flag that sends later launches to the server is then set,
   * and the database connection is released.
   */
  private void loadRanchesFromAssets() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        String result = "";
        try {
          InputStreamReader inputReader = new InputStreamReader(getAssets().open("ranchjson.json"), "UTF-8");
          BufferedReader bufReader = new BufferedReader(inputReader);
          String line1 = "";
          StringBuilder Result1 = new StringBuilder();
          while ((line1 = bufReader.readLine()) != null)
            Result1.append(line1);
          bufReader.close();
          inputReader.close();
          result = Result1.toString();
          // A missing key or malformed JSON leaves data null, so nothing is saved, yet the flag
          // below is still set and the asset is not read again.
          List<SkiRanchDbEntity> data = null;
          try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("data")) {
              try {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                if (jsonObject2.has("ski_ranches")) {
                  String json = String.valueOf(jsonObject2.getJSONArray("ski_ranches"));
                  data = JsonUtil.jsonToList(json, new TypeToken<List<SkiRanchDbEntity>>() {
                  }.getType());
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          /**
           * 保存滑雪场到数据库
           */
          if (data != null && data.size() > 0) {
            for (SkiRanchDbEntity skiRanchDB : data) {
              SkiRanchDB.getInstance().saveOrUpdate(skiRanchDB);
            }
          }
          // Only an IOException skips this line, and in that case the next launch reads the asset
          // again.
          PreferencesUtils.putBoolean(MainActivity.this, "key_save_update_ranch_status", true);
          DBManager.getInstance().releaseConn();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }
  @Override
  public void showProgressBar2() {
    // Does nothing until showDownloadProgressDialog has built the dialog.
    if (progressDialog != null) {
      progressDialog.show();
    }
  }

  @Override
  public void hideProgressBar2() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void showToast(String message) {
    ToastUtils.show(this, message);
  }

  @Override
  public void setProgressbar(int p) {
    if (progressBar != null) {
      // ProgressBar clamps the value to its range of 0 to max.
      progressBar.setProgress(p);
    }
  }

  @Override
  public void downloadComplete(File file) {

    // The download is installed only if it passes isSignedLikeThisApp; otherwise a toast reports
    // the failed check and the file is left where it is.
    if (!isSignedLikeThisApp(file)) {
      ToastUtils.show(this, "安装包校验失败");
      return;
    }
    MainActivity.this.install(this, file);
  }

  /**
   * Returns true only when the archive parses, declares this app's package name, has at least one
   * signature, and its signature array equals the installed app's element by element, in order. A
   * null file, an unreadable archive or a NameNotFoundException all give false.
   */
  private boolean isSignedLikeThisApp(File file) {
    if (file == null) {
      return false;
    }
    try {
      PackageManager pm = getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
      if (archive == null || archive.signatures == null || archive.signatures.length == 0
              || !getPackageName().equals(archive.packageName)) {
        return false;
      }
      PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
  public static void install(Activity context, File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri uri;
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
      //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
      uri = FileProvider.getUriForFile(context, "com.calvono.huabei.camera.photo.provider", file);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    } else {
      uri = Uri.fromFile(file);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }
    context.startActivity(intent);
  }
  /**
   * 下载进度框
   */
  private void showDownloadProgressDialog(){
    // Builds a new non-cancelable dialog on each call and replaces the field, but does not show
    // it. showProgressBar2 shows it, hideProgressBar2 dismisses it, and setProgressbar moves the
    // bar up from 0.
    progressDialog = new Dialog(this, R.style.custom_window_dialog);
    View progressDialogView = View.inflate(this, R.layout.progress_dialog, null);
    progressDialog.addContentView(progressDialogView,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
    /**
     * 获取Dialog对应的控件
     */
    dialogTitleText = (TextView)progressDialogView.findViewById(R.id.dialog_title);
    progressBar = (ProgressBar) progressDialogView.findViewById(R.id.progress);
    progressBar.setProgress(0);
    dialogTitleText.setText("正在下载安装包");
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed by returning true, so the default back handling never runs. For
    // example, a toast at t=10000 followed by a press at 12500 gives 2500 < 3000 and exits, while
    // a press at 14000 gives 4000 and shows the toast again, resetting the timer. Other keys
    // return false without calling super.
    boolean doRet = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if ((System.currentTimeMillis() - lastBackPressTime) < 3000) {
          finish();
      } else {
        ToastUtils.show(this, "再按一次退出滑呗");
        lastBackPressTime = System.currentTimeMillis();
      }
      doRet = true;
    }
    return doRet;
  }

  @Override
  protected void onDestroy() {
    // Dismissed before super.onDestroy so the dialog's window is not leaked when the activity goes
    // away.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog = null;
    progressBar = null;
    super.onDestroy();
    // The release-player event is posted while this activity is still registered.
    // ButterKnife.reset then nulls the injected views, so nothing after it may touch them.
    HermesEventBus.getDefault().post(new ReleasePlayerEveBus(true));
    ButterKnife.reset(this);
    // Resets two stored values for the next launch: the no-interrupt flag to false and the saved
    // time to 0.
    PreferencesUtils.putBoolean(this, "key_save_no_interrupt_status", false);
    PreferencesUtils.putLong(this, "save_now_time_info", 0L);
    HermesEventBus.getDefault().unregister(this);
    // init always sets screenStatusReceiver, so this check matters only if onCreate stopped before
    // registerScreenReceiver ran.
    if (screenStatusReceiver != null) {
      unregisterReceiver(screenStatusReceiver);
    }
  }

}
