/*
 * Shows the paged feed of posts for one themed circle, whose uuid and name come from the launching
 * Intent. onCreate binds the views and registers on HermesEventBus. initData then builds the
 * presenters, the adapter and the pull-to-refresh listener, and initEvent sends the first page
 * request. Presenter_Dynamic answers through showDataList, noData and noMoreData, which read the
 * shared page counter to decide which refresh animation to stop and how to fill the adapter. Item
 * events open option pop-ups; their share action goes through Presenter_Share and comes back in
 * showContent, which uses the shareUrl saved just before the request.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_Dynamic;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_Dynamic;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DynamicAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.calvono.huabei.views.customview.DyPubModePopWindow;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 主题圈子对应的动态列表
 */

public class ResortDynamicActivity extends BaseFragmentActivity implements View.OnClickListener, Inter_Dynamic, Inter_ShareContent {

    /**
     * These views are set by ButterKnife.inject in onCreate and set to null again by
     * ButterKnife.reset in onDestroy. Callbacks that may arrive late check mIsViewDestroyed or
     * null before using them.
     */
    @InjectView(R.id.resort_dynamic_list)
    ListView resortDynamicList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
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

    @InjectView(R.id.resort_dynamic_layout)
    RelativeLayout resortDynamicLayout;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    private String resortUuid;       //主题圈的uuid
    private String resortName;       //主题圈的名字
    private int fromWhere;           //从哪里跳转过来
    private boolean admin;           //当前用户是否是管理员

    /**
     * Keys of the Intent extras read in initData. TAG_FROM_WHERE is read as an int that defaults
     * to 0, and that value is passed with every list request.
     */
    public static final String TAG_RESORT_UUID     = "ResortDynamicActivity.tag_resort_uuid";
    public static final String TAG_RESORT_NAME     = "ResortDynamicActivity.tag_resort_name";
    public static final String TAG_FROM_WHERE      = "ResortDynamicActivity.tag_from_where";           //从哪里跳转过来

    private Presenter_Dynamic dynamicPresenter;     //动态相关的逻辑
    private DynamicAdapter dynamicAdapter;

    private Presenter_CareAndUnCare careAndUnCarePresenter; //关注相关的逻辑

    private String userUuid;            //当前用户的uuid
    private int    userId;              //当前用户的id

    private Presenter_Share shareContentPresenter;      //分享内容相关逻辑
    /**
     * Written by the share click handlers just before getContent is called, and read when
     * showContent receives the reply. The shared link therefore belongs to the most recent share
     * click.
     */
    private String          shareUrl;                       //分享的url

    private DyMoreOptionPopWindow   moreOptionPopWindow;    //自己发布的动态更多选项
    private DyOtherOptionPopWindow  otherOptionPopWindow;   //其他人的动态更多选项

    /**
     * These request codes tell the two storage-permission requests apart in
     * onRequestPermissionsResult. Because they are final and initialised with constants, they can
     * serve as switch case labels there.
     */
    private final int photoRequestCode = 130;                //存储卡权限 --跳转图片选择界面
    private final int videoRequestCode = 140;                //存储卡权限 --跳转视频录制界面
    private DyPubModePopWindow pubModePopWindow;            //发布动态的选项列表
    /**
     * Records which video screen mode (1 or 3) the pending videoRequestCode request was made for,
     * so the screen opened after the grant is the one that was tapped.
     */
    private int videoSelectMode = 1;                        //视频权限请求对应的跳转模式

