/*
 * Shows one teacher's profile and a paged list of their items, with follow and unfollow, sharing,
 * and a choose-this-teacher flow gated on storage permission and free memory. onCreate binds
 * views, registers on HermesEventBus, then init reads the intent extras and creates the three
 * presenters before setupListeners issues the first getDetail request. Presenter_TeacherDetail
 * answers through showDatas, noData, noMoreData and the progress callbacks. The page field is
 * shared between the refresh listener and showDatas, which uses it to pick the finishing call and
 * whether to replace or append items. Share events arrive on the bus, fetch content, then open the
 * share sheet in showContent.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.TeachSelfShareEveBus;
import com.calvono.huabei.model.TeacherDetailModel;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.Presenter_TeacherDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeacherDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.TeachedVideoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 面向用户指导员详情的界面
 */

public class TeacherDetailActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent, Inter_TeacherDetail {

    /**
     * Extra keys the launching screen must use; userUuid drives every getDetail request, userId
     * the follow calls and the own-profile check, and the value under TAG_SYSTEM_IMAGE is read as
     * a string and shown in systemNameText.
     */
    public static final String TAG_USER_UUID = "TeacherDetailActivity.tag_user_uuid";
    public static final String TAG_SYSTEM_IMAGE = "TeacherDetailActivity.tag_system_image";
    public static final String TAG_USER_ID = "TeacherDetailActivity.tag_user_id";

    /**
     * Bound by TeacherDetailActivity$$ViewInjector during onCreate and set back to null by
     * ButterKnife.reset in onDestroy; package-private so the injector can assign them.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.system_name_text)
    TextView systemNameText;
    @InjectView(R.id.right_text)
    TextView rightText;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.portrait_image)
    CircleImageView portraitImage;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.board_image)
    ImageView boardImage;
    @InjectView(R.id.answer_count_text)
    TextView answerCountText;
    @InjectView(R.id.comment_score_text)
    TextView commentScoreText;
    @InjectView(R.id.two_layout)
    RelativeLayout twoLayout;
    @InjectView(R.id.care_button)
    Button careButton;
    @InjectView(R.id.cared_button)
    Button caredButton;
    @InjectView(R.id.portrait_layout)
    RelativeLayout portraitLayout;
    @InjectView(R.id.introduce_text)
    TextView introduceText;
    @InjectView(R.id.one_text)
    TextView oneText;
    @InjectView(R.id.commented_list)
    RecyclerView commentedList;
    @InjectView(R.id.commented_scroll_view)
    NestedScrollView commentedScrollView;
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
    @InjectView(R.id.activity_teacher_detail)
    RelativeLayout activityTeacherDetail;

    /**
     * Read from the launching intent in init. userId falls back to 0 when its extra is
     * absent.
     */
    private String userUuid;
    private int userId;
    /**
     * Title text read from the intent; null if the extra is missing, which leaves systemNameText
     * empty.
     */
    private String systemName;
    /**
     * Full intro kept by showDatas so onClick can rebuild the expanded or collapsed text; only set
     * for a non-empty intro.
     */
    private String introduction;
    /**
     * 1-based page of the latest request. Pull-to-refresh resets it to 1 and load-more
     * pre-increments it, so showDatas can tell a first page from a later one.
     */
    private int page = 1;
    private TeachedVideoAdapter teachedVideoAdapter;
    /**
     * Set from the loaded profile; while it is null, the right_text tap and the permission
     * callback show no confirmation dialog.
     */
    private String nickname;
    /**
     * URL from the latest share event; showContent opens nothing while it is null.
     */
    private String shareUrl;
    /**
     * The avatar's x200 URL, passed to the video selection screen; stays null when the profile has
     * no such avatar.
     */
    private String avatarUrl;
    @InjectView(R.id.content_layout)
    RelativeLayout contentLayout;

    /**
     * Created once in init behind null checks; onClick calls teacherDetailPresenter and
     * careAndUnCarePresenter without checking for null, so taps rely on init having run.
     */
    private Presenter_TeacherDetail teacherDetailPresenter;
    private Presenter_CareAndUnCare careAndUnCarePresenter;
    private Presenter_Share sharePresenter;

