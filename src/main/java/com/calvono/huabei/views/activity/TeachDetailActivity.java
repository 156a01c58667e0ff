/*
 * Screen for one teaching video: it plays the video under its own seek bar, shows the poster and
 * the coaching user, lists the comment items, and drives claiming, finishing, paying for, sharing
 * and rating the coaching through two presenters. onCreate binds views, then init builds
 * presenters, the list header and the adapter, and initListeners asks for detail and user info.
 * Answers return through the Inter_TeachVideoDetail callbacks, chiefly showDetailData, which
 * stores videoDetail, videoStatus and canSeekVideo that onClick, the seek bar listener and back
 * handling then read. A Timer task polls the VideoView off the UI thread and posts progress back,
 * and a few UI changes go through post or postDelayed. EventBus events from other screens trigger
 * reloads or reopen the one-shot canRequestPay flag that guards WeChat and Alipay orders.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.DelTeachComEveBus;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SavePlayNotesEveBus;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.TeacherStatusEveBus;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.Presenter_TeachVideoDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_SeekToVideo;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideoDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CommentStarAdapter;
import com.calvono.huabei.views.adapter.CommentTeachVideoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zxinsight.mlink.annotation.MLinkRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 视频教学详情
 */
@MLinkRouter(keys = "ConsultationShowKey")
public class TeachDetailActivity extends BaseActivity implements View.OnClickListener, Inter_SeekToVideo, Inter_ShareContent, Inter_TeachVideoDetail {

    /**
     * Intent extra key holding the video id, read once in init. A missing extra leaves
     * videoId null, and that null goes to the presenter as it is.
     */
    public static final String TAG_VIDEO_ID = "TeachDetailActivity.tag_video_id";

    /**
     * Request code shared by the requestPermissions call in onClick and the matching case in
     * onRequestPermissionsResult; any int works as long as both sides use this constant.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 901;

    /**
     * what-code of the Message the Alipay worker thread sends to payHandler; payHandler ignores
     * messages with any other value.
     */
    private static final int PAY_RESULT_WHAT = 1;

    /**
     * Source of the duration and position that drive the seek bar; progressTask reads it from the
     * timer thread.
     */
    @InjectView(R.id.vv_watch_video)
    VideoView vvWatchVideo;//播放视频

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;//左返回按钮

    @InjectView(R.id.full_image)
    ImageButton fullImage;

    @InjectView(R.id.video_top_layout)
    RelativeLayout videoTopLayout;

    @InjectView(R.id.play_video_button)
    ImageButton playVideoButton;//播放/暂停

    @InjectView(R.id.start_time_text)
    TextView startTimeText;//视频当前播放时间

    /**
     * Shown only while the video is paused, after a pause or drag, to the coaching user when
     * status is 2 and there are fewer than 3 comment items; hidden again whenever playback runs or
     * a drag starts.
     */
    @InjectView(R.id.cut_image_button)
    RelativeLayout cutImageButton;//剪图按钮

    @InjectView(R.id.total_time_text)
    TextView totalTimeText;//视频总时间

    /**
     * progressTask sets its max to the video duration, so progress values are milliseconds; a
     * progress of 75000 shows as 01:15 in startTimeText.
     */
    @InjectView(R.id.tv_watch_video_seekbar)
    SeekBar tvWatchVideoSeekbar;//视频进度条

    /**
     * Holds one marker per comment item, placed by left margin in addProgressDot; emptied on
     * DelTeachComEveBus before the detail is reloaded.
     */
    @InjectView(R.id.rl_dot)
    RelativeLayout rlDot;//视频时间轴上的点容器

    @InjectView(R.id.video_bottom_layout)
    RelativeLayout videoBottomLayout;

    /**
     * Video container whose height switches between the full parent and 300 dp when full screen is
     * toggled.
     */
    @InjectView(R.id.ll_ccontainer)
    RelativeLayout llCcontainer;

    /**
     * init adds a header view before the adapter, so list position 0 is the header, not the first
     * comment item.
     */
    @InjectView(R.id.edit_detail_list)
    ListView editDetailList;//试听/评论列表

    @InjectView(R.id.activity_teach_detail)
    RelativeLayout activityTeachDetail;

