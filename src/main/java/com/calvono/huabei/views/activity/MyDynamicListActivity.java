/*
 * Shows a paged list of one user's posts, loaded through Presenter_MyDyList, which reports back
 * through the Inter_MyDyList callbacks for the list, empty and last-page states, progress and
 * toasts. init compares the user id from the intent with the logged-in user to decide whether this
 * is the viewer's own list; only then is the right button shown, and it opens a popup of publish
 * modes. Pulling past the end loads the next page, and a ShowPublishedDyEveBus event reloads from
 * page 1. pageIndex is shared state: each request uses it, and showDyList reads it to decide
 * whether new data replaces or extends the list. Storage permission requests started from the
 * popup resume in onRequestPermissionsResult, and videoMode carries the chosen video mode across
 * that gap.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.presenters.Presenter_MyDyList;
import com.calvono.huabei.presenters.mvpinterface.Inter_MyDyList;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.HistoryDyAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.DyPubModePopWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 个人雪圈列表
 */
public class MyDynamicListActivity extends BaseActivity implements Inter_MyDyList, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Intent extra that holds the id of the user whose posts are shown; when it is absent, init
     * reads 0.
     */
    public static final String TAG_USERID = "MyDynamicListActivity_tag_userid";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;//返回| 标题 | 右边按钮
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.dynamic_list)
    PullToRefreshListView dynamicList;
    @InjectView(R.id.activity_my_dynamic_list)
    RelativeLayout activityMyDynamicList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.year_text)
    TextView yearText;

    private HistoryDyAdapter adapter;
    /**
     * Footer view returned by noMoreData; showDyList hides it again when a later non-empty page
     * arrives.
     */
    private View footerView;
    /**
     * All pages loaded so far. It stays null until the first non-empty result, and the scroll
     * listener indexes it to find the year of the top item.
     */
    private List<DynamicModel> dynamicModels;
    private Presenter_MyDyList presenter;

    private DyPubModePopWindow publishPopWindow;//发布Popwindow

    private int userId;//查看个人界面的个人ID
    private int loggedUserId;
    private File photoFile;//拍照存的图片
    /**
     * These three codes tell the permission results apart in onRequestPermissionsResult.
     */
    private final int cameraRequestCode = 121;
    private final int storageRequestCode = 131;
    private final int videoRequestCode = 141;
    /**
     * 1 for the video button and 3 for the promotion button; it is set just before the permission
     * request so the grant handler can open the right picker.
     */
    private int videoMode = 1;//存储权限授予后打开视频选择的模式
    /**
     * 1-based page number; it goes back to 1 on pull-down and on the publish event, and goes up by
     * one on each pull-up.
     */
    private int pageIndex = 1;//当前页 第一页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic_list);
        // Views must be injected before init, which writes to them right away.
        ButterKnife.inject(this);
        // Registered before init and unregistered in onDestroy, so publish events arrive only
        // while this activity exists.
        HermesEventBus.getDefault().register(this);
        init();
    }

    private void init() {
        userId = getIntent().getIntExtra(TAG_USERID, 0);
        // With no logged-in user, loggedUserId stays 0; an intent without the extra also gives
        // userId 0, so it is treated as the viewer's own list and the publish button is shown.
        if (LoginManager.getUserLogined(this) != null) {
            loggedUserId = LoginManager.getUserLogined(this).getId();
        }
        if (userId == loggedUserId) {
            themeNameText.setText("我的雪圈");
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.dy_add_other);
        } else {
            themeNameText.setText("TA的雪圈");
            rightButton.setVisibility(View.GONE);
        }

        if (presenter == null) {
            presenter = new Presenter_MyDyList(this, this);
        }
        // In this mode only pulling past the end triggers a refresh, which arrives in
        // onPullUpToRefresh with the next page.
        dynamicList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        dynamicList.setOnRefreshListener(this);
        adapter = new HistoryDyAdapter(this);
        dynamicList.setAdapter(adapter);
        dynamicList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // True only during touch scrolls and flings, so the year label changes when the user
            // scrolls and not on the onScroll calls made when the adapter changes.
            private boolean isScrolling;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isScrolling) {
                    if (yearText != null) {
                        // When the first item is on top the label is hidden; otherwise the year of
                        // that item is shown, for example item 5 when 20 posts are loaded.
                        if (firstVisibleItem != 0) {
                            // Positions at or past the size of the loaded pages are ignored
                            // rather than indexed.
                            if (dynamicModels != null && dynamicModels.size() > 0
                                    && firstVisibleItem < dynamicModels.size()) {
                                DynamicModel model = dynamicModels.get(firstVisibleItem);
                                // Multiplying by a long literal gives a long product, so the
                                // seconds value becomes milliseconds without int overflow even if
                                // the field is an int.
                                int year = DateUtil.getYear(model.getCreated_at() * 1000l);
                                yearText.setVisibility(View.VISIBLE);
                                yearText.setText("" + year + "年");
                            }
                        } else {
                            yearText.setVisibility(View.GONE);
                        }
                    }

                }

            }
        });
        // Without a network no request is made; the empty layout shows the no-network hint and the
        // refresh button, which retries from onClick.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getHistoryDy(userId, pageIndex);
        } else {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the three buttons the injector wires up; it picks the action by view id.
     */
    @OnClick({R.id.left_back_button, R.id.refresh_button, R.id.right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                showPublishPopWindow();
                break;
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    noLayout.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    // Retries with pageIndex as it now stands, which is 1 on a first load.
                    presenter.getHistoryDy(userId, pageIndex);
                } else {
                    noLayout.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.claim_finish_icon);
                    hintText.setText(R.string.no_network);
                    refreshButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 显示PublishPopwindow
     */
    private void showPublishPopWindow() {
        PreferencesUtils.putString(MyDynamicListActivity.this, "key_save_topic_data_info", null);
        // A new popup replaces the field each time it opens; the click listener dismisses it
        // through that field.
        publishPopWindow = new DyPubModePopWindow(MyDynamicListActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.photo_button://选择照片
                        // Picking photos needs both storage permissions. When either is missing,
                        // API 23 and later request both; the branch then returns without
                        // dismissing, so the popup stays open and the flow continues in
                        // onRequestPermissionsResult under storageRequestCode.
                        if (ActivityCompat.checkSelfPermission(MyDynamicListActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyDynamicListActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            ToggleActivityUtils.toSelectPictureActivity(MyDynamicListActivity.this, 1, 0);
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                            }
                            return;
                        }
                        break;
                    case R.id.story_button:
                        ToggleActivityUtils.toPublishStoryActivity(MyDynamicListActivity.this, 1);
                        break;
                    case R.id.trail_button:
                        ToggleActivityUtils.toStoryTrailActivity(MyDynamicListActivity.this, 3);
                        break;
                    case R.id.article_button:
                        ToggleActivityUtils.toPublishStoryActivity(MyDynamicListActivity.this, 2);
                        break;
                    case R.id.video_button:
                        if (ActivityCompat.checkSelfPermission(MyDynamicListActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyDynamicListActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // When isLowMemory returns true, a toast replaces the video
                            // picker.
                            if (NetWorkUtils.isLowMemory(MyDynamicListActivity.this)) {
                                ToastUtils.show(MyDynamicListActivity.this, "手机内存不足，无法发布视频~");
                            } else {
                                ToggleActivityUtils.toSelectVideoActivity(MyDynamicListActivity.this, 1);
                            }
                        } else {
                            // The video and promotion buttons share videoRequestCode, so the mode
                            // is saved here for the grant handler to use.
                            videoMode = 1;
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;
                    case R.id.promotion_button:
                        if (ActivityCompat.checkSelfPermission(MyDynamicListActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyDynamicListActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            if (NetWorkUtils.isLowMemory(MyDynamicListActivity.this)) {
                                ToastUtils.show(MyDynamicListActivity.this, "手机内存不足，无法发布视频~");
                            } else {
                                ToggleActivityUtils.toSelectVideoActivity(MyDynamicListActivity.this, 3);
                            }
                        } else {
                            videoMode = 3;
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;
                }
                // Only cases that finish normally get here; the branches that are waiting for
                // permission return early and leave the popup showing. An unknown id also
                // dismisses the popup.
                publishPopWindow.dismiss();
            }
        });
        // Anchored to the root layout and shown at the bottom, centred.
        publishPopWindow.showAtLocation(activityMyDynamicList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showDyList(List<DynamicModel> data, int total) {
        if (data != null && data.size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (pageIndex == 1 || dynamicModels == null) {
                dynamicModels = new ArrayList<DynamicModel>(data);
            } else {
                dynamicModels.addAll(data);
            }
            if (dynamicList != null) {
                dynamicList.onRefreshComplete();
                if (footerView != null) {
                    // A footer left by noMoreData is hidden once new data arrives, for example
                    // after a reload from the publish event.
                    ViewUtils.hideListFooter(dynamicList, footerView);
                }
                // When total is 1 on the first page, pulling is turned off so no further page is
                // asked for. Every other case turns pull-up back on, which also undoes a DISABLED
                // mode set by noData.
                if (pageIndex == 1 && total == 1) {
                    dynamicList.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    dynamicList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            }
            // The adapter gets true for page 1 and false for later pages, the same page-1 rule
            // used for dynamicModels.
            if (pageIndex == 1) {
                adapter.fillData(data, true);
            } else {
                adapter.fillData(data, false);
            }

        }
    }

    @Override
    public void showProgressBar() {
        // Callbacks can arrive after reset has set the view fields to null, hence the null check.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(this, str);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Going back to page 1 makes showDyList replace the list instead of appending to it.
        pageIndex = 1;
        if (presenter != null) {
            presenter.getHistoryDy(userId, pageIndex);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageIndex goes up before the request, so showDyList sees a page above 1 and appends the
        // result.
        pageIndex++;
        if (presenter != null) {
            presenter.getHistoryDy(userId, pageIndex);
        }
    }

    @Override
    public void noMoreData() {
        if (dynamicList != null) {
            dynamicList.onRefreshComplete();
            // The footer is kept so that showDyList can hide it again.
            footerView = ViewUtils.changeRefreshModeList(this, dynamicList, null);
        }
    }

    @Override
    public void noData() {
        // An empty result also turns off pulling, so the empty state cannot ask for further pages.
        if (dynamicList != null) {
            dynamicList.onRefreshComplete();
            dynamicList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // noLayout, hintImage and refreshButton are not null-checked, so this flag alone keeps
        // them from being used after the view is gone.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示已发布的动态列表的Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPublishedDyEveBus event) {
        // Events with isShow false are ignored. Otherwise the list reloads from page 1 through
        // updateData and scrolls to the top, where the new post appears.
        if (event.isShow) {
            pageIndex = 1;
            if (presenter != null) {
                presenter.updateData(userId, pageIndex);
            }
            if(dynamicList!=null){
                dynamicList.getRefreshableView().setSelection(0);
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean event) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked; for the storage and video requests that is
        // READ_EXTERNAL_STORAGE, the first permission asked for. An empty array, as when a request
        // is cancelled, changes nothing.
        switch (requestCode) {
            case cameraRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//如果允许
                        // The cache directory is set up before its path is used. With external
                        // storage mounted, the photo gets a name based on the current milliseconds
                        // in the material directory; otherwise it goes to a fixed name in internal
                        // files, which each new photo replaces.
                        HBCache.initCacheDir(this);
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            photoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL)
                                    + File.separator + String.valueOf(System.currentTimeMillis())
                                    + ".jpg");
                        } else {
                            photoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
                        }
                        PhotoUtil.takePicture(this, photoFile);
                    } else {//如果拒绝
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }
                break;
            case storageRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//如果允许
                        ToggleActivityUtils.toSelectPictureActivity(MyDynamicListActivity.this, 1, 0);
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
            case videoRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//如果允许
                        // The same low-memory check as in the popup, so a late grant cannot bypass
                        // it.
                        if (NetWorkUtils.isLowMemory(this)) {
                            ToastUtils.show(this, "手机内存不足，无法发布视频~");
                        } else {
                            // Opens the picker with 1 or 3, whichever button asked for the
                            // permission.
                            ToggleActivityUtils.toSelectVideoActivity(this, videoMode);
                        }

                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        // Handled here first, then passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // After reset the view fields are null, so presenter callbacks that arrive later depend on
        // the null checks and on mIsViewDestroyed. Unregistering matches the register call in
        // onCreate.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