    /**
     * Order matters. Views must be injected before init touches them. init
     * must create the presenters before setupListeners sends the first request, which does not
     * null-check the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        ButterKnife.inject(this);
        // Registration lets onEventMainThread receive share events; onDestroy unregisters, so
        // events posted after that are not delivered here.
        HermesEventBus.getDefault().register(this);
        init();
        setupListeners();
    }

    /**
     * 显示上一个界面携带过来的信息
     */
    private void init() {

        Intent intent = getIntent();
        userId = intent.getIntExtra(TAG_USER_ID, 0);
        userUuid = intent.getStringExtra(TAG_USER_UUID);
        systemName = intent.getStringExtra(TAG_SYSTEM_IMAGE);
        // Hides right_text when the logged-in user's id equals userId, meaning the profile is the
        // user's own; with nobody logged in it stays visible.
        PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(this);
        if (user != null && user.getId() == userId) {
            rightText.setVisibility(View.GONE);
        }

        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentedList.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list moves with commentedScrollView instead of scrolling
        // on its own, and it is kept from taking focus so it does not scroll the outer view to
        // itself.
        commentedList.setNestedScrollingEnabled(false);
        commentedList.setFocusable(false);

        systemNameText.setText(systemName);

        // The null checks keep existing presenters if init runs again.
        if (teacherDetailPresenter == null) {
            teacherDetailPresenter = new Presenter_TeacherDetail(this, this);
        }
        if (careAndUnCarePresenter == null) {
            careAndUnCarePresenter = new Presenter_CareAndUnCare(this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }
        teachedVideoAdapter = new TeachedVideoAdapter(this, 0, 4, 1);
        commentedList.setAdapter(teachedVideoAdapter);
    }

    /**
     * 设置监听
     */
    private void setupListeners() {

        leftBackButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        careButton.setOnClickListener(this);
        caredButton.setOnClickListener(this);
        introduceText.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this must come after it; taps stay
        // disabled until showDatas enables them for an intro longer than 70 characters.
        introduceText.setClickable(false);
        portraitLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes showDatas call finishRefreshing and replace the adapter's
                // items rather than append.
                page = 1;
                if (teacherDetailPresenter != null) {
                    teacherDetailPresenter.getDetail(userUuid, page);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (teacherDetailPresenter != null) {
                    // Pre-increment: after page 1 has loaded, the first load-more requests page 2
                    // and leaves page at 2 for showDatas.
                    teacherDetailPresenter.getDetail(userUuid, ++page);
                }
            }
        });
        // Offline at start: no request is sent; contentLayout is padded down 170dp and the hint
        // layout shows a retry button, whose click repeats this check.
        if (NetWorkUtils.isNetworkConnected()) {
            teacherDetailPresenter.getDetail(userUuid, page);
        } else if (!mIsViewDestroyed) {
            contentLayout.setPadding(0, ImageUtils.dp2px(this, 170), 0, 0);
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回调单击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.introduce_text://展开或者关闭简介
                // The collapsed text renders as 70 intro characters, "......" and the
                // two-character 展开 link: 70 + 6 + 2 = 78. Text ending with the 展开 link is
                // taken as collapsed and is expanded here; anything else is collapsed.
                if (introduceText.getText().toString().endsWith("展开")) {
                    // htmlEncode runs before tags are appended so characters like < in the intro
                    // show as text instead of markup. Appending 收起 means the text no longer ends
                    // with 展开, so the next tap takes the collapse branch.
                    String finalSs = TextUtils.htmlEncode(introduction).replace("\n", "<br/>")
                            .replace(" ", " ") + "<font color='#57c3d9'><b>收起</b></font>";
                    introduceText.setText(Html.fromHtml(finalSs));
                } else {
                    // substring(0, 70) needs at least 70 characters. This branch is reached only
                    // when the expanded text of an intro longer than 70 is shown.
                    String finalSs = TextUtils.htmlEncode(introduction.substring(0, 70))
                            .replace("\n", "<br/>")
                            .replace(" ", " ") + "......<font color='#57c3d9'><b>展开</b></font>";
                    introduceText.setText(Html.fromHtml(finalSs));
                }
                break;
            case R.id.portrait_layout://肖像
                ToggleActivityUtils.toPersonalCenterActivity(this, userUuid);
                break;
            case R.id.cared_button://取消关注
                // The visible button swaps at once, before the presenter's request completes;
                // nothing here reacts to its outcome.
                careButton.setVisibility(View.VISIBLE);
                caredButton.setVisibility(View.GONE);
                careAndUnCarePresenter.toUnCare(userId);
                break;
            case R.id.care_button://关注
                careButton.setVisibility(View.GONE);
                caredButton.setVisibility(View.VISIBLE);
                careAndUnCarePresenter.toCare(userId);
                break;
            case R.id.right_text://选择该指导员并选择视频
                // If either storage permission is missing, both are requested and the flow resumes
                // in onRequestPermissionsResult; below Android M no request is made and the tap
                // does nothing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                } else {//判断内存是否充足
                    // Low memory ends the flow with a toast before any dialog is built.
                    boolean lowMemory = NetWorkUtils.isLowMemory(this);
                    if (lowMemory) {
                        ToastUtils.show(this, "手机内存不足，无法发布视频~");
                        return;
                    }
                    // Without a loaded nickname the tap is ignored. Only the dialog's bt_ok button
                    // opens video selection; any other click just closes it.
                    if (nickname != null) {
                        String finalSs = "确定“" + nickname + "”为您的指导员吗？";
                        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
                        ViewUtils.showPromptDiaog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.closePromptDiaog();
                                if (v.getId() == R.id.bt_ok) {
                                    ToggleActivityUtils.toSelectVideoActivity(TeacherDetailActivity.this, 5, avatarUrl, userId);
                                }
                            }
                        }, TeacherDetailActivity.this, view, finalSs,
                                getResources().getString(R.string.cancel),
                                getResources().getString(R.string.ok));
                    }
                }
                break;
            case R.id.refresh_button://网络恢复后的刷新
                // Retries with whatever value page currently holds.
                if (NetWorkUtils.isNetworkConnected()) {
                    teacherDetailPresenter.getDetail(userUuid, page);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示详情界面
     *
     * @param datas
     */
    @Override
    public void showDatas(TeacherDetailModel.DataBean datas) {

        // Presenter callbacks can arrive after onDestroy has reset the bound views to null; the
        // destroyed flag skips every view update then.
        if (!mIsViewDestroyed) {
            // Undoes the 170dp offline padding and hides any no-network or no-data hint.
            contentLayout.setPadding(0, 0, 0, 0);
            noLayout.setVisibility(View.GONE);
            if (datas.getUser() != null) {
                if (datas.getUser().getAvatar() != null && datas.getUser().getAvatar().getX200() != null) {
                    // Only the x200 size is used, both for display and for avatarUrl.
                    avatarUrl = datas.getUser().getAvatar().getX200();
                    ImageUtils.showNetworkImg(this, portraitImage,
                            datas.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                nickname = datas.getUser().getNickname();
                userNameText.setText(datas.getUser().getNickname());
                answerCountText.setText("回答：" + String.valueOf(datas.getUser().getAccepted_consultation_count()));
                commentScoreText.setText("评分：" + datas.getUser().getAvg_consultation_star() + "分");

                // Gender 2 gets the second border color; 1 and every other value share the first.
                switch (datas.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_e858fd));
                        break;
                    default:
                        portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_2196f3));
                        break;

                }

                // Preference 1 shows one_board; 2 and any other value show two_board.
                switch (datas.getUser().getPreference()) {
                    case 1://单板
                        boardImage.setImageResource(R.drawable.one_board);
                        break;
                    case 2:
                        boardImage.setImageResource(R.drawable.two_board);
                        break;
                    default:
                        boardImage.setImageResource(R.drawable.two_board);
                        break;
                }

                if (datas.getUser().isIs_followed()) {//关注
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                } else {//未关注
                    careButton.setVisibility(View.VISIBLE);
                    caredButton.setVisibility(View.GONE);
                }
                //如果有简介
                if (datas.getUser().getIntro() != null && !datas.getUser().getIntro().equals("")) {
                    introduction = datas.getUser().getIntro();
                    // Example: a 100-character intro shows its first 70 characters, then ......
                    // and the 展开 link, and becomes clickable; one of exactly 70 is shown whole and
                    // stays unclickable. Lengths count UTF-16 units.
                    if (introduction.length() <= 70) {
                        introduceText.setText(introduction);
                        introduceText.setClickable(false);
                    } else {
                        String finalSs = TextUtils.htmlEncode(introduction.substring(0, 70))
                                .replace("\n", "<br/>")
                                .replace(" ", " ") + "......<font color='#57c3d9'><b>展开</b></font>";
                        introduceText.setText(Html.fromHtml(finalSs));
                        introduceText.setClickable(true);
                    }
                } else {//没有简介
                    introduceText.setText("暂无简介");
                    introduceText.setClickable(false);
                }
            }
            //已分享视频

            if (page == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
            // A single-page result turns load-more off; any other total turns it on, so it works
            // again after a refresh of a multi-page list.
            if (datas.getTotal_pages() == 1) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }
            // A null or empty item list, on any page, goes to noData; otherwise page 1 replaces
            // the adapter's items and later pages append.
            if (datas.getConsultations() != null && datas.getConsultations().size() > 0) {
                if (page == 1) {//刷新
                    teachedVideoAdapter.fillData(datas.getConsultations(), true);
                } else {//加载更多
                    teachedVideoAdapter.fillData(datas.getConsultations(), false);
                }
            } else {//无数据
                noData();
            }
        }
    }

    /**
     * 没有更多数据
     */
    @Override
    public void noMoreData() {

        // Only ends the load-more animation; page keeps its incremented value.
        if (refresh != null) {
            refresh.finishLoadmore();
        }
    }

    /**
     * 没数据
     */
    @Override
    public void noData() {

        if (!mIsViewDestroyed) {
            contentLayout.setPadding(0, 0, 0, 0);
            // The hint is placed with a 200dp top margin on noLayout instead of the offline
            // state's padding on contentLayout; the cast assumes noLayout's parent is a
            // RelativeLayout.
            RelativeLayout.LayoutParams linearLayoutParams =
                    (RelativeLayout.LayoutParams) noLayout.getLayoutParams();
            linearLayoutParams.topMargin = ImageUtils.dp2px(this,200);
            noLayout.setLayoutParams(linearLayoutParams);
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressBar() {

        // The null check covers calls after ButterKnife.reset has cleared progressBar.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消除进度条
     */
    @Override
    public void hideProgressBar() {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 吐司
     *
     * @param hint
     */
    @Override
    public void showToast(String hint) {

        ToastUtils.show(this, hint);
    }

    /**
     * Accepts Boolean events posted on the bus and ignores them.
     */
    @Subscribe
    public void onEvent(Boolean result) {

    }


    /**
     * 接收分享的视频
     *
     * @param teachSelfShareEveBus 实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachSelfShareEveBus teachSelfShareEveBus) {

        // shareUrl is stored first because showContent reads it when the presenter returns the
        // content for this teachId.
        shareUrl = teachSelfShareEveBus.shareUrl;
        if (sharePresenter != null) {
            sharePresenter.getContent(teachSelfShareEveBus.teachId, null, 20);
        }
    }

    /**
     * 分享内容
     *
     * @param shareContentModel
     */
    @Override
    public void showContent(ShareContentModel.DataBean shareContentModel) {

        // Needs both the content and a URL from an earlier share event; otherwise no share sheet
        // opens. The sheet is anchored on the activity's root layout.
        if (shareContentModel != null && shareUrl != null) {
            ShareUtils.shareOption(activityTeacherDetail, this, shareContentModel.getTitle(),
                    shareContentModel.getDesc(), shareUrl, shareContentModel.getIcon_url().getX300(), shareContentModel.getDownload_url());
        }
    }

    /**
     * 权限的意向选择
     *
     * @param requestCode  与申请权限时同一个请求标识
     * @param permissions  申请的权限列表
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this screen's request code is handled, and only grantResults[0], the read-storage
        // result, is checked; when granted, the memory check and confirmation dialog from
        // onClick's right_text branch repeat.
        switch (requestCode) {
            case permissionRequestCode: {
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        boolean lowMemory = NetWorkUtils.isLowMemory(this);
                        if (lowMemory) {
                            ToastUtils.show(this, "手机内存不足，无法发布视频~");
                            // break leaves the switch, so the super call below still runs.
                            break;
                        }

                        if (nickname != null) {
                            String finalSs = "确定“" + nickname + "”为您的指导员吗？";
                            View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
                            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewUtils.closePromptDiaog();
                                    if (v.getId() == R.id.bt_ok) {
                                        ToggleActivityUtils.toSelectVideoActivity(TeacherDetailActivity.this, 5, avatarUrl, userId);
                                    }
                                }
                            }, TeacherDetailActivity.this, view, finalSs, getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
                        }
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
            }
        }
        // Runs for every request code after local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 销毁页面
     */
    @Override
    protected void onDestroy() {

        // ButterKnife.reset then nulls the bound views, which is why the callbacks above check the
        // destroyed flag or null. The adapter is unregistered from the bus as well as the
        // activity.
        super.onDestroy();
        ButterKnife.reset(this);

        HermesEventBus.getDefault().unregister(this);
        HermesEventBus.getDefault().unregister(teachedVideoAdapter);
    }

    /**
     * private final with a constant initializer makes it a compile-time constant, which the case
     * label in onRequestPermissionsResult requires; the same value is passed to
     * requestPermissions.
     */
    private final int permissionRequestCode = 141;
}