    /**
     * What a tap does depends on videoStatus: 1 starts a claim, 2 submits the edits, 3 pays to see
     * the comments.
     */
    @InjectView(R.id.bottom_button)
    Button bottomButton;//底部按钮

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.hint_image)
    ImageView hintImage;

    @InjectView(R.id.hint_text)
    TextView hintText;

    @InjectView(R.id.refresh_button)
    Button refreshButton;

    /**
     * Made visible only by noData, together with hintImage and hintText.
     */
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * Covers the player until playback starts; while playing through a comment point it is loaded
     * with that item's image.
     */
    @InjectView(R.id.cover_image)
    ImageView coverImage;

    @InjectView(R.id.share_image)
    ImageButton shareImage;

    /**
     * 试听/评论列表头
     */
    TextView videoOwnerNameText;

    CircleImageView ownerPortraitImage;

    TextView descText;

    TextView noCommentText;

    LinearLayout commentLayout;

    TextView commentNameText;

    GridView commentGrid;

    /**
     * Shown for status 3 with the audition count, drawn from HTML.
     */
    TextView stealCountText;

    ImageView logoImage;

    TextView logoNameText;

    TextView teacherNameText;

    TextView commentTimeText;

    /**
     * Clickable; onClick opens the coaching user's detail page from it.
     */
    RelativeLayout teacherInfoLayout;

    TextView waitCommentText;

    /**
     * Visible only to the coaching user while status is 2.
     */
    TextView hintTeacherText;

    /**
     * Created once in init; every detail reload in this class goes through it, and its answers
     * come back through the Inter_TeachVideoDetail methods here.
     */
    private Presenter_TeachVideoDetail teachDetailPresenter;

    /**
     * Its getContent answer arrives in showContent.
     */
    private Presenter_Share sharePresenter;

    private CommentTeachVideoAdapter commentAdapter;//评论适配器

    private CommentStarAdapter starAdapter;

    /**
     * May stay null when the extra is absent; passed as it is to getDetail and to the edit screen.
     */
    private String videoId;//视频Id

    /**
     * Scheduled once, in init, and runs progressTask on the Timer's own thread, not the
     * UI thread.
     */
    private Timer progressTimer = new Timer();//进度定时器

    /**
     * Besides the layout toggle in onClick, showDetailData reads it to keep the bottom button
     * hidden in full screen.
     */
    private boolean isFullScreen = false;//当前是否全屏显示视频

    /**
     * Position in milliseconds of the last captured frame, -1 until createVideoThumbnail succeeds.
     * The caller divides it by 1000 and formats three decimals: 12345 becomes 12.345f seconds for
     * the edit screen.
     */
    private float capturePosition = -1;//剪图时间点

    /**
     * Copy of the status from the last showDetailData; picks the branch of the bottom button in
     * onClick.
     */
    private int videoStatus;//视频状态

    /**
     * Lets leaving full screen bring the bottom button back only if entering full screen hid it.
     */
    private boolean isBottomButtonHidden;//进入全屏时是否隐藏了底部按钮

    private boolean isNotesUpdated;//笔记是否已更新

    /**
     * Flipped by onStartTrackingTouch and onStopTrackingTouch; while false, onProgressChanged
     * seeks the video to every new progress value.
     */
    private boolean isNotDragging = true;//为false时表示正在拖动进度条

    /**
     * Set in showDetailData per status and viewer; seekToVideo and the pause-at-comment logic in
     * onProgressChanged do nothing while it is false.
     */
    private boolean canSeekVideo;//是否可以拖动视频

    /**
     * Null until the first showDetailData and replaced on every reload; most handlers test it
     * before use.
     */
    private VideoDetailModel.DataBean videoDetail;//视频详情

    /**
     * Attachment URL from the last detail; fed to the VideoView and to the frame grab.
     */
    private String videoPath;//视频路径

    private String thumbnailPath;//略缩图路径

    /**
     * Stays 0 when no user is logged in; compared with the poster and coaching user ids to pick
     * buttons and rights.
     */
    private int currentUserId;//当前用户Id

    private String totalTimeString;//视频总时间

    /**
     * Filled only by showUserInfo. The local of the same name in init does not set it,
     * so point payment does nothing until the presenter has answered.
     */
    private PersonalCenterInfo.DataBean.UserBean userInfo;//用户信息，主要用于判断用户积分余额

    /**
     * Either wx or alipay, set by the pay dialog's option rows and sent to guestVideo; as a field
     * it keeps its last value between dialogs.
     */
    private String payWay = "wx";//支付方式，默认微信

    /**
     * One-shot guard for placing an order: the pay dialog clears it, and it turns true again on a
     * non-success Alipay result, on IsSendAgainEveBus with isSend, or on a WeChat failure or
     * cancel event whose saved origin is 7. A success reloads the detail instead.
     */
    private boolean canRequestPay = true;

    /**
     * Cleared once the user picks continue in the mobile data dialog, and stays cleared for the
     * life of this activity.
     */
    private boolean shouldWarnMobileData = true;//是否需要提示正在使用手机流量

    /**
     * 支付宝支付返回Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // The Handler is built during field setup of the activity on the main thread, so this runs
        // on the UI thread even though aliPay's worker thread sends the message.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //更新数据
                        teachDetailPresenter.getDetail(videoDetail.getUuid());
                    } else {
                        // Any other status lets the pay dialog place a new order.
                        canRequestPay = true;
                    }
                    break;
            }
        }
    };


    /**
     * Runs in this order: inflate, bind views, register for events, build presenters and header,
     * then attach listeners and start loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before init and initListeners, which use the injected
        // views. The presenter is created in init before initListeners calls getDetail
        // on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_detail);
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy; from here every @Subscribe method below, including
        // the payment results, receives events.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    /**
     * 初始化Presenter、进度条与列表头
     */
    private void init() {
        // Read once; later reloads reuse this id, while the pay and share paths use the uuid from
        // videoDetail.
        videoId = getIntent().getStringExtra(TAG_VIDEO_ID);
        if (teachDetailPresenter == null) {
            teachDetailPresenter = new Presenter_TeachVideoDetail(this, this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }
        // Attached before the timer starts, so every setProgress from changeProgress also
        // refreshes the time texts in onProgressChanged.
        tvWatchVideoSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // No delay and a 1 ms period; each tick runs progressTask on the Timer's thread.
        progressTimer.schedule(progressTask, 0, 1);


        //列表头初始化
        View headerView = View.inflate(this, R.layout.video_detail_header, null);
        // Added before setAdapter, as ListView requires on older platform versions; this makes the
        // header list position 0.
        editDetailList.addHeaderView(headerView);

        videoOwnerNameText = (TextView) ViewUtils.find(this, R.id.video_owner_name);
        ownerPortraitImage = (CircleImageView) ViewUtils.find(this, R.id.owner_portrait_image);
        descText = (TextView) ViewUtils.find(this, R.id.desc_text);
        noCommentText = (TextView) ViewUtils.find(this, R.id.no_comment_text);
        commentLayout = (LinearLayout) ViewUtils.find(this, R.id.comment_layout);
        commentNameText = (TextView) ViewUtils.find(this, R.id.comment_name_text);
        commentGrid = (GridView) ViewUtils.find(this, R.id.comment_grid);
        stealCountText = (TextView) ViewUtils.find(this, R.id.steal_count_text);
        logoImage = (ImageView) ViewUtils.find(this, R.id.logo_image);
        logoNameText = (TextView) ViewUtils.find(this, R.id.logo_name_text);
        teacherNameText = (TextView) ViewUtils.find(this, R.id.teacher_name_text);
        commentTimeText = (TextView) ViewUtils.find(this, R.id.comment_time_text);
        teacherInfoLayout = (RelativeLayout) ViewUtils.find(this, R.id.teacher_info_layout);
        waitCommentText = (TextView) ViewUtils.find(this, R.id.wait_comment_text);
        hintTeacherText = (TextView) ViewUtils.find(this, R.id.hint_teacher_text);

        commentAdapter = new CommentTeachVideoAdapter(this, this);//得到适配器实例
        editDetailList.setAdapter(commentAdapter);

        // If nobody is logged in, currentUserId keeps 0, so the id checks below match only a user
        // whose id is 0.
        PersonalCenterInfo.DataBean.UserBean userInfo = LoginManager.getUserLogined(this);
        if (userInfo != null) {
            currentUserId = userInfo.getId();
        }
    }

    /**
     * Attaches the click and completion listeners, then starts the two loads; their answers arrive
     * later in showDetailData and showUserInfo.
     */
    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        fullImage.setOnClickListener(this);
        playVideoButton.setOnClickListener(this);
        cutImageButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        teacherInfoLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        // Only the icon is reset on completion; the position is left at the end of the video.
        vvWatchVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕后让按钮显示播放
                playVideoButton.setImageResource(R.drawable.play_instruction);
            }
        });

        // Issued after all listeners exist, so the callbacks can safely touch the views they use.
        teachDetailPresenter.getDetail(videoId);
        teachDetailPresenter.getUserInfo();
    }


    /**
     * One handler for every clickable view, dispatched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                // Same test as onKeyDown: status 3, the current user is the poster, and the
                // coaching is not yet rated. Then the rating prompt opens, and it finishes the
                // activity whichever button is chosen.
                if (videoDetail != null && videoDetail.getStatus() == 3 && currentUserId == videoDetail.getUser().getId() && !videoDetail.isEvaluated()) {
                    showEvaluateDialog();
                } else {
                    finish();
                }
                break;
            case R.id.cut_image_button:
                // Hidden at once; it reappears only after the next pause or seek bar release.
                cutImageButton.setVisibility(View.GONE);
                // Without write permission on API 23 or later, a request is made and the capture
                // goes on in onRequestPermissionsResult. Below 23 nothing further happens in this
                // branch.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                    }
                } else {
                    HBCache.initCacheDir(this);
                    // Grabs the frame at the current position; an empty result means the grab or
                    // save failed, and nothing opens.
                    String thumbPathResult = createVideoThumbnail(videoPath);
                    if (!thumbPathResult.equals("")) {
                        if (videoDetail != null && videoDetail.getConsultation_items() != null && videoDetail.getConsultation_items().size() > 0) {
                            // The title numbers the new comment after the existing ones: with 2
                            // items it is 评论3. The time is capturePosition in seconds with three
                            // decimals.
                            ToggleActivityUtils.toEditVideoActivity(this, videoId, thumbPathResult, "评论" + (videoDetail.getConsultation_items().size() + 1), Float.parseFloat(new DecimalFormat("##0.000").format(capturePosition / 1000)));
                        } else {
                            ToggleActivityUtils.toEditVideoActivity(this, videoId, thumbPathResult, "评论1", Float.parseFloat(new DecimalFormat("##0.000").format(capturePosition / 1000)));
                        }
                    }
                }
                break;
            case R.id.share_image: //分享
                if (videoDetail != null) {
                    // Asks for share text; the result comes back in showContent.
                    sharePresenter.getContent(videoDetail.getUuid(), null, 20);
                }
                break;
            case R.id.play_video_button://按钮的播放暂停控制
                if (vvWatchVideo != null) {
                    // Pausing re-offers the cut button under the same rule as onStopTrackingTouch:
                    // current user is the coaching user, status 2, fewer than 3 items.
                    if (vvWatchVideo.isPlaying()) {
                        playVideoButton.setImageResource(R.drawable.play_instruction);
                        vvWatchVideo.pause();
                        if(videoDetail!=null && videoDetail.getAccept_user()!=null && videoDetail.getConsultation_items()!=null){
                            if(currentUserId == videoDetail.getAccept_user().getId() && videoDetail.getConsultation_items().size()<3 && videoDetail.getStatus() == 2){
                                cutImageButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // On a non-WiFi network the first play asks first; after the user
                        // continues, later plays skip the dialog.
                        if (shouldWarnMobileData && !NetWorkUtils.isWifiConnected()) {
                            showContinuePlayDialog();
                        } else {
                            playVideoButton.setImageResource(R.drawable.pause);
                            vvWatchVideo.start();
                            // The cover hides 100 ms after start is called, and any comment audio
                            // from the adapter is stopped.
                            coverImage.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    coverImage.setVisibility(View.GONE);
                                }
                            }, 100);
                            commentAdapter.closeAudio();
                        }
                    }
                }
                // Runs after either play or pause. List positions count the header as 0, so with 3
                // items setSelection(2) points at the second comment item.
                if (videoDetail != null && videoDetail.getConsultation_items() != null && videoDetail.getConsultation_items().size() > 0) {
                    editDetailList.setSelection(videoDetail.getConsultation_items().size() - 1);
                }
                break;
            case R.id.full_image://全屏按钮
                if (!isFullScreen) {
                    // Full screen gives the container the whole parent and hides the list; leaving
                    // restores a height of 300 dp, converted to pixels.
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    llCcontainer.setLayoutParams(rp);
                    editDetailList.setVisibility(View.GONE);
                    fullImage.setImageResource(R.drawable.teach_video_no_full_screen);
                    isFullScreen = true;
                    // Records the hide only when the button was visible, so leaving full screen
                    // does not show a button that was already gone.
                    if (bottomButton.getVisibility() == View.VISIBLE) {
                        bottomButton.setVisibility(View.GONE);
                        isBottomButtonHidden = true;
                    }
                } else {
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ImageUtils.dp2px(this, 300));
                    llCcontainer.setLayoutParams(rp);
                    fullImage.setImageResource(R.drawable.teach_v_full_screen);
                    isFullScreen = false;
                    editDetailList.setVisibility(View.VISIBLE);
                    if (isBottomButtonHidden) {
                        bottomButton.setVisibility(View.VISIBLE);
                        isBottomButtonHidden = false;
                    }
                }

                break;
            case R.id.bottom_button:
                //底部按钮
                if (videoDetail != null) {
                    // Values match the status cases of showDetailData: 1 waiting for a coach, 2
                    // being coached, 3 coached.
                    switch (videoStatus) {
                        case 1://评论
                            PersonalCenterInfo.DataBean.UserBean bean = LoginManager.getUserLogined(this);
                            // A user with at least one instructor level or a kol entry gets the
                            // claim confirmation at once. Other logged-in users go through
                            // getPersonalInfo, and with no login nothing happens.
                            if (bean != null && ((bean.getInstructor_levels() != null && bean.getInstructor_levels().size() > 0) || bean.getKol() !=null)) {
                                String tips = "";
                                // Points win over money; money is shown divided by 100, so 1500
                                // reads as 15元）. If both are 0, tips stays empty and the message
                                // ends after 可获.
                                if(videoDetail.getInstructor_points()!=0){
                                    tips = videoDetail.getInstructor_points() + "积分）";
                                }else if(videoDetail.getInstructor_amounts()!=0){
                                    tips = videoDetail.getInstructor_amounts()/100 + "元）";
                                }
                                showConfirmDialog("确定指教该视频吗？\n（编辑并成功上传可获" + tips, "取消", "认领视频", 1);
                            } else if (bean != null) {
                                teachDetailPresenter.getPersonalInfo(bean.getUuid(), videoDetail.getUuid(), 0);
                            }
                            break;
                        case 2://完成编辑
                            // Needs at least two comment items: 0 or 1 items show a toast, 2 or
                            // more open the upload confirmation.
                            if (videoDetail.getConsultation_items() == null || videoDetail.getConsultation_items().size() <= 0) {
                                ToastUtils.show(this, "您还未进行任何编辑，请先编辑完成再提交");
                            } else {
                                if (videoDetail.getConsultation_items().size() < 2) {
                                    ToastUtils.show(this, "至少点评两处呦");
                                } else {
                                    showConfirmDialog("确定已完成编辑并上传吗？", "取消", "上传", 2);
                                }
                            }
                            break;
                        case 3://支付(积分或钱)
                            // Nothing happens until showUserInfo has stored the user. If the point
                            // balance covers guest points, points are offered; otherwise the money
                            // dialog opens with the guest amount.
                            if (userInfo != null) {
                                if (videoDetail.getGuest_points() <= userInfo.getPoints()) {
                                    showConfirmDialog("支付" + videoDetail.getGuest_points() + "积分可查看所有点评内容，确认支付吗？", "取消", "支付", 3);
                                } else {
                                    showPayDialog(videoDetail.getGuest_amounts());
                                }
                            }
                            break;
                    }
                }
                break;
            case R.id.teacher_info_layout://去老师详情页
                if (videoDetail != null && videoDetail.getAccept_user() != null) {
                    // School name falls back in order: ski school name, first instructor level's
                    // system name, kol system name, else an empty string.
                    String schoolName = "";
                    if(videoDetail.getAccept_user().getSki_school()!=null){
                        schoolName = videoDetail.getAccept_user().getSki_school().getName();
                    }else if(videoDetail.getAccept_user().getInstructor_levels()!=null && videoDetail.getAccept_user().getInstructor_levels().size()>0){
                        schoolName = videoDetail.getAccept_user().getInstructor_levels().get(0).getSystem_name();
                    }else if(videoDetail.getAccept_user().getKol() !=null){
                        schoolName = videoDetail.getAccept_user().getKol().getSystem_name();
                    }

                    ToggleActivityUtils.toTeacherDetailActivity(this, videoDetail.getAccept_user().getId(), videoDetail.getAccept_user().getUuid(), schoolName);

                }
                break;

        }

    }

    /**
     * 显示继续播放弹框
     */
    private void showContinuePlayDialog() {
        View view1 = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        shouldWarnMobileData = false;
                        playVideoButton.setImageResource(R.drawable.pause);
                        vvWatchVideo.start();
                        coverImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                coverImage.setVisibility(View.GONE);
                            }
                        }, 100);
                        commentAdapter.closeAudio();
                        break;
                }

            }
        }, this, view1, getResources().getString(R.string.play_video_hint), "取消", "继续播放");

    }

    /**
     * 支付弹框
     */
    private void showPayDialog(int amount) {
        View view1 = View.inflate(this, R.layout.buy_photo_dialog, null);

        final CheckBox weixinCheckbox = (CheckBox) view1.findViewById(R.id.weixin_checkbox);
        final CheckBox aliCheckbox = (CheckBox) view1.findViewById(R.id.ali_checkbox);
        weixinCheckbox.setClickable(false);
        aliCheckbox.setClickable(false);
        // A one-element array gives both anonymous listeners one changeable flag; agreement starts
        // as true.
        final boolean[] isAgree = {true};
        ViewUtils.consultationPayDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok:
                        // Without agreement the dialog stays open with a toast. With it, an order
                        // goes out only while canRequestPay is true, and the dialog closes either
                        // way.
                        if (isAgree[0]) {
                            if (canRequestPay) {
                                canRequestPay = false;
                                teachDetailPresenter.guestVideo(videoDetail.getUuid(), payWay);
                            }
                            ViewUtils.closePromptDiaog();
                        } else {
                            ToastUtils.show(TeachDetailActivity.this, "请阅读并同意照片下载使用协议");
                        }
                        break;
                    case R.id.weixin_pay_layout:
                        payWay = "wx";
                        weixinCheckbox.setChecked(true);
                        aliCheckbox.setChecked(false);
                        break;
                    case R.id.ali_pay_layout:
                        payWay = "alipay";
                        weixinCheckbox.setChecked(false);
                        aliCheckbox.setChecked(true);
                        break;
                    case R.id.protocol_text://阅读下载协议
                        ToggleActivityUtils.toCommonWebviewActivity(TeachDetailActivity.this, 6);
                        break;
                    default:
                        // Any other clicked id, such as the cancel button, just closes the dialog.
                        ViewUtils.closePromptDiaog();
                        break;
                }
            }
        }, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgree[0] = true;
                } else {
                    isAgree[0] = false;
                }
            }
        }, this, view1, amount / 100);
    }

    /**
     * 确认框
     */
    private void showConfirmDialog(String text, String leftBtn, String rightBtn, final int action) {
        View view1 = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        switch (action) {
                            case 1://认领视频
                                teachDetailPresenter.giveTeach(videoDetail.getUuid(), 2);
                                break;
                            case 2://上传编辑数据
                                teachDetailPresenter.finishTeach(videoDetail.getUuid(), videoDetail.getConsultation_user_uuid());
                                break;
                            case 3://积分支付
                                teachDetailPresenter.giveTeach(videoDetail.getUuid(), 1);
                                break;
                            case 4://去申请认证
                                ToggleActivityUtils.toApplyCoachActivity(TeachDetailActivity.this, 1);
                                break;
                        }
                        break;
                }

            }
        }, this, view1, text, leftBtn, rightBtn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeacherStatusEveBus eventBus) {
        // Only events with fromWhere 2 are handled. A teacher gets the same claim prompt as the
        // bottom button; anyone else is offered the application flow as action 4.
        if (eventBus.fromWhere == 2) {
            if (eventBus.isTeacher) {
                String tips = "";
                if(videoDetail.getInstructor_points()!=0){
                    tips = videoDetail.getInstructor_points() + "积分）";
                }else if(videoDetail.getInstructor_amounts()!=0){
                    tips = videoDetail.getInstructor_amounts()/100 + "元）";
                }
                showConfirmDialog("确定指教该视频吗？\n（编辑并成功上传可获" + tips, "取消", "认领视频", 1);
            } else {
                showConfirmDialog("您还不是指导员，不能点评，\n要申请成为指导员吗？", "取消", "申请", 4);
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean eventBus) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus eventBus) {
        // Lets the pay dialog place an order again.
        if (eventBus.isSend) {
            canRequestPay = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus eventBus) {
        // 7 is the origin wxPay and aliPay save before paying; events with any other saved origin
        // are ignored. A success reloads the detail instead of resetting canRequestPay.
        if (eventBus.isSuccess && SaveModelToSP.getPayFromWhere() == 7) {
            //更新数据
            teachDetailPresenter.getDetail(videoDetail.getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus eventBus) {
        // Same origin check as the success event; failure and cancel both re-enable ordering.
        if (eventBus.isFail && SaveModelToSP.getPayFromWhere() == 7) {
            canRequestPay = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus eventBus) {
        if (eventBus.isCancel && SaveModelToSP.getPayFromWhere() == 7) {
            canRequestPay = true;
        }
    }

    /**
     * 定时同步进度条
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (vvWatchVideo != null && tvWatchVideoSeekbar != null) {
                try {
                    // Keeping max equal to the duration lets progress equal the position in
                    // milliseconds.
                    if (tvWatchVideoSeekbar.getMax() != vvWatchVideo.getDuration()) {
                        tvWatchVideoSeekbar.setMax(vvWatchVideo.getDuration());
                    }
                    if (vvWatchVideo.isPlaying()) {
                        // While playing, each tick queues a hide of the cut button; the queued
                        // check reruns isPlaying because a pause may land before it executes.
                        cutImageButton.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only while playing: a pause since the tick may have shown it.
                                if (cutImageButton != null && vvWatchVideo.isPlaying()) {
                                    cutImageButton.setVisibility(View.GONE);
                                }
                            }
                        });
                        changeProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 视频截图
     */
    public String createVideoThumbnail(String videoPath) {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        int currentPosition = vvWatchVideo.getCurrentPosition();
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                Map<String, String> header = new HashMap<String, String>();
                retriever.setDataSource(videoPath, header);
            } else {
                retriever.setDataSource(videoPath);
            }
            // Positions are milliseconds and the retriever takes microseconds. The long literal
            // matters: 3,000,000 ms times 1000 is 3e9, above the int range.
            bitmap = retriever.getFrameAtTime(currentPosition * 1000L, 3);
            // Without rotate metadata, parseInt throws NumberFormatException, a subclass of
            // IllegalArgumentException, so it is caught below and the frame is kept unrotated.
            int degrees = Integer.parseInt(retriever.extractMetadata("rotate"));
            if (degrees > 0) {
                bitmap = ImageUtils.rotateImage(bitmap, degrees);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Named by the current time in milliseconds plus .jpg, inside the VIDEOPICCUT cache
        // directory that the callers set up with HBCache.initCacheDir.
        String thumbPath = HBCache.getHBCacheDirThisType(HBCache.DirType.VIDEOPICCUT) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
        FileOutputStream fos = null;
        try {
            // If no frame was extracted, the failure is caught here and an empty path is
            // returned.
            fos = new FileOutputStream(thumbPath);
            // JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            retriever.release();
            // The retriever is released on this early return as well as on the normal path below.
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        thumbnailPath = thumbPath;
        // Set only after the file is written, so a failed grab leaves the previous value in place.
        capturePosition = currentPosition;
        retriever.release();
        return thumbPath;
    }


    @Override
    public void showDetailData(final VideoDetailModel.DataBean dataBean) {
        // Results are dropped when dataBean is null or mIsViewDestroyed is set.
        if (dataBean != null && !mIsViewDestroyed) {

            videoPath = dataBean.getVideo().getAttachment().getUrl();
            videoStatus = dataBean.getStatus();

            if (dataBean != null && dataBean.getConsultation_items() != null && dataBean.getConsultation_items().size() > 0) {
                // Items are sorted into their natural order before storing, so index i below, in
                // the seek listener and in the list refers to the same item.
                Collections.sort(dataBean.getConsultation_items());
            }
            videoDetail = dataBean;

            if (dataBean.getVideo() != null && dataBean.getVideo().getCover() != null && dataBean.getVideo().getCover().getX500() != null) {
                ImageUtils.showNetworkImg(this, coverImage, dataBean.getVideo().getCover().getX500(), R.drawable.default_card);
            } else {
                coverImage.setImageResource(R.drawable.default_card);
            }


            try {
                vvWatchVideo.setVideoPath(videoPath);
                vvWatchVideo.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Dots wait for preparation because addProgressDot divides by getDuration. Item
            // durations are seconds, so 12.5 becomes 12500 ms; each prepare adds one dot per item.
            vvWatchVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (dataBean.getConsultation_items() != null && dataBean.getConsultation_items().size() > 0) {
                        for (VideoDetailModel.DataBean.ConsultationItemsBean bean : dataBean.getConsultation_items()) {
                            addProgressDot(bean.getDuration() * 1000);
                        }
                    }
                }
            });

            // Playback starts and is paused 800 ms later; the null check covers a pause that fires
            // after ButterKnife.reset.
            vvWatchVideo.start();

            vvWatchVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (vvWatchVideo != null) {
                        vvWatchVideo.pause();
                    }
                }
            }, 800);


            if (dataBean.getUser() != null && dataBean.getUser().getAvatar() != null && dataBean.getUser().getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(this, ownerPortraitImage, dataBean.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                ownerPortraitImage.setImageResource(R.drawable.default_portrait);
            }

            videoOwnerNameText.setText(dataBean.getUser().getNickname());
            // Border colour for gender values 1 and 2; any other value keeps the view's default
            // border.
            switch (dataBean.getUser().getGender()) {
                case 1:
                    ownerPortraitImage.setBorderColor(ContextCompat.getColor(this,R.color.color_2196f3));
                    break;
                case 2:
                    ownerPortraitImage.setBorderColor(ContextCompat.getColor(this,R.color.color_e858fd));
                    break;
            }

            descText.setText(dataBean.getMemo());

            switch (dataBean.getStatus()) {
                // Timestamps are seconds and are multiplied by 1000 for formatting. The poster
                // sees no button; anyone else sees the comment button, and seeking is off.
                case 1://待点评
                    commentTimeText.setVisibility(View.GONE);
                    stealCountText.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    noCommentText.setVisibility(View.VISIBLE);
                    teacherInfoLayout.setVisibility(View.GONE);
                    waitCommentText.setVisibility(View.VISIBLE);
                    hintTeacherText.setVisibility(View.GONE);
                    noCommentText.setText("发布于：" + DateUtil.formatDateLong(dataBean.getCreated_at() * 1000, DateUtil.FORMAT_LONG));
                    if (currentUserId != dataBean.getUser().getId()) {
                        bottomButton.setVisibility(View.VISIBLE);
                        bottomButton.setText("点评一下");
                    } else {
                        bottomButton.setVisibility(View.GONE);
                    }
                    canSeekVideo = false;
                    break;
                // With no accept user, nothing in this case changes, so views keep the state from
                // the layout or an earlier load.
                case 2://点评中
                    if (dataBean.getAccept_user() != null) {
                        // The coaching user gets the hint and an editable list; everyone else gets
                        // the teacher info block.
                        if (currentUserId == dataBean.getAccept_user().getId()) {
                            hintTeacherText.setVisibility(View.VISIBLE);
                            teacherInfoLayout.setVisibility(View.GONE);
                            commentAdapter.fillData(dataBean.getConsultation_items(), true, dataBean.getAccept_user().getId(), dataBean.getStatus());
                        } else {
                            teacherInfoLayout.setVisibility(View.VISIBLE);
                            //显示老师Logo和昵称
                            if (dataBean.getAccept_user().getSki_school() != null) {
                                logoImage.setVisibility(View.INVISIBLE);
                                if (dataBean.getAccept_user().getSki_school().getName() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getSki_school().getName() + "：");
                                }
                            } else {
                                logoImage.setVisibility(View.VISIBLE);
                                if(dataBean.getAccept_user().getInstructor_levels()!=null && dataBean.getAccept_user().getInstructor_levels().size()>0){
                                    if (dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                        ImageUtils.showNetworkImg(this, logoImage, dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                    }else{
                                        logoImage.setImageResource(R.drawable.default_portrait);
                                    }

                                    if (dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                        logoNameText.setText(dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                    }

                                }else if(dataBean.getAccept_user().getKol()!=null){
                                    if(dataBean.getAccept_user().getKol().getFull_logo()!=null && dataBean.getAccept_user().getKol().getFull_logo().getUrl()!=null){
                                        ImageUtils.showNetworkImg(this, logoImage, dataBean.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                    }else{
                                        logoImage.setImageResource(R.drawable.default_portrait);
                                    }
                                    if(dataBean.getAccept_user().getKol().getShort_name()!=null){
                                        logoNameText.setText(dataBean.getAccept_user().getKol().getShort_name() + "：");
                                    }
                                }
                            }

                            teacherNameText.setText(dataBean.getAccept_user().getNickname());
                        }
                        commentTimeText.setVisibility(View.GONE);
                        stealCountText.setVisibility(View.GONE);
                        commentLayout.setVisibility(View.GONE);
                        noCommentText.setVisibility(View.GONE);
                        waitCommentText.setVisibility(View.GONE);
                        // Only the coaching user may submit edits and seek to comment points.
                        if (currentUserId == dataBean.getAccept_user().getId()) {
                            bottomButton.setVisibility(View.VISIBLE);
                            bottomButton.setText("完成编辑并上传");
                            canSeekVideo = true;
                        } else {
                            bottomButton.setVisibility(View.GONE);
                            canSeekVideo = false;
                        }
                    }
                    break;
                case 3://已点评
                    hintTeacherText.setVisibility(View.GONE);
                    commentTimeText.setText("点评于" + DateUtil.formatDateLong(dataBean.getCoach_at() * 1000, DateUtil.FORMAT_LONG));
                    // The audition count sits in its own colour between two fixed text runs.
                    String stealString = "<font color='#333333'>被偷学</font><font color='#25b8c9'>" + String.valueOf(dataBean.getAudition_count()) + "</font><font color='#333333'>次</font>";
                    stealCountText.setText(Html.fromHtml(stealString));
                    // Stars are shown only after the poster has rated; otherwise the no-comment
                    // text takes their place.
                    if (dataBean.isEvaluated()) {
                        starAdapter = new CommentStarAdapter(this);
                        commentGrid.setAdapter(starAdapter);
                        starAdapter.fillData(dataBean.getStar());
                        commentLayout.setVisibility(View.VISIBLE);
                        noCommentText.setVisibility(View.GONE);
                        // htmlEncode makes characters such as < in a nickname show as text instead
                        // of being read as markup by Html.fromHtml.
                        String commentString = "<font color='#333333'>"
                                + TextUtils.htmlEncode(
                                        String.valueOf(dataBean.getUser().getNickname()))
                                + "</font><font color='#666666'> 的评价:</font>";
                        commentNameText.setText(Html.fromHtml(commentString));
                    } else {
                        commentLayout.setVisibility(View.GONE);
                        noCommentText.setVisibility(View.VISIBLE);
                    }


                    //显示老师Logo和昵称
                    if (dataBean.getAccept_user() != null) {
                        if (dataBean.getAccept_user().getSki_school() != null) {
                            logoImage.setVisibility(View.INVISIBLE);
                            if (dataBean.getAccept_user().getSki_school().getName() != null) {
                                logoNameText.setText(dataBean.getAccept_user().getSki_school().getName() + "：");
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            if(dataBean.getAccept_user().getInstructor_levels()!=null && dataBean.getAccept_user().getInstructor_levels().size()>0){
                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(this, logoImage, dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                }else{
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }

                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                }

                            }else if(dataBean.getAccept_user().getKol()!=null){
                                if(dataBean.getAccept_user().getKol().getFull_logo()!=null && dataBean.getAccept_user().getKol().getFull_logo().getUrl()!=null){
                                    ImageUtils.showNetworkImg(this, logoImage, dataBean.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                }else{
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if(dataBean.getAccept_user().getKol().getShort_name()!=null){
                                    logoNameText.setText(dataBean.getAccept_user().getKol().getShort_name() + "：");
                                }
                            }
                        }
                        teacherNameText.setText(dataBean.getAccept_user().getNickname());
                    }

                    if (dataBean.getAccept_user() != null) {
                        //判断当前用户是否已偷学，未偷学则显示支付按钮，已偷学则不显示
                        if (currentUserId == dataBean.getUser().getId() || currentUserId == dataBean.getAccept_user().getId()) {//发布者和老师不显示底部按钮
                            bottomButton.setVisibility(View.GONE);
                            commentAdapter.fillData(dataBean.getConsultation_items(), true, dataBean.getAccept_user().getId(), dataBean.getStatus());
                            canSeekVideo = true;
                        } else {
                            if (dataBean.isIs_guest()) {
                                bottomButton.setVisibility(View.GONE);
                                commentAdapter.fillData(dataBean.getConsultation_items(), true, dataBean.getAccept_user().getId(), dataBean.getStatus());
                                canSeekVideo = true;
                            } else {
                                bottomButton.setVisibility(View.VISIBLE);
                                bottomButton.setText("偷  学");
                                commentAdapter.fillData(dataBean.getConsultation_items(), false, dataBean.getAccept_user().getId(), dataBean.getStatus());
                                canSeekVideo = false;
                            }
                        }
                    } else {
                        // Without a coaching user there is no button and no seeking, and the list
                        // is not filled.
                        bottomButton.setVisibility(View.GONE);
                        canSeekVideo = false;
                    }
                    break;
            }
            // In full screen the button stays hidden whatever the status branch chose.
            if (isFullScreen) {
                bottomButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noData() {
        // Guarded like showDetailData; shows the empty state without a refresh button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(PersonalCenterInfo.DataBean.UserBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void wxPay(WeiXinPayModel.DataBean bean) {
        // The origin 7 is saved before the request so the WeChat result events can be matched to
        // this screen.
        SaveModelToSP.savePayFromWhere(7);
        // The API is created and registered with the app id from the server answer, then the
        // PayReq is filled field by field from that answer and sent; the outcome arrives later as
        // a WXPay event.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(bean.getRes().getAppid());

        PayReq request = new PayReq();
        request.appId = bean.getRes().getAppid();
        request.partnerId = bean.getRes().getPartnerid();
        request.prepayId = bean.getRes().getPrepayid();
        request.nonceStr = bean.getRes().getNoncestr();
        request.timeStamp = bean.getRes().getTimestamp();
        request.packageValue = bean.getRes().getPackage_value();
        request.sign = bean.getRes().getSign();
        wxApi.sendReq(request);
    }

    private IWXAPI wxApi;


    @Override
    public void aliPay(final WeiXinPayModel.DataBean bean) {
        SaveModelToSP.savePayFromWhere(7);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TeachDetailActivity.this);
                Map<String, String> result = alipay.payV2(bean.getAlipay_res(), true);

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void remindBindWX() {
        View view1 = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        // Any button closes the dialog; only bt_ok opens the account page.
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        ToggleActivityUtils.toAccountSafeActivity(TeachDetailActivity.this);
                        break;
                }

            }
        }, this, view1, "您还未绑定微信，不能收款，请去绑定微信账号", "取消", "去绑定");
    }

    @Override
    public void showProgressBar() {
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 跳转到指定位置
     */
    @Override
    public void seekToVideo(VideoDetailModel.DataBean.ConsultationItemsBean bean) {
        if (bean != null && tvWatchVideoSeekbar != null && canSeekVideo) {
            tvWatchVideoSeekbar.setProgress((int) (bean.getDuration() * 1000));
            vvWatchVideo.seekTo((int) (bean.getDuration() * 1000));
        }
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // Needs both the share content and a loaded detail; the link comes from the detail, the
        // rest from the content.
        if (dataBean != null && videoDetail != null) {
            ShareUtils.shareOption(activityTeachDetail, this, dataBean.getTitle(), dataBean.getDesc(), videoDetail.getShare_url(), dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
        }
    }


    /**
     * 改变进度
     */
    public void changeProgress() {
        final int position = vvWatchVideo.getCurrentPosition();
        tvWatchVideoSeekbar.post(new Runnable() {
            @Override
            public void run() {
                if (tvWatchVideoSeekbar != null) {
                    tvWatchVideoSeekbar.setProgress(position);
                }
            }
        });
    }

    /**
     * Pauses at comment points during normal playback, seeks the player while the user drags, and
     * refreshes both time texts on every change.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progressValue;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            progressValue = progress;
            if (isNotDragging) {
                if (canSeekVideo && videoDetail != null && videoDetail.getConsultation_items() != null && videoDetail.getConsultation_items().size() > 0) {
                    for (int i = 0; i < videoDetail.getConsultation_items().size(); i++) {
                            // Both sides in hundredths of a second: progress 4563 ms gives 456,
                            // and an item at 4.56 s gives 456, so they match. Progress 4570 gives
                            // 457 and does not.
                            int progressDecimal = progressValue / 10;
                            if (progressDecimal == (int) (videoDetail.getConsultation_items().get(i).getDuration() * 100) && vvWatchVideo!=null) {
                            // Only a playing video is paused and has a row clicked. Child indexes
                            // count visible rows only: when the first visible child is a comment
                            // item, child i+1 is clicked, otherwise child i.
                            if(vvWatchVideo.isPlaying()){
                                vvWatchVideo.pause();
                                playVideoButton.setImageResource(R.drawable.play_instruction);

                                if (editDetailList.getChildAt(0).getId() == R.id.teach_comment_item_layout) {
                                    if (editDetailList.getChildAt(i + 1) != null) {
                                        editDetailList.getChildAt(i + 1).performClick();
                                    }
                                } else {
                                    if (editDetailList.getChildAt(i) != null) {
                                        editDetailList.getChildAt(i).performClick();
                                    }
                                }
                            }

                            // The item's image also goes into coverImage whenever progress hits
                            // its point, playing or not.
                            if (videoDetail.getConsultation_items().get(i).getImage() != null && videoDetail.getConsultation_items().get(i).getImage().getUrl() != null)
                                ImageUtils.showNetworkImg(TeachDetailActivity.this, coverImage, videoDetail.getConsultation_items().get(i).getImage().getUrl(), R.drawable.default_card);
                        }
                    }

                }
            } else {
                // While dragging, each progress change seeks the player directly.
                vvWatchVideo.seekTo(progressValue);
            }

            // Times come from milliseconds: progress 75000 gives 75 s, shown as 01:15.
            startTimeText.setText(DateUtils.formatElapsedTime(progress / 1000));
            totalTimeString = DateUtils.formatElapsedTime(vvWatchVideo.getDuration() / 1000);
            totalTimeText.setText(totalTimeString);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {//拖动进度条的时候暂停
            if (vvWatchVideo != null && vvWatchVideo.isPlaying()) {
                vvWatchVideo.pause();
                playVideoButton.setImageResource(R.drawable.play_instruction);
            }
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }

            if (cutImageButton != null) {
                cutImageButton.setVisibility(View.GONE);
            }

            commentAdapter.closeAudio();
            isNotDragging = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing ends seeking mode and re-offers the cut button under the same rule as
            // pausing.
            isNotDragging = true;
            if (videoDetail != null && videoDetail.getAccept_user() != null && videoDetail.getConsultation_items() != null) {
                if (currentUserId == videoDetail.getAccept_user().getId() && videoDetail.getConsultation_items().size() < 3 && videoDetail.getStatus() == 2) {
                    cutImageButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Left margin is the time's share of the duration times the container width: 12500 of 50000 ms
     * on an 800 px bar gives 200 px. A container not yet laid out has width 0, so all dots then
     * land at 0.
     */
    private void addProgressDot(float time) {
        int radio = (int) ((time / (float) vvWatchVideo.getDuration()) * rlDot.getWidth());
        ImageView ivDot = new ImageView(this);
        ivDot.setImageResource(R.drawable.video_progress_point);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(radio, 0, 0, 0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        ivDot.setLayoutParams(lp);
        rlDot.addView(ivDot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelTeachComEveBus eventBus) {
        // Dots are cleared first because the reload's prepare callback adds one dot per item
        // again.
        if (rlDot != null) {
            rlDot.removeAllViews();
        }
        if (teachDetailPresenter != null) {
            teachDetailPresenter.getDetail(videoId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SavePlayNotesEveBus eventBus) {
        // Stores the flag and reloads the detail by videoId.
        isNotesUpdated = eventBus.isUpdate;
        teachDetailPresenter.getDetail(videoId);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before ButterKnife.reset nulls the views its task reads.
        progressTimer.cancel();
        super.onDestroy();
        commentAdapter.closeAudio();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        HBCache.initCacheDir(this);
                        String thumbPathRest = createVideoThumbnail(videoPath);
                        if (!thumbPathRest.equals("")) {
                            if (videoDetail != null && videoDetail.getConsultation_items() != null && videoDetail.getConsultation_items().size() > 0) {
                                ToggleActivityUtils.toEditVideoActivity(this, videoId, thumbPathRest, "评论" + (videoDetail.getConsultation_items().size() + 1), Float.parseFloat(new DecimalFormat("##0.000").format(capturePosition / 1000)));
                            } else {
                                ToggleActivityUtils.toEditVideoActivity(this, videoId, thumbPathRest, "评论1", Float.parseFloat(new DecimalFormat("##0.000").format(capturePosition / 1000)));
                            }
                        }
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for back, which runs the same rating check as the back button; other
        // keys return false without calling super.onKeyDown.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (videoDetail != null && videoDetail.getStatus() == 3 && currentUserId == videoDetail.getUser().getId() && !videoDetail.isEvaluated()) {
                    showEvaluateDialog();
                } else {
                    finish();
                }
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * 发布者未评价时，返回时提示去评价
     */
    private void showEvaluateDialog() {
        View view1 = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                TeachDetailActivity.this.finish();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        ToggleActivityUtils.toTeachEvaluateActivity(TeachDetailActivity.this, videoDetail);
                        break;
                }

            }
        }, this, view1, "本次指导是否有用？作出评价您将获得" + videoDetail.getComment_points() + "积分奖励呦~\n（被指导后72小时内未评价，将默认为5星好评）", "下次再说", "去评价");
    }
}