    /**
     * The 1-based page of the latest list request. It is reset to 1 by every reload path and
     * raised only by onLoadMore. showDataList reads it when a reply arrives.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resort_dynamic);
        // Binding has to come before initData and initEvent, because both of them dereference the
        // injected views right away.
        ButterKnife.inject(this);
        // This registration is undone in onDestroy, so the three @Subscribe handlers receive
        // events for as long as the activity exists.
        HermesEventBus.getDefault().register(this);

        initData();
        initEvent();
    }

    /**
     * initData - 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();

        // If the name extra is missing, the string concatenation below shows the text null
        // followed by the suffix.
        resortUuid  = intent.getStringExtra(TAG_RESORT_UUID);
        resortName  = intent.getStringExtra(TAG_RESORT_NAME);
        fromWhere   = intent.getIntExtra(TAG_FROM_WHERE, 0);

        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);

        themeNameText.setText(resortName + "动态");

        // When nobody is logged in, userUuid stays null, userId stays 0 and admin stays false.
        // userId is later compared with post authors' ids to decide whether a post is the user's
        // own.
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
        if(userLogined != null){
            userUuid    = userLogined.getUuid();
            userId      = userLogined.getId();
            admin       = userLogined.isAdmin();
        }

        //设置动态相关的逻辑
        if(dynamicPresenter == null){
            dynamicPresenter = new Presenter_Dynamic(this, this);
        }

        //设置分享内容的逻辑
        if(shareContentPresenter == null){
            shareContentPresenter = new Presenter_Share(this, this);
        }

        //设置关注相关的逻辑
        if(careAndUnCarePresenter == null){
            careAndUnCarePresenter = new Presenter_CareAndUnCare(this);
        }

        //设置数据适配器
        dynamicAdapter = new DynamicAdapter(ResortDynamicActivity.this, 5);
        resortDynamicList.setAdapter(dynamicAdapter);

        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // A pull-down reloads from page 1, and a pull-up raises page before requesting. For
        // example, after the first page, two pull-ups request pages 2 and 3, and a later pull-down
        // requests page 1 again.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if(dynamicPresenter != null){
                    page = 1;
                    dynamicPresenter.getResortDyList(resortUuid, fromWhere, page);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if(dynamicPresenter != null){
                    ++page;
                    dynamicPresenter.getResortDyList(resortUuid, fromWhere, page);
                }
            }
        });
    }

    /**
     * initEvent - 初始化事件
     */
    private void initEvent() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // Releases the adapter's player when a row leaves the screen during a touch scroll or a
        // fling. While the list is idle, the stored positions are not updated.
        resortDynamicList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean scrolling;

            private int lastFirstVisibleItem;
            private int lastLastVisibleItem;

            private View firstVisibleView;
            private View lastVisibleView;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        scrolling = false;
                        break;

                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = true;
                        break;

