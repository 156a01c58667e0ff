/*
 * Shows one photo wall as pager pages with tabs, and routes the header buttons to leaving,
 * uploading or the upload-progress screen. onCreate reads the wall id, category, club uuid and
 * member role from the intent, then builds either two pages (camera-shot and phone-shot) or a
 * single club page. onStart swaps the upload button for an animated progress button while saved
 * uploads are pending, and refreshes user info when online. Upload checks the category, the user's
 * phone-upload status and the storage permissions in turn. placeCategory comes from a
 * ResortPhotosInfoEveBus event and picks the target screen, and an UploadCompletedEveBus event
 * brings the upload button back.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ResortPhotosInfoEveBus;
import com.calvono.huabei.model.UploadCompletedEveBus;
import com.calvono.huabei.presenters.Presenter_GetUserInfo2;
import com.calvono.huabei.presenters.mvpinterface.Inter_UserInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.ResortPhotosFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

@SuppressWarnings("ConstantConditions")
public class PhotosByDayActivity extends BaseFragmentActivity implements View.OnClickListener, Inter_UserInfo {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.photos_view_pager)
    ViewPager photosViewPager;
    @InjectView(R.id.right_other_button)
    ImageButton rightOtherButton;
    @InjectView(R.id.activity_photo_by_day)
    RelativeLayout activityPhotoByDay;

    private FragmentManager fragmentManager;
    private HomeViewPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Intent extra keys that init reads. Callers must put the values under these exact keys.
     */
    public final static String TAG_SNOW_PHOTO_WALL_ID = "PhotosByDayActivity.tag_snow_photo_wall_id";
    public final static String TAG_CLUB_UUID = "PhotosByDayActivity.tag_club_uuid";
    public final static String TAG_MEMBER_ROLE = "PhotosByDayActivity.tag_member_role";
    public final static String TAG_SNOW_CATEGORY = "PhotosByDayActivity.tag_snow_category";

    private Presenter_GetUserInfo2 userInfoPresenter;
    private String photoWallId;//雪场id
    /**
     * category comes from the intent and defaults to 0. placeCategory stays -1 until a
     * ResortPhotosInfoEveBus event sets it, and while it is -1 a non-club upload tap opens
     * nothing.
     */
    private int category, placeCategory = -1;//雪场的分类
    /**
     * onRequestPermissionsResult matches on this code. It is a final int constant, so it can be a
     * switch case label.
     */
    private final int permissionRequestCode = 193;//上传请求上传权限
    private String clubUuid;
    private String memberRole;

    /**
     * Filled once in init in the same order as tabTitles, so page i shows title i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_by_day);
        // Views must be injected before init and initListeners, since both touch them.
        ButterKnife.inject(this);
        // Pairs with unregister in onDestroy. Without it the two onEventMainThread handlers never
        // receive events.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        photoWallId = intent.getStringExtra(TAG_SNOW_PHOTO_WALL_ID);
        category = intent.getIntExtra(TAG_SNOW_CATEGORY, 0);
        clubUuid = intent.getStringExtra(TAG_CLUB_UUID);
        memberRole = intent.getStringExtra(TAG_MEMBER_ROLE);

        if (userInfoPresenter == null)
            userInfoPresenter = new Presenter_GetUserInfo2(this, this);

        // Category 4 gets the upload image. For that category uploadPhoto only shows an
        // information dialog.
        if (category != 4)
            rightButton.setImageResource(R.drawable.dy_add_other);
        else
            rightButton.setImageResource(R.drawable.upload_button);

        tabTitles = new ArrayList<>();
        // An absent or empty club uuid gives two tabs, camera-shot ("pc") and phone-shot
        // ("phone"). A club uuid gives a single phone-shot page of type "CLUB" that carries the
        // member role, and the tab bar is hidden.
        if (clubUuid == null || clubUuid.equals("")) {
            tabTitles.add("相机拍摄");
            tabTitles.add("手机拍摄");
            fragments.add(ResortPhotosFragment.newInstance(photoWallId, category, "pc", ""));
            fragments.add(ResortPhotosFragment.newInstance(photoWallId, category, "phone", ""));
        } else {
            tabTitles.add("手机拍摄");
            tabBar.setVisibility(View.GONE);
            fragments.add(ResortPhotosFragment.newInstance(photoWallId, category, "CLUB", memberRole));
        }

        fragmentManager = getSupportFragmentManager();
        // The adapter also receives the pager itself besides the fragments and titles.
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, photosViewPager);
        photosViewPager.setAdapter(pagerAdapter);
        // Links the tab bar to the pager so that selecting a tab and swiping between pages stay in
        // step. This must run after setAdapter.
        tabBar.setupWithViewPager(photosViewPager);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightOtherButton.setOnClickListener(this);

        photosViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                photosViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        List<NativePhotoModel> nativePhotoModels = SaveModelToSP.getUploadPhotoSpInfo();
        // A non-empty saved upload list means uploads are still pending. The progress button then
        // replaces the upload button and plays the upload_going GIF, which Glide caches as source
        // data on disk. A null or empty list shows the plain upload button.
        if (nativePhotoModels != null && nativePhotoModels.size() > 0) {//存在没上传完的照片
            rightOtherButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the upload button's space in the header.
            rightButton.setVisibility(View.INVISIBLE);
            //加载一个gif
            Glide.with(this)
                    .load(R.drawable.upload_going)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(rightOtherButton);
        } else {
            rightOtherButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        }

        // userInfoPresenter is set in init, which onCreate runs before onStart.
        if (NetWorkUtils.isNetworkConnected())
            userInfoPresenter.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Each header button shares this activity as its listener and is told apart by view id.
        switch (v.getId()) {
            case R.id.left_back_button://退出本页
                finish();
                break;
            case R.id.right_button://上传照片
                uploadPhoto();
                break;
            case R.id.right_other_button:
                // The progress button opens the screen that shows upload progress.
                ToggleActivityUtils.toUploadProgressActivity(this);
                break;
        }
    }

    /**
     * For any category except 4, phone-upload status 2 with both storage permissions granted opens
     * the phone photo picker. Status 2 without the permissions asks for them, status 1 shows the
     * canceled hint, and any other status offers to apply for upload rights. Category 4 only shows
     * a text hint.
     */
    public void uploadPhoto() {
        if (category != 4) {
            PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
            // The returned user is used directly, so a logged-in user is expected here.
            if (userBean.getPhone_upload_status() == 2) {
                //判断读取相册的权限是否打开
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    // Category 3 always opens with "Club", whatever placeCategory holds. For other
                    // categories, placeCategory 1 opens "SkiRanch" and any other value except -1
                    // opens "Yard". For example, category 2 with placeCategory 1 gives "SkiRanch",
                    // and placeCategory -1 opens nothing.
                    if (category == 3) {
                        ToggleActivityUtils.toPhonePhotoActivity(this, photoWallId, "Club", true);
                    } else if (placeCategory != -1) {
                        if (placeCategory == 1)//雪场
                            ToggleActivityUtils.toPhonePhotoActivity(this, photoWallId, "SkiRanch", true);
                        else
                            ToggleActivityUtils.toPhonePhotoActivity(this, photoWallId, "Yard", true);
                    }
                } else {//去请求权限
                    // Runtime permission requests exist from API 23 (6.0). Below that this branch
                    // does nothing, and the answer arrives in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                }
            } else if (userBean.getPhone_upload_status() == 1) {
                showKnowDialog(getResources().getString(R.string.upload_canceled_hint));
            } else {
                showPromptDialog();
            }
        } else {
            // Tells the user that event photo walls take only camera photos uploaded from a
            // computer, and how a photographer can apply for computer upload.
            String hint = "赛事照片墙，目前只接受电脑上传的相机拍摄照片。\n\n如果您是赛事摄影师，可以在任意雪场照片墙中，先申请开通电脑上传功能。" +
                    "\n\n滑呗与赛事主办方核实后，将尽快为您开通电脑上传功能。";
            showKnowDialog(hint);
        }
    }

    /**
     * Inflates the single-button dialog layout and hands it to ViewUtils with the hint and the
     * "know" label. A click on the dialog closes it.
     */
    private void showKnowDialog(String hint) {
        View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                if (v.getId() == R.id.know_button) {
                    ViewUtils.closeKnowDiaog();
                }
            }
        }, this, view, hint, this.getResources().getString(R.string.know));
    }

    /**
     * Shows the no-permission prompt with cancel and apply buttons. Any click closes it, and only
     * bt_ok opens the apply-notice screen with 1.
     */
    private void showPromptDialog() {
        View view = View.inflate(PhotosByDayActivity.this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          ViewUtils.closePromptDiaog();
                                          if (v.getId() == R.id.bt_ok) {
                                              ToggleActivityUtils.toApplyNoticeActivity(PhotosByDayActivity.this, 1);
                                          }
                                      }
                                  }
                , this, view, getResources().getString(R.string.no_power_upload_hint), getResources().getString(R.string.cancel)
                , getResources().getString(R.string.apply_power));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode://存储权限
                // An empty result array, as when a request is interrupted, does nothing.
                if (grantResults != null && grantResults.length > 0) {
                    // Only grantResults[0], the read permission listed first in the request,
                    // decides here. The routing then matches uploadPhoto.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //该活动中是查看雪场照片墙，所以雪场id是本活动中的photoWallId；
                        if (category == 3) {
                            ToggleActivityUtils.toPhonePhotoActivity(this, photoWallId, "Club", true);
                        } else if (placeCategory != -1) {
                            if (placeCategory == 1)
                                ToggleActivityUtils.toPhonePhotoActivity(this, photoWallId, "SkiRanch", true);
                            else
                                ToggleActivityUtils.toPhonePhotoActivity(this, photoWallId, "Yard", true);
                        }
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        // Passes every result on to the base class, including codes not handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Subscribes to Boolean events on the bus and does nothing with them.
     */
    @Subscribe
    public void onEvent(Boolean isSurport) {

    }

    /**
     * Callback from the user-info presenter started in onStart. This activity does not use the
     * returned user.
     */
    @Override
    public void showData(PersonalCenterInfo.DataBean.UserBean info) {
    }

    /**
     * Runs on the main thread so it can update views. The mIsViewDestroyed check skips work once
     * the views are gone. The event sets the title and the placeCategory that uploadPhoto needs
     * for non-club walls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResortPhotosInfoEveBus eveBus) {
        if (eveBus != null) {
            if (mIsViewDestroyed) return;
            themeNameText.setText(eveBus.name);
            placeCategory = eveBus.placeCategory;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadCompletedEveBus eveBus) {
        // Only a true update flag hides the progress button and shows the upload button again.
        if (eveBus.update) {
            rightOtherButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views, then stops bus delivery.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