                    case SCROLL_STATE_FLING:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(scrolling && dynamicAdapter != null) {
                    // For example, if the first visible row was 3 and is now 4, row 3 has gone off
                    // the top.
                    if (lastFirstVisibleItem < firstVisibleItem) { // 下滑
                        dynamicAdapter.releasePlayer();
                    } else if (lastLastVisibleItem > firstVisibleItem + visibleItemCount - 1) { // 上滑
                        dynamicAdapter.releasePlayer();
                    }

                    // These values are kept for comparison in the next callback.
                    lastFirstVisibleItem = firstVisibleItem;
                    lastLastVisibleItem = firstVisibleItem + visibleItemCount - 1;

                    firstVisibleView = view.getChildAt(0);
                    lastVisibleView = view.getChildAt(visibleItemCount - 1);
                }
            }
        });

        //-每次进来的时候请求第一页数据
        if(NetWorkUtils.isNetworkConnected()){
            page = 1;
            dynamicPresenter.getResortDyList(resortUuid, fromWhere, page);
        } else {
            if(!mIsViewDestroyed) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button :
                finish();
                break;

            case R.id.refresh_button :
                // Without a connection the tap does nothing, and the hint stays on screen.
                if(NetWorkUtils.isNetworkConnected() && dynamicPresenter != null){
                    page = 1;
                    dynamicPresenter.getResortDyList(resortUuid, fromWhere, page);
                }
                break;
        }
    }

    @Override
    public void showDataList(DynamicListModel.DataBean listData) {
        if(!mIsViewDestroyed){
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            noLayout.setVisibility(View.GONE);

            // Page 1 comes from a pull-down, the first load or a reload, so the pull-down
            // animation is the one to stop. Any later page comes from a pull-up.
            if(page == 1){
                refresh.finishRefreshing();
            }else {
                refresh.finishLoadmore();
            }

            // Load-more stays enabled for any total_pages other than exactly 1, so a one-page feed
            // cannot be pulled up.
            if (listData.getTotal_pages() == 1) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }


            // An empty or null item list leaves the adapter as it was, although the animations
            // have already been stopped.
            if(listData.getActivities() != null && listData.getActivities().size() > 0){
                if(!mIsViewDestroyed){
                    // The flag passed to fillData is true only for the first page and false for
                    // every later page.
                    if (page == 1) {
                        dynamicAdapter.fillData(listData.getActivities(), true);
                    }else {
                        dynamicAdapter.fillData(listData.getActivities(), false);
                    }
                }
            }
        }
    }

    @Override
    public void showData(DynamicModel data) {

    }

    @Override
    public void noMoreData() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(refresh != null) {
            refresh.finishLoadmore();
        }
    }

    @Override
    public void noData() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(refresh != null) {
            refresh.finishRefreshing();
        }

        if(!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String hint) {
        ToastUtils.show(this, hint);
    }

    /**
     * 更多选项的点击事件的相关处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DyShareEveBus bean) {
        // Only events tagged 5 are handled, which matches the value this activity's adapter was
        // created with.
        if(bean != null && bean.fromWhere == 5){
            if(bean.model != null){
                if(bean.model.getUser() != null) {
                    boolean followed    = bean.model.getUser().is_followed();
                    // When logged out, userId is 0, so this is true only for an author whose id is
                    // also 0.
                    boolean isSelf      = bean.model.getUser().getId() == userId;
                    final boolean isStory     = bean.model.getActivityable_type().equals("Story");
                    showMoreOptions(isStory, followed, isSelf, bean.model);
                }
            }
        }
    }

    /**
     * 点击圆点弹出其他人动态弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyOtherEveBus bean) {
        if(bean != null && bean.fromWhere == 5){
            if(bean.model != null){
                if(bean.model.getUser() != null) {
                    showOtherOptions(bean.model);
                }
            }
        }
    }

    /**
     * showMoreOptions - 弹出我的动态更多选项
     */
    private void showMoreOptions(boolean isStory, final boolean isFollowed, final boolean isSelf, final DynamicModel model) {
        // A new pop-up is built on every event and kept in a field so that its click listener can
        // dismiss it. isFollowed and isSelf are fixed at the moment it is built.
        moreOptionPopWindow = new DyMoreOptionPopWindow(ResortDynamicActivity.this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.compile_button:
                        ToggleActivityUtils.toPublishStoryActivity(ResortDynamicActivity.this, model.getUuid(), model.getActivityable().getId(),3);
                        break;

                    case R.id.care_button:          //-关注或者取消关注
                        // The follow state tested here is the one captured when the pop-up opened,
                        // so a tap toggles relative to that state.
                        if(isFollowed) {
                            careAndUnCarePresenter.toUnCare(model.getUser().getId());
                        }else {
                            careAndUnCarePresenter.toCare(model.getUser().getId());
                        }
                        break;

                    case R.id.share_button:
                        if(model != null) {
                            String uuid         = "";
                            String type         = "";
                            DynamicModel.ActivityableBean activityable;
                            // For a post of type Activity, the nested post is shared instead, so
                            // the uuid, URL, type and payload all come from the nested object.
                            if(!model.getActivityable_type().equals("Activity")){
                                uuid            = model.getUuid();
                                shareUrl        = model.getShare_url();
                                type            = model.getActivityable_type();
                                activityable    = model.getActivityable();
                            }else {
                                uuid            = model.getNested_activityable().getUuid();
                                shareUrl        = model.getNested_activityable().getShare_url();
                                type            = model.getNested_activityable().getActivityable_type();
                                activityable    = model.getNested_activityable().getActivityable();
                            }
                            // The content type selects the code passed to getContent. A type that
                            // matches no case sends no request, and showContent is then not
                            // reached.
                            switch (type) {
                                case "ActPhoto":            //-图片
                                    shareContentPresenter.getContent(uuid, null, 24);
                                    break;

                                case "ActVideo":
                                    // A video picks one of two codes, depending on the
                                    // isIs_upgrade flag of its payload.
                                    if(activityable.isIs_upgrade()) {   //-视频
                                        shareContentPresenter.getContent(uuid, null, 12);
                                    }else {                                 //-视频
                                        shareContentPresenter.getContent(uuid, null, 25);
                                    }

                                    break;

                                case "Story":                              //-故事
                                    shareContentPresenter.getContent(uuid, null, 26);
                                    break;

                                case "ActUrl":              //-URL链接
                                    shareContentPresenter.getContent(uuid, null, 27);
                                    break;

                                case "Track":                               //-足迹
                                    // A Track shares by its track uuid rather than by the post
                                    // uuid.
                                    shareContentPresenter.getContent(activityable.getTrack_uuid(), null, 5);
                                    break;
                            }
                        }
                        break;

                    case R.id.delete_button:
                        // The user's own posts go to a delete confirmation. For other authors'
                        // posts, the same button opens toEditTextInfoActivity with the post id.
                        if (isSelf) {
                            showDeleteDialog(model);
                        } else {
                            ToggleActivityUtils.toEditTextInfoActivity(ResortDynamicActivity.this, String.valueOf(model.getId()), 6);
                        }
                        break;

                }

                // Dismissal comes after the switch, so the pop-up closes whichever button was
                // tapped.
                moreOptionPopWindow.dismiss();
            }
        },isFollowed, isSelf, false, isStory, admin, model.isOntop());

        moreOptionPopWindow.showAtLocation(resortDynamicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * showOtherOptions - 弹出其他人动态更多选项
     */
    private void showOtherOptions(final DynamicModel model) {
        // Builds a fresh pop-up for another author's post. Its share branch chooses the uuid and
        // code exactly as showMoreOptions does, and its repeat button opens the repost screen with
        // the whole model.
        otherOptionPopWindow = new DyOtherOptionPopWindow(ResortDynamicActivity.this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_button:
                        if(model != null) {
                            String uuid         = "";
                            String type         = "";
                            DynamicModel.ActivityableBean activityable;
                            if(!model.getActivityable_type().equals("Activity")){
                                uuid            = model.getUuid();
                                shareUrl        = model.getShare_url();
                                type            = model.getActivityable_type();
                                activityable    = model.getActivityable();
                            }else {
                                uuid            = model.getNested_activityable().getUuid();
                                shareUrl        = model.getNested_activityable().getShare_url();
                                type            = model.getNested_activityable().getActivityable_type();
                                activityable    = model.getNested_activityable().getActivityable();
                            }
                            switch (type) {
                                case "ActPhoto":            //-图片
                                    shareContentPresenter.getContent(uuid, null, 24);
                                    break;

                                case "ActVideo":
                                    if(activityable.isIs_upgrade()) {   //-视频
                                        shareContentPresenter.getContent(uuid, null, 12);
                                    }else {                                 //-视频
                                        shareContentPresenter.getContent(uuid, null, 25);
                                    }

                                    break;

                                case "Story":                              //-故事
                                    shareContentPresenter.getContent(uuid, null, 26);
                                    break;

                                case "ActUrl":              //-URL链接
                                    shareContentPresenter.getContent(uuid, null, 27);
                                    break;

                                case "Track":                               //-足迹
                                    shareContentPresenter.getContent(activityable.getTrack_uuid(), null, 5);
                                    break;
                            }
                        }
                        break;

                    case R.id.repeat_button:
                        ToggleActivityUtils.toDyRepeatActivity(ResortDynamicActivity.this, model);
                        break;

                }

                otherOptionPopWindow.dismiss();
            }
        });

        otherOptionPopWindow.showAtLocation(resortDynamicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * showDeleteDialog - 弹出删除提示框
     */
    private void showDeleteDialog(final DynamicModel model) {
        // The dialog body is inflated from the layout here and handed to ViewUtils, together with
        // the hint, cancel and confirm texts.
        View dialogView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The dialog is closed first, whichever button was tapped.
                ViewUtils.closePromptDiaog();
                switch (v.getId()){
                    case R.id.bt_ok:            //-确定
                        // Only bt_ok deletes. The delete request and the DeleteDyEveBus event are
                        // both sent at once, without waiting for the server's reply.
                        careAndUnCarePresenter.deleteDynamic2(model.getUuid());

                        HermesEventBus.getDefault().post(new DeleteDyEveBus(model.getId()));
                        break;
                }
            }
        }, this, dialogView, getResources().getString(R.string.delete_dynamic_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    @Override
    public void showContent(ShareContentModel.DataBean data) {
        // A reply without icon_url is ignored, so no share sheet opens.
        if (data != null && data.getIcon_url() != null) {
            if(!mIsViewDestroyed) {
                // The share sheet uses the 300-size icon variant and the shareUrl saved when the
                // share button was clicked.
                ShareUtils.shareOption(resortDynamicLayout, ResortDynamicActivity.this, data.getTitle(), data.getDesc(), shareUrl, data.getIcon_url().getX300(), data.getDownload_url());
            }
        }
    }

    /**
     * showPubModeDialog - 显示发布模式的弹出框
     */
    private void showPubModeDialog() {
        // Each publish option either opens its screen or asks for storage permission first.
        pubModePopWindow = new DyPubModePopWindow(ResortDynamicActivity.this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.photo_button:                      //-发布图片
                        // Both READ and WRITE_EXTERNAL_STORAGE must already be granted before the
                        // picker opens directly.
                        if (ActivityCompat.checkSelfPermission(ResortDynamicActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(ResortDynamicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            ToggleActivityUtils.toSelectPictureActivity(ResortDynamicActivity.this, 1, 0);
                        } else {
                            // On API levels below 23 nothing is requested here, so the tap has no
                            // effect when a permission is missing.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoRequestCode);
                            }
                            // This return skips the dismiss call below, so the pop-up stays open
                            // while the permission prompt is shown.
                            return;
                        }
                        break;

                    case R.id.promotion_button:                    //发布视频
                        if (ActivityCompat.checkSelfPermission(ResortDynamicActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(ResortDynamicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // A low-memory device gets a toast instead of the video screen, even
                            // though the permissions are granted.
                            if (NetWorkUtils.isLowMemory(ResortDynamicActivity.this)) {
                                ToastUtils.show(ResortDynamicActivity.this, "手机内存不足，无法发布视频~");
                            } else {
                                ToggleActivityUtils.toSelectVideoActivity(ResortDynamicActivity.this, 3);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                // This button also uses videoRequestCode. After granting,
                                // onRequestPermissionsResult opens toSelectVideoActivity with the
                                // mode saved here.
                                videoSelectMode = 3;
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;

                    case R.id.story_button:                      //-发布故事
                        //跳转到发布故事的界面
                        ToggleActivityUtils.toPublishStoryActivity(ResortDynamicActivity.this, 1);
                        break;

                    case R.id.trail_button:                      //-发布足迹
                        ToggleActivityUtils.toStoryTrailActivity(ResortDynamicActivity.this, 3);
                        break;

                    case R.id.video_button:                     //-录制视频
                        if (ActivityCompat.checkSelfPermission(ResortDynamicActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(ResortDynamicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            if (NetWorkUtils.isLowMemory(ResortDynamicActivity.this)) {
                                ToastUtils.show(ResortDynamicActivity.this, "手机内存不足，无法发布视频~");
                            } else {
                                ToggleActivityUtils.toSelectVideoActivity(ResortDynamicActivity.this, 1);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Mode 1 is stored before the request, so the grant reopens the
                                // recording screen rather than the one used by the promotion
                                // button.
                                videoSelectMode = 1;
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;

                    case R.id.article_button:                   //-发布文章--在发布故事的界面
                        ToggleActivityUtils.toPublishStoryActivity(ResortDynamicActivity.this, 2);
                        break;

                }

                // Dismissal is reached only by the branches that do not return early.
                pubModePopWindow.dismiss();
            }
        });

        pubModePopWindow.showAtLocation(resortDynamicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each code repeats the original action after a grant: the picture picker for photos, and
        // the video screen in the stored mode for videos.
        switch (requestCode){
            case photoRequestCode:              //-跳转到图片选择界面
                // An empty result array, as for a cancelled prompt, leads to no action.
                if(grantResults == null || grantResults.length <= 0){
                    break;
                }

                // Only the first result is read. In both requests, that result is
                // READ_EXTERNAL_STORAGE.
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.show(ResortDynamicActivity.this, "使用存储卡的权限未开启");
                }else {
                    ToggleActivityUtils.toSelectPictureActivity(ResortDynamicActivity.this, 1, 0);
                }
                break;

            case videoRequestCode:               //-跳转到视频录制界面
                if(grantResults == null || grantResults.length <= 0){
                    break;
                }

                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.show(ResortDynamicActivity.this, "使用存储卡的权限未开启");
                }else {
                    if (NetWorkUtils.isLowMemory(ResortDynamicActivity.this)) {
                        ToastUtils.show(ResortDynamicActivity.this, "手机内存不足，无法发布视频~");
                    } else {
                        // videoSelectMode holds the mode stored when the request was made, either
                        // 1 or 3.
                        ToggleActivityUtils.toSelectVideoActivity(ResortDynamicActivity.this, videoSelectMode);
                    }
                }
                break;
        }

        // Super is called after handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 动画效果
     */
    @Override
    public void finish() {
        super.finish();
        // This must run after super.finish to replace the exit transition: there is no enter
        // animation for the screen beneath, and this one slides out.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPublishedDyEveBus bean){
        // Events with isShow false are ignored. When it is true, the feed reloads from page 1, or
        // shows the no-network hint.
        if(bean.isShow){
            if(!mIsViewDestroyed){
                if(NetWorkUtils.isNetworkConnected() && dynamicPresenter != null){
                    page = 1;
                    dynamicPresenter.getResortDyList(resortUuid, fromWhere, page);
                } else {
                    noLayout.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.claim_finish_icon);
                    hintText.setText(R.string.no_network);
                    refreshButton.setVisibility(View.VISIBLE);
                }

                // The list jumps to the top in both branches, even when no reload was sent.
                resortDynamicList.setSelection(0);
            }
        }
    }

    @Override
    public void onStop() {
        // The adapter's player is released whenever the activity stops, so playback does not
        // continue while it is hidden.
        super.onStop();

        if(dynamicAdapter != null) {
            dynamicAdapter.releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, every injected view field is null, which is why late callbacks guard their
        // view access.
        ButterKnife.reset(this);
        // Unregistering here stops all three @Subscribe handlers from receiving further events.
        HermesEventBus.getDefault().unregister(this);
    }
}
