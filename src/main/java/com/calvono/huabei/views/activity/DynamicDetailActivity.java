/*
 * Shows one post, loaded by the id passed in the launching Intent, with its author header, text,
 * media body, like list and comment list, and lets the viewer like, comment, reply, share, follow,
 * pin, delete and vote on the post. onCreate binds the views and registers on HermesEventBus. It
 * then runs init, which reads the Intent extras and builds the lists and presenters, and
 * bindListeners, which wires the clicks and sends the first detail request. The presenter answers
 * through showData for a full render, or through showDataList for a refresh after a like or
 * comment, split by requestType. showData keeps the post in dynamicModel and takes activityable
 * and activityUser from either the post itself or the post it reposts; click handlers,
 * updateRepeatLayout and updateUpgradeUI all read these three fields. Bus events change vote
 * counts, follow state and pin state in place, and the video player is built on first play, paused
 * in onStop and released in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.AppConstants;
import com.calvono.huabei.model.CareAndUnCareEveBus;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyCommentEveBus;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.OntopUpdateListEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.model.UpdateAgreementEveBus;
import com.calvono.huabei.model.UpdateDisagreeEveBus;
import com.calvono.huabei.model.UpdateDyEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_Dynamic;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_Dynamic;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DyCommentListAdapter;
import com.calvono.huabei.views.adapter.DyUserListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.ClickText;
import com.calvono.huabei.views.customview.CustomVideoPlayer.PlaybackControlView;
import com.calvono.huabei.views.customview.CustomVideoPlayer.SimpleExoPlayerView;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.zxinsight.mlink.annotation.MLinkRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 动态详情页面
 */
@MLinkRouter(keys = "ActivityKey")
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener, Inter_Dynamic,
        Inter_ShareContent, PlaybackControlView.VisibilityListener {
    /**
     * Built in init with this activity as its Inter_Dynamic view, so detail results come back
     * through showData, showDataList, noData and the progress-bar callbacks. It also carries the
     * pin requests from the more-option popup.
     */
    private Presenter_Dynamic dynamicPresenter;
    /**
     * Sends like, unlike, comment, comment deletion, agreement and disagreement requests. Its
     * answers are not read here: the screen updates either optimistically or through a follow-up
     * detail request or a bus event.
     */
    private Presenter_LikeAndComment likeCommentPresenter;
    /**
     * Sends follow and unfollow requests from the more-option popup and the post deletion request
     * from the delete dialog.
     */
    private Presenter_CareAndUnCare carePresenter;
    /**
     * Asks for share text and icon for one content kind; the answer comes back through
     * showContent, which this activity implements as Inter_ShareContent.
     */
    private Presenter_Share sharePresenter;
    private LinearLayoutManager likeLayoutManager;
    private LinearLayoutManager commentLayoutManager;
    private DyUserListAdapter likeAdapter;
    private DyCommentListAdapter commentAdapter;
    /**
     * Set in the share popup's click handler just before sharePresenter.getContent is called, and
     * read later in showContent, so the share sheet always uses the URL of the most recent share
     * tap.
     */
    private String shareUrl;
    /**
     * Empty until updateUpgradeUI sees board type 1 or 2; it becomes the title of the grade dialog
     * opened from gradeLayout or oneUpgradeText.
     */
    private String gradeDesc = "";
    /**
     * The body that is actually rendered: the post's own activityable, or the nested post's when
     * the post type is "Activity". It stays null until showData accepts a post, and the image-grid
     * and grade click cases read it directly, so those views are meant to be tapped only after a
     * render.
     */
    private DynamicModel.ActivityableBean activityable;
    /**
     * Author of the rendered body, which for a repost is the original author. updateUpgradeUI
     * compares its id with currentUserId, and the track text starts with its nickname.
     */
    private UserBean activityUser;
    /**
     * Grid cells in display order for the current image count, so imageViews.get(i) shows
     * images.get(i). The ActPhoto branch of updateRepeatLayout fills it, and openImageScan reads
     * each cell's size and window position from it.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Becomes true when the viewer taps someone else's comment and is sent with replyUserId to
     * toComment; showDataList sets it back to false after a comment refresh.
     */
    private boolean isReplying;
    //参与评论的用户id
    private int replyUserId;
    //当前登录的用户id
    private int currentUserId;
    /**
     * Set to 1 after a like toggle and to 2 after a comment is sent, always before the detail
     * request. showDataList refreshes only the like list for 1 and takes the comment branch for
     * any other value, including the initial 0.
     */
    private int requestType;

    /**
     * The post currently on screen. It is null until showData accepts a post whose state is 0 or
     * less; showDataList replaces it on every refresh but does not touch activityable.
     */
    private DynamicModel dynamicModel;
    /**
     * Null when nobody is logged in; currentUserId then stays 0 and canAddTop stays false.
     */
    private PersonalCenterInfo.DataBean.UserBean loginUser;
    /**
     * The viewer's own comment chosen through DyCommentEveBus; the delete-comment dialog reads its
     * uuid when the user confirms.
     */
    private CommentModel selectedComment;
    /**
     * Author of the comment being replied to; only its nickname is used, for the input hint.
     */
    private CommentModel.UserBean replyUser;
    //记录是否能设置置顶
    private boolean canAddTop;
    /**
     * Kept in a field so the popup's own click listener can dismiss it after handling any button.
     */
    private DyMoreOptionPopWindow moreOptionPopWindow;
    private DyOtherOptionPopWindow otherOptionPopWindow;

    /**
     * Null until the first playVideo and null again after playback ends, fails or is released.
     * playVideo builds a player only when this is null, so tapping again while a video plays does
     * not restart it.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;

    //动态id，关联动态
    private String dynamicId;
    /**
     * Intent extra key for the post id; the value is passed to every getDynamicDetail call and to
     * deleteDynamic.
     */
    public static final String TAG_DYNAMIC_ID = "DynamicDetailActivity.tag_dynamic_id";

    //是否话题详情
    private boolean isTopicDetail;
    //话题详情的话题id
    private int topicId;
    //是否是话题详情
    public static final String TAG_IS_TOPIC_DETAIL = "DynamicDetailActivity.tag_is_topic_detail";
    //话题id，话题详情
    public static final String TAG_TOPIC_ID = "DynamicDetailActivity.tag_topic_id";

    /**
     * Root layout; it anchors the more-option popup, the share popup and the share sheet at the
     * bottom of the screen.
     */
    @InjectView(R.id.dynamic_detail_layout)
    RelativeLayout dynamicDetailLayout;
    @InjectView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.portrait_image)
    CircleImageView portraitImage;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.club_name_text)
    TextView clubNameText;
    @InjectView(R.id.teacher_image)
    ImageView teacherImage;
    @InjectView(R.id.publish_time_text)
    TextView publishTimeText;
    @InjectView(R.id.location_text)
    TextView locationText;
    @InjectView(R.id.remind_text)
    TextView remindText;
    @InjectView(R.id.describe_text)
    TextView describeText;
    @InjectView(R.id.one_board_text)
    TextView oneBoardText;
    @InjectView(R.id.two_board_text)
    TextView twoBoardText;
    @InjectView(R.id.story_layout)
    CardView storyLayout;
    @InjectView(R.id.cover_image)
    ImageView coverImage;
    @InjectView(R.id.story_title_text)
    TextView storyTitleText;
    @InjectView(R.id.stroy_location_text)
    TextView stroyLocationText;
    @InjectView(R.id.video_layout)
    LinearLayout videoLayout;
    @InjectView(R.id.video_image)
    ImageView videoImage;
    @InjectView(R.id.image_one)
    ImageView imageOne;
    @InjectView(R.id.one_image_9)
    ImageView oneImage9;
    @InjectView(R.id.two_image_9)
    ImageView twoImage9;
    @InjectView(R.id.three_image_9)
    ImageView threeImage9;
    @InjectView(R.id.four_image_9)
    ImageView fourImage9;
    @InjectView(R.id.five_image_9)
    ImageView fiveImage9;
    @InjectView(R.id.six_image_9)
    ImageView sixImage9;
    @InjectView(R.id.seven_image_9)
    ImageView sevenImage9;
    @InjectView(R.id.eight_image_9)
    ImageView eightImage9;
    @InjectView(R.id.nine_image_9)
    ImageView nineImage9;
    @InjectView(R.id.one_image_8)
    ImageView oneImage8;
    @InjectView(R.id.two_image_8)
    ImageView twoImage8;
    @InjectView(R.id.one_image_6)
    ImageView oneImage6;
    @InjectView(R.id.two_image_6)
    ImageView twoImage6;
    @InjectView(R.id.three_image_6)
    ImageView threeImage6;
    @InjectView(R.id.one_image_4)
    ImageView oneImage4;
    @InjectView(R.id.two_image_4)
    ImageView twoImage4;
    @InjectView(R.id.three_image_4)
    ImageView threeImage4;
    @InjectView(R.id.four_image_4)
    ImageView fourImage4;
    @InjectView(R.id.three_image)
    ImageView threeImage;
    @InjectView(R.id.seven_image)
    ImageView sevenImage;
    /**
     * Card for a track post; tapping it opens the track detail screen.
     */
    @InjectView(R.id.trail_layout)
    RelativeLayout trailLayout;
    @InjectView(R.id.trail_detail_text)
    TextView trailDetailText;
    @InjectView(R.id.two_layout)
    LinearLayout twoLayout;
    @InjectView(R.id.two_other_layout)
    LinearLayout twoOtherLayout;
    @InjectView(R.id.six_layout)
    LinearLayout sixLayout;
    @InjectView(R.id.eight_layout)
    LinearLayout eightLayout;
    @InjectView(R.id.nine_layout)
    LinearLayout nineLayout;
    @InjectView(R.id.nine_other_layout)
    LinearLayout nineOtherLayout;
    @InjectView(R.id.other_image_layout)
    LinearLayout otherImageLayout;
    /**
     * Holds the whole media body. updateRepeatLayout gives it a transparent background and no
     * click action for a plain post, and a grey background and a click action that opens the
     * original post for a repost.
     */
    @InjectView(R.id.repeat_layout)
    LinearLayout repeatLayout;
    @InjectView(R.id.repeat_user_name_text)
    TextView repeatUserNameText;
    @InjectView(R.id.repeat_des_text)
    TextView repeatDesText;
    @InjectView(R.id.item_layout)
    RelativeLayout itemLayout;

    @InjectView(R.id.match_layout)
    RelativeLayout matchLayout;
    @InjectView(R.id.match_time_text)
    TextView matchTimeText;
    @InjectView(R.id.match_type_text)
    TextView matchTypeText;
    @InjectView(R.id.match_cover_Image)
    ImageView matchCoverImage;
    @InjectView(R.id.match_title_text)
    TextView matchTitleText;

    @InjectView(R.id.like_layout)
    LinearLayout likeLayout;
    @InjectView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @InjectView(R.id.like_recycler)
    RecyclerView likeRecycler;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.delete_hint_text)
    TextView deleteHintText;
    @InjectView(R.id.approve_layout)
    RelativeLayout approveLayout;

    @InjectView(R.id.repeat_text)
    TextView repeatText;
    @InjectView(R.id.delete_hint_layout)
    LinearLayout deleteHintLayout;

    @InjectView(R.id.apply_text)
    TextView applyText;
    @InjectView(R.id.approve_success_layout)
    RelativeLayout approveSuccessLayout;

    @InjectView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @InjectView(R.id.approve_success)
    ImageView approveSuccess;
    @InjectView(R.id.success_progress_text)
    TextView successProgressText;
    @InjectView(R.id.one_progress_layout)
    RelativeLayout oneProgressLayout;
    @InjectView(R.id.two_progress_layout)
    RelativeLayout twoProgressLayout;
    @InjectView(R.id.agree_layout)
    CardView agreeLayout;
    @InjectView(R.id.one_upgrade_text)
    TextView oneUpgradeText;
    @InjectView(R.id.two_upgrade_text)
    TextView twoUpgradeText;
    @InjectView(R.id.comment_text)
    TextView commentText;

    @InjectView(R.id.grade_layout)
    LinearLayout gradeLayout;
    @InjectView(R.id.comment_edit)
    EditText commentEdit;
    @InjectView(R.id.comment_button)
    ImageButton commentButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_data_hint_text)
    TextView noDataHintText;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.like_mod_text)
    TextView likeModText;
    @InjectView(R.id.comment_mod_text)
    TextView commentModText;
    @InjectView(R.id.like_mod_view)
    View likeModView;
    @InjectView(R.id.comment_mod_view)
    View commentModView;
    @InjectView(R.id.agree_progress_text)
    TextView agreeProgressText;
    @InjectView(R.id.agree_progress)
    ProgressBar agreeProgress;
    @InjectView(R.id.agree_button)
    Button agreeButton;
    @InjectView(R.id.disagree_button)
    Button disagreeButton;
    @InjectView(R.id.disagree_progress_text)
    TextView disagreeProgressText;
    @InjectView(R.id.disagree_progress)
    ProgressBar disagreeProgress;
    @InjectView(R.id.success_progress)
    ProgressBar successProgress;
    @InjectView(R.id.failure_progress)
    ProgressBar failureProgress;
    @InjectView(R.id.teach_text)
    TextView teachText;
    @InjectView(R.id.comment_bottom_text)
    TextView commentBottomText;
    @InjectView(R.id.like_bottom_button)
    ImageButton likeBottomButton;
    @InjectView(R.id.repeat_bottom_text)
    TextView repeatBottomText;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.more_option_image)
    ImageView moreOptionImage;
    @InjectView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @InjectView(R.id.temp_bottom_layout)
    RelativeLayout tempBottomLayout;
    @InjectView(R.id.view_temp_height)
    View viewTempHeight;

    @InjectView(R.id.video_icon_image)
    ImageButton videoIconImage;
    @InjectView(R.id.video_progress_bar)
    ProgressBar videoProgressBar;
    /**
     * Cover frame with the thumbnail and play icon; it is swapped with videoPlayerLayout when
     * playback starts, ends or fails.
     */
    @InjectView(R.id.video_cover_layout)
    RelativeLayout videoCoverLayout;
    @InjectView(R.id.video_player)
    SimpleExoPlayerView videoPlayer;
    @InjectView(R.id.video_player_layout)
    RelativeLayout videoPlayerLayout;
    /**
     * Thin progress bar shown while the player controller is hidden; onVisibilityChange swaps the
     * two.
     */
    @InjectView(R.id.exo_progress_other)
    DefaultTimeBar exoProgressOther;
    @InjectView(R.id.like_bottom_layout)
    LinearLayout likeBottomLayout;
    @InjectView(R.id.like_text)
    TextView likeText;
    @InjectView(R.id.like_button)
    ImageButton likeButton;
    @InjectView(R.id.article_image)
    ImageView articleImage;
    //详情
    @InjectView(R.id.article_detail_text)
    TextView articleDetailText;
    @InjectView(R.id.article_layout)
    RelativeLayout articleLayout;
    @InjectView(R.id.repeat_top_layout)
    RelativeLayout repeatTopLayout;

    /**
     * The order matters: the layout must be set before ButterKnife.inject, and inject must run
     * before init, which writes to the bound views. bindListeners runs last because it sends the
     * first detail request, which needs the presenter created in init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail_);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        bindListeners();
    }

    /**
     * Reads the extras: a missing post id gives null, a missing topic flag gives false, and a
     * missing topic id gives 0. It then sets up the header bar, both lists and the presenters, and
     * works out the login-dependent state.
     */
    private void init() {
        Intent intent = getIntent();
        dynamicId = intent.getStringExtra(TAG_DYNAMIC_ID);
        isTopicDetail = intent.getBooleanExtra(TAG_IS_TOPIC_DETAIL, false);
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);

        // Header right button opens the more-option popup; the temporary bottom bar and the inline
        // more icon are not used on this screen.
        rightButton.setImageResource(R.drawable.right_more_option);
        themeNameText.setText(R.string.dynamic_detail);
        tempBottomLayout.setVisibility(View.GONE);
        moreOptionImage.setVisibility(View.GONE);

        // Both lists are vertical and fixed-size; the like list starts visible, and the comment
        // list becomes visible through the tab switch in onClick.
        likeLayoutManager = new LinearLayoutManager(this);
        likeRecycler.setHasFixedSize(true);
        likeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        likeRecycler.setLayoutManager(likeLayoutManager);
        likeAdapter = new DyUserListAdapter(this);
        likeRecycler.setAdapter(likeAdapter);

        commentLayoutManager = new LinearLayoutManager(this);
        commentRecycler.setHasFixedSize(true);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(commentLayoutManager);
        commentAdapter = new DyCommentListAdapter(this);
        commentRecycler.setAdapter(commentAdapter);

        // Each presenter is created only when its field is still null, so running init again would
        // not replace presenters that are already waiting on requests.
        if (dynamicPresenter == null) {
            dynamicPresenter = new Presenter_Dynamic(DynamicDetailActivity.this, this);
        }
        if (likeCommentPresenter == null) {
            likeCommentPresenter = new Presenter_LikeAndComment(this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }
        if (carePresenter == null) {
            carePresenter = new Presenter_CareAndUnCare(this);
        }

        // canAddTop comes from a different login flag depending on the topic id: for the value -2
        // it uses isCan_add_top, for any other value (including 0 when no topic id was passed) it
        // uses isAdmin. It is later passed to the more-option popup.
        loginUser = LoginManager.getUserLogined(DynamicDetailActivity.this);
        if (loginUser != null) {
            currentUserId = loginUser.getId();
            if (topicId == -2) {
                canAddTop = loginUser.isCan_add_top();
            } else {
                canAddTop = loginUser.isAdmin();
            }
        }
        //加粗
        commentModText.getPaint().setFakeBoldText(true);

        // A topic id of 0 means the extra was absent, so only a nonzero id is handed to the
        // presenter.
        if(topicId != 0){
            //设置话题id
            dynamicPresenter.setTopicId(topicId);
        }
    }

    /**
     * Routes every tappable view to the shared onClick. It ends by either requesting the post or,
     * when offline, showing the no-network placeholder with a refresh button.
     */
    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        trailLayout.setOnClickListener(this);

        threeImage.setOnClickListener(this);
        oneImage4.setOnClickListener(this);
        twoImage4.setOnClickListener(this);
        threeImage4.setOnClickListener(this);
        sevenImage.setOnClickListener(this);
        fourImage4.setOnClickListener(this);
        oneImage6.setOnClickListener(this);
        twoImage6.setOnClickListener(this);
        threeImage6.setOnClickListener(this);
        oneImage8.setOnClickListener(this);
        twoImage8.setOnClickListener(this);
        oneImage9.setOnClickListener(this);
        twoImage9.setOnClickListener(this);
        threeImage9.setOnClickListener(this);
        fourImage9.setOnClickListener(this);
        fiveImage9.setOnClickListener(this);
        sixImage9.setOnClickListener(this);
        sevenImage9.setOnClickListener(this);
        eightImage9.setOnClickListener(this);
        nineImage9.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        teachText.setOnClickListener(this);

        likeModText.setOnClickListener(this);
        commentModText.setOnClickListener(this);
        repeatBottomText.setOnClickListener(this);
        likeBottomLayout.setOnClickListener(this);
        commentBottomText.setOnClickListener(this);
        oneProgressLayout.setOnClickListener(this);
        twoProgressLayout.setOnClickListener(this);

        gradeLayout.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        oneUpgradeText.setOnClickListener(this);
        successProgress.setOnClickListener(this);
        failureProgress.setOnClickListener(this);

        commentLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        articleLayout.setOnClickListener(this);
        matchLayout.setOnClickListener(this);

        // The keyboard's send action posts the comment only once a post is loaded. The send action
        // is reported as handled even when nothing is sent, and any other action returns false so
        // the system handles it.
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        if(dynamicModel != null){
                            sendComment();
                        }
                        handled = true;
                        break;
                    default:
                        break;
                }
                return handled;
            }
        });

        // The first load and the refresh button pass true as the second argument, while the
        // refreshes after a like or comment pass false.
        if(NetWorkUtils.isNetworkConnected()){
            dynamicPresenter.getDynamicDetail(dynamicId, true);
        }else{
            // mIsViewDestroyed comes from BaseActivity; the check keeps the placeholder views from
            // being touched once the view is torn down.
            if(!mIsViewDestroyed){
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the player on first use: a track selector, a data source factory carrying the app's
     * user agent, and a progressive source for the given URL. It then prepares the source, starts
     * playback at once and attaches the state and error listener and the full-screen button
     * action.
     */
    private void playVideo(String url) {
        if (player == null) {
            trackSelector = new DefaultTrackSelector(this);
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            videoPlayer.setPlayer(player);
            // Gives the player view the secondary time bar that onVisibilityChange shows while the
            // controller is hidden.
            videoPlayer.setOtherTimeBar(exoProgressOther);
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.calvono.huabei"),
                    defaultBandwidthMeter);
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            // On STATE_ENDED the player is fully released and the cover comes back, so the next
            // tap builds a new player that starts from the beginning. Buffering shows the spinner
            // and STATE_READY hides it; the spinner checks guard against views that
            // ButterKnife.reset has already cleared.
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_ENDED:
                            if(!mIsViewDestroyed){
                                if (player != null) {
                                    player.seekTo(0);
                                    player.stop();
                                    player.release();
                                    player = null;
                                    trackSelector = null;

                                    videoCoverLayout.setVisibility(View.VISIBLE);
                                    videoPlayerLayout.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case Player.STATE_BUFFERING:
                            if(videoProgressBar != null){
                                videoProgressBar.setVisibility(View.VISIBLE);
                            }
                            break;
                        case Player.STATE_READY:
                            if(videoProgressBar != null){
                                videoProgressBar.setVisibility(View.GONE);
                            }
                        default:
                            break;

                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    if(!mIsViewDestroyed){
                        if (player != null) {
                            player.seekTo(0);
                            player.stop();
                            player.release();
                            player = null;
                            trackSelector = null;
                            videoCoverLayout.setVisibility(View.VISIBLE);
                            videoIconImage.setVisibility(View.VISIBLE);
                            videoPlayerLayout.setVisibility(View.GONE);
                        }
                    }
                    ToastUtils.show(DynamicDetailActivity.this, "该视频无法播放！");
                }
            });
            // The full-screen button mutes the inline player but leaves it running, then opens the
            // video screen with the same URL, the video size and the controller's current position
            // so playback there continues from the same point. onStart later restores the volume.
            videoPlayer.controller.changeSizeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(player != null){
                        player.setVolume(0);
                    }
                    ToggleActivityUtils.toShowVideoActivity(DynamicDetailActivity.this,
                            activityable.getSource_video().getAttachment().getUrl(), activityable.getSource_video().getWidth(),
                            activityable.getSource_video().getHeight(), videoPlayer.controller.mCurrentSeek);
                }
            });
        }
    }

    /**
     * One handler for every view wired in bindListeners, plus apply_text when updateUpgradeUI
     * enables it. imageIndex starts at 0, which is also the result for grid cells whose image
     * count has no case below.
     */
    @Override
    public void onClick(View v) {
        int imageIndex = 0;
        switch (v.getId()) {
            // Posts the current post on the bus before finishing, so other screens showing it can
            // pick up like and comment changes; nothing is posted if the post never loaded.
            case R.id.left_back_button:
                if(dynamicModel != null){
                    HermesEventBus.getDefault().post(new UpdateDyEveBus(dynamicModel));
                }
                finish();
                break;
            // threeImage is the first cell only in the three-image layout, so it always opens the
            // viewer at index 0.
            case R.id.three_image:
                openImageScan(imageViews, activityable.getImages(), 0);
                break;
            // Tab switch: the like tab gets the accent color, bold text and its underline, the
            // comment tab is dimmed, and the empty hint follows the like list.
            case R.id.like_mod_text:
                if(dynamicModel != null){
                    likeModText.setTextColor(ContextCompat.getColor(this, R.color.color_124b5f));
                    likeModView.setVisibility(View.VISIBLE);
                    commentModText.setTextColor(ContextCompat.getColor(this, R.color.gray_normal));
                    commentModView.setVisibility(View.GONE);

                    likeModText.getPaint().setFakeBoldText(true);
                    commentModText.getPaint().setFakeBoldText(false);
                    likeRecycler.setVisibility(View.VISIBLE);
                    commentRecycler.setVisibility(View.GONE);

                    if (dynamicModel.getLikes() == null || dynamicModel.getLikes().size() <= 0) {
                        noDataHintText.setVisibility(View.VISIBLE);
                    } else {
                        noDataHintText.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.comment_mod_text:
                if(dynamicModel != null){
                    likeModText.setTextColor(ContextCompat.getColor(this, R.color.gray_normal));
                    likeModView.setVisibility(View.GONE);
                    commentModText.setTextColor(ContextCompat.getColor(this, R.color.color_124b5f));
                    commentModView.setVisibility(View.VISIBLE);

                    commentModText.getPaint().setFakeBoldText(true);
                    likeModText.getPaint().setFakeBoldText(false);
                    likeRecycler.setVisibility(View.GONE);
                    commentRecycler.setVisibility(View.VISIBLE);

                    if (dynamicModel.getComments() == null || dynamicModel.getComments().size() <= 0) {
                        noDataHintText.setVisibility(View.VISIBLE);
                    } else {
                        noDataHintText.setVisibility(View.GONE);
                    }
                }
                break;
            // Tapping the overlay closes the comment input: the overlay hides, the bottom action
            // bar returns and the keyboard is dismissed.
            case R.id.comment_layout:
                commentLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                ViewUtils.hideIMEInThisActivity(DynamicDetailActivity.this, commentEdit);
                break;
            case R.id.comment_button:
                if(dynamicModel != null){
                    sendComment();
                }
                break;
            // Updates the screen before the server answers by flipping is_like, changing the count
            // and updating the icon and tab label. For example, a liked post with 1 like goes to 0
            // and the label becomes "赞" with no number; a post with 0 likes goes to 1 and the
            // label becomes "赞 1". A detail refresh then replaces the like list.
            case R.id.like_bottom_layout:
                if (dynamicModel != null) {
                    if (dynamicModel.isIs_like()) {
                        dynamicModel.setIs_like(false);
                        dynamicModel.setLikes_count(dynamicModel.getLikes_count() - 1);
                        likeBottomButton.setImageResource(R.drawable.dynamic_click_like);
                        if(dynamicModel.getLikes_count() > 0){
                            likeModText.setText("赞 " + String.valueOf(dynamicModel.getLikes_count()));
                        }else{
                            likeModText.setText("赞");
                        }
                        likeCommentPresenter.toUnLike(dynamicModel.getId());
                    } else {
                        dynamicModel.setIs_like(true);
                        dynamicModel.setLikes_count(dynamicModel.getLikes_count() + 1);
                        likeBottomButton.setImageResource(R.drawable.dynamic_liked);
                        likeModText.setText("赞 " + String.valueOf(dynamicModel.getLikes_count()));
                        likeCommentPresenter.toLike(dynamicModel.getId());
                    }
                    // requestType must be set before the refresh so that showDataList takes the
                    // like-only branch.
                    requestType = 1;
                    dynamicPresenter.getDynamicDetail(dynamicId, false);
                }
                break;
            // Opens the comment input with the plain comment hint and shows the keyboard; the
            // reply state left by an earlier reply tap is not changed here.
            case R.id.comment_bottom_text:
                bottomLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                ViewUtils.showIMEInThisActivity(DynamicDetailActivity.this, commentEdit);
                commentEdit.setHint("评论一下吧~");
                break;
            case R.id.repeat_bottom_text:
                showShareOptionPopup();
                break;
            // The popup gets the author's follow flag (kept current by the CareAndUnCareEveBus
            // handler), whether the viewer wrote the post, and whether the outer post is a Story.
            case R.id.right_button:
                if(dynamicModel != null){
                    boolean isCare = dynamicModel.getUser().is_followed();
                    boolean isOwner = false;
                    if (dynamicModel.getUser().getId() == currentUserId) {
                        isOwner = true;
                    }
                    showMoreOptionPopup(dynamicModel.getActivityable_type().equals("Story"), isCare, isOwner);
                }
                break;
            // Uses the nested post's type for a repost. For ActPhoto this cell holds a single
            // image (see the one-image case in updateRepeatLayout), so the viewer opens with just
            // that full-size image; for ActVideo the network check decides whether playback starts
            // at once.
            case R.id.video_layout:
                if(dynamicModel != null){
                    //获取嵌套动态类型
                    String nestedDyType = "";
                    if (!dynamicModel.getActivityable_type().equals("Activity")) {
                        //非嵌套
                        nestedDyType = dynamicModel.getActivityable_type();
                    } else {
                        nestedDyType = dynamicModel.getNested_activityable().getActivityable_type();
                    }

                    switch (nestedDyType) {
                        case "ActPhoto":
                            List<NativePhotoModel> dataLists = new ArrayList<>();
                            NativePhotoModel photoModel = new NativePhotoModel();
                            photoModel.setPath(activityable.getImage().getUrl());
                            dataLists.add(photoModel);
                            ToggleActivityUtils.toDyPhotoScanActivity(DynamicDetailActivity.this, dataLists, 0, 6);
                            break;
                        case "ActVideo":
                            checkVideoPlayHint();
                            break;
                    }
                }
                break;
            // Needs both the post, for its share URL, and the body, for the track URL and uuid.
            case R.id.trail_layout:
                if(dynamicModel != null && activityable != null){
                    ToggleActivityUtils.toTrailDetailActivity(this, activityable.getTrack_detail_url(), dynamicModel.getShare_url(),
                            activityable.getTrack_uuid());
                }
                break;
            case R.id.portrait_image:
                if(dynamicModel != null){
                    ToggleActivityUtils.toPersonalCenterActivity(this, dynamicModel.getUser().getUuid());
                }
                break;
            // Shows gradeDesc as the title and the body's skill-level text as the message.
            case R.id.grade_layout:
                ViewUtils.showTextDiaog(DynamicDetailActivity.this, View.inflate(this, R.layout.custom_text_dialog_layout,
                        null), gradeDesc, activityable.getSkill_level_desc());
                break;
            // Grid taps map a cell to its image index using the same cell order updateRepeatLayout
            // puts into imageViews. The first two cells of the two-cell row are always images 0
            // and 1.
            case R.id.one_image_4:
                openImageScan(imageViews, activityable.getImages(), 0);
                break;
            case R.id.two_image_4:
                openImageScan(imageViews, activityable.getImages(), 1);
                break;
            // With 2 images this cell is first, so the default 0 applies; with 3 images it follows
            // threeImage (index 1), and with 4 it is the third cell (index 2).
            case R.id.three_image_4:
                switch (activityable.getImages().size()) {
                    case 3:
                        imageIndex = 1;
                        break;
                    case 4:
                        imageIndex = 2;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            // Last cell of the two-cell row: index 1 for 2 images, 2 for 3 images and 3 for 4
            // images.
            case R.id.four_image_4:
                switch (activityable.getImages().size()) {
                    case 2:
                        imageIndex = 1;
                        break;
                    case 3:
                        imageIndex = 2;
                        break;
                    case 4:
                        imageIndex = 3;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            // sevenImage is the first cell only in the seven-image layout.
            case R.id.seven_image:
                openImageScan(imageViews, activityable.getImages(), 0);
                break;
            // The three cells of the six-image top row are always images 0 to 2.
            case R.id.one_image_6:
                openImageScan(imageViews, activityable.getImages(), 0);
                break;
            case R.id.two_image_6:
                openImageScan(imageViews, activityable.getImages(), 1);
                break;
            case R.id.three_image_6:
                openImageScan(imageViews, activityable.getImages(), 2);
                break;
            // The two cells of the eight-image top row are always images 0 and 1.
            case R.id.one_image_8:
                openImageScan(imageViews, activityable.getImages(), 0);
                break;
            case R.id.two_image_8:
                openImageScan(imageViews, activityable.getImages(), 1);
                break;
            // With 5 images this row follows two cells (index 2), with 6 it follows three (index
            // 3), and with 9 it is the first row (default 0).
            case R.id.one_image_9:
                switch (activityable.getImages().size()) {
                    case 5:
                        imageIndex = 2;
                        break;
                    case 6:
                        imageIndex = 3;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            // Second cell of the three-cell row: index 3 for 5 images, 4 for 6 images and 1 for 9
            // images.
            case R.id.two_image_9:
                switch (activityable.getImages().size()) {
                    case 5:
                        imageIndex = 3;
                        break;
                    case 6:
                        imageIndex = 4;
                        break;
                    case 9:
                        imageIndex = 1;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            // Third cell of the three-cell row: index 4 for 5 images, 5 for 6 images and 2 for 9
            // images.
            case R.id.three_image_9:
                switch (activityable.getImages().size()) {
                    case 5:
                        imageIndex = 4;
                        break;
                    case 6:
                        imageIndex = 5;
                        break;
                    case 9:
                        imageIndex = 2;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            // The lower six cells start after one cell for 7 images (sevenImage), after two for 8
            // (the eight-image row) and after three for 9. So fourImage9 is index 1, 2 or 3, and
            // the cases below add 1 for each later cell.
            case R.id.four_image_9:
                switch (activityable.getImages().size()) {
                    case 7:
                        imageIndex = 1;
                        break;
                    case 8:
                        imageIndex = 2;
                        break;
                    case 9:
                        imageIndex = 3;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            case R.id.five_image_9:
                switch (activityable.getImages().size()) {
                    case 7:
                        imageIndex = 2;
                        break;
                    case 8:
                        imageIndex = 3;
                        break;
                    case 9:
                        imageIndex = 4;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            case R.id.six_image_9:
                switch (activityable.getImages().size()) {
                    case 7:
                        imageIndex = 3;
                        break;
                    case 8:
                        imageIndex = 4;
                        break;
                    case 9:
                        imageIndex = 5;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            case R.id.seven_image_9:
                switch (activityable.getImages().size()) {
                    case 7:
                        imageIndex = 4;
                        break;
                    case 8:
                        imageIndex = 5;
                        break;
                    case 9:
                        imageIndex = 6;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            case R.id.eight_image_9:
                switch (activityable.getImages().size()) {
                    case 7:
                        imageIndex = 5;
                        break;
                    case 8:
                        imageIndex = 6;
                        break;
                    case 9:
                        imageIndex = 7;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            case R.id.nine_image_9:
                switch (activityable.getImages().size()) {
                    case 7:
                        imageIndex = 6;
                        break;
                    case 8:
                        imageIndex = 7;
                        break;
                    case 9:
                        imageIndex = 8;
                        break;
                }
                openImageScan(imageViews, activityable.getImages(), imageIndex);
                break;
            // Retries the first-load request only when a network is available; otherwise a toast
            // is shown and the placeholder stays.
            case R.id.refresh_button:
                if(NetWorkUtils.isNetworkConnected()){
                    dynamicPresenter.getDynamicDetail(dynamicId, true);
                }else{
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
            // Opens the article screen with the body URL, the post id and 0; the match card
            // further down opens the same screen with the match name and 1.
            case R.id.article_layout:
                if(activityable != null){
                    ToggleActivityUtils.toArticleDetailActivity(this, activityable.getUrl(),
                            dynamicId, 0);
                }
                break;
            // Only the author of a finished upgrade vote gets this listener (see updateUpgradeUI);
            // it opens the teaching-type screen for the body's source video.
            case R.id.apply_text:
                if(dynamicModel != null && activityable != null && activityable.getSource_video() != null){
                    ToggleActivityUtils.toSelectTeachTypeActivity(this, "",
                            activityable.getSource_video().getId(), 0);
                }
                break;
            // The agreement list opens with 1 from the success bar and the first progress row, and
            // with 2 from the failure bar and the second progress row.
            case R.id.success_progress:
                if(dynamicModel != null){
                    ToggleActivityUtils.toAgreementListActivity(this, activityable.getId(), 1);
                }
                break;
            case R.id.failure_progress:
                if(dynamicModel != null){
                    ToggleActivityUtils.toAgreementListActivity(this, activityable.getId(), 2);
                }
                break;
            case R.id.one_upgrade_text:
                ViewUtils.showTextDiaog(DynamicDetailActivity.this, View.inflate(this, R.layout.custom_text_dialog_layout,
                        null), gradeDesc, activityable.getSkill_level_desc());
                break;
            case R.id.one_progress_layout:
                if(dynamicModel != null){
                    ToggleActivityUtils.toAgreementListActivity(this, activityable.getId(), 1);
                }
                break;
            case R.id.two_progress_layout:
                if(dynamicModel != null){
                    ToggleActivityUtils.toAgreementListActivity(this, activityable.getId(), 2);
                }
                break;
            // Both vote buttons do nothing until a post is loaded; the checks and the toggle logic
            // are in agreeApply and disagreeApply.
            case R.id.disagree_button:
                if(dynamicModel != null){
                    disagreeApply();
                }
                break;
            case R.id.agree_button:
                if(dynamicModel != null){
                    agreeApply();
                }
                break;
            // Shown instead of the vote buttons to the author while voting is still open, and it
            // leads to the same screen as apply_text.
            case R.id.teach_text:
                if(dynamicModel != null && activityable != null && activityable.getSource_video() != null){
                    ToggleActivityUtils.toSelectTeachTypeActivity(this, "",
                            activityable.getSource_video().getId(), 0);
                }
                break;
            case R.id.match_layout:
                if(activityable != null){
                    ToggleActivityUtils.toArticleDetailActivity(this, activityable.getUrl(),
                            activityable.getName(), 1);
                }
                break;
        }
    }

    /**
     * When the device is not on Wi-Fi and the global AppConstants.VIDEO_4G_FLOW_HINT flag is set,
     * a confirmation dialog is shown first. Confirming clears the flag for the whole process, so
     * later videos on any screen play without asking; cancelling only closes the dialog.
     */
    private void checkVideoPlayHint() {
        if (!NetWorkUtils.isWifiConnected() && AppConstants.VIDEO_4G_FLOW_HINT) {
            View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.closePromptDiaog();
                    if (v.getId() == R.id.bt_ok) {
                        AppConstants.VIDEO_4G_FLOW_HINT = false;
                        if (activityable != null) {
                            videoCoverLayout.setVisibility(View.GONE);
                            videoPlayerLayout.setVisibility(View.VISIBLE);
                            // Swaps the cover for the player frame before playVideo, so the player
                            // view is visible when playback starts.
                            playVideo(activityable.getSource_video().getAttachment().getUrl());
                        }
                    }
                }
            }, this, view, getResources().getString(R.string.play_video_hint), "取消", "继续播放");
        } else {
            if (activityable != null) {
                videoCoverLayout.setVisibility(View.GONE);
                videoPlayerLayout.setVisibility(View.VISIBLE);
                playVideo(activityable.getSource_video().getAttachment().getUrl());
            }
        }
    }

    /**
     * Answer to a refresh sent after a like or a comment. It replaces dynamicModel but keeps the
     * existing activityable and header, and requestType chooses which list is rebuilt.
     */
    @Override
    public void showDataList(DynamicListModel.DataBean data) {
        if(data != null && data.getActivity() != null){
            if(!mIsViewDestroyed){
                dynamicModel = data.getActivity();
                noDataHintText.setVisibility(View.GONE);
                // Like branch: refills the like list and shows the empty hint only if the like tab
                // is the visible one.
                if (requestType == 1) {
                    likeAdapter.fillData(data.getActivity().getLikes(), true);
                    if (likeRecycler.getVisibility() == View.VISIBLE && (data.getActivity().getLikes() == null
                            || data.getActivity().getLikes().size() <= 0)) {
                        noDataHintText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Comment branch: closes the input and keyboard, refills the comments, scrolls
                    // to the newest, updates the tab count and clears the reply state so the next
                    // comment is not a reply.
                    ViewUtils.hideIMEInThisActivity(this, commentEdit);
                    commentLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    commentAdapter.fillData(data.getActivity().getComments(), true);
                    // A size minus 1 of 0 or more means the list has at least one comment; this
                    // branch expects getComments to be non-null.
                    if (data.getActivity().getComments().size() - 1 >= 0) {
                        commentRecycler.smoothScrollToPosition(data.getActivity().getComments().size() - 1);
                    }
                    // Unlike showData, this label always carries the number, so an emptied list
                    // reads "评论 0".
                    commentModText.setText("评论 " + String.valueOf(dynamicModel.getComments_count()));
                    isReplying = false;
                    replyUserId = 0;
                    commentEdit.setText("");
                    commentEdit.setHint("评论一下吧~");
                }
            }
        }
    }

    /**
     * Full render of a freshly loaded post. A state above 0 only shows the deleted notice and
     * keeps dynamicModel as it was; otherwise the header, text, skill badges, media body, counters
     * and both lists are filled in that order.
     */
    @Override
    public void showData(DynamicModel dynamicInfo) {
        if(dynamicInfo != null){
            if(!mIsViewDestroyed){
                noLayout.setVisibility(View.GONE);
                if(dynamicInfo.getState() > 0){
                    deleteHintLayout.setVisibility(View.VISIBLE);
                }else{
                    deleteHintLayout.setVisibility(View.GONE);
                    this.dynamicModel = dynamicInfo;
                    if(dynamicInfo.getUser() != null){
                        if(dynamicInfo.getUser().getAvatar() != null && dynamicInfo.getUser().getAvatar().getX200() != null){
                            ImageUtils.showNetworkImg(DynamicDetailActivity.this, portraitImage,
                                    dynamicInfo.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                        }else{
                            portraitImage.setImageResource(R.drawable.default_portrait);
                        }
                        // Gender 1 and 2 get their own avatar border colors; any other value keeps
                        // the border color from the layout.
                        switch (dynamicInfo.getUser().getGender()) {
                            case 1:
                                portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_2196f3));
                                break;
                            case 2:
                                portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_e858fd));
                                break;
                        }

                        userNameText.setText(dynamicInfo.getUser().getNickname());
                        if(dynamicInfo.getUser().getClub() != null && dynamicInfo.getUser().getClub().getName() != null){
                            clubNameText.setVisibility(View.VISIBLE);
                            clubNameText.setText("来自" + dynamicInfo.getUser().getClub().getName());
                        }else{
                            clubNameText.setVisibility(View.GONE);
                        }
                        if (dynamicInfo.getUser().getKol() != null) {
                            teacherImage.setVisibility(View.VISIBLE);
                            ImageUtils.showNetworkImg(DynamicDetailActivity.this, teacherImage,
                                    dynamicInfo.getUser().getKol().getFull_logo().getUrl(), R.drawable.default_logo);
                        } else {
                            teacherImage.setVisibility(View.GONE);
                        }
                    }

                    // Only the first ski area is shown in the header line.
                    publishTimeText.setText(dynamicInfo.getCreated_at_str());
                    if(dynamicInfo.getSki_ranches() != null && dynamicInfo.getSki_ranches().size() > 0){
                        locationText.setVisibility(View.VISIBLE);
                        locationText.setText(dynamicInfo.getSki_ranches().get(0).getName());
                    }else{
                        locationText.setVisibility(View.GONE);
                    }
                    // The reminder line is only ever made visible; when the string is empty its
                    // visibility stays as the layout set it.
                    if(dynamicInfo.getRemind_str() != null && !dynamicInfo.getRemind_str().equals("")){
                        remindText.setVisibility(View.VISIBLE);
                        remindText.setText(dynamicInfo.getRemind_str());
                    }
                    // The text is the topic titles joined with nothing between them, followed by
                    // the description. Each title gets a clickable ClickText span carrying its
                    // topic id, laid end to end: titles of length 3 and 5 give spans [0,3) and
                    // [3,8), and the description starts at offset 8.
                    int startSize = 0;
                    String topicTitles = "";
                    if(dynamicInfo.getTopics() != null && dynamicInfo.getTopics().size() > 0){
                        topicTitles = "";
                        for(DynamicModel.TempBean bean : dynamicInfo.getTopics()){
                            topicTitles += bean.getTitle();
                            // Topics flagged for statistics send one view event to each analytics
                            // library, named from the title; the first name has spaces removed and
                            // the second keeps the title as it is.
                            if(bean.isOpen_statistics()){
                                //友盟统计，话题埋点
                                UMADplus.track(this, "话题_" + bean.getTitle().replaceAll(" ", "") + "_浏览");
                                //talkingdata统计
                                TCAgent.onEvent(DynamicDetailActivity.this, "话题_" + bean.getTitle() + "_浏览");
                            }
                        }
                    }
                    String contentStr = topicTitles;
                    if (dynamicInfo.getDesc() != null && !dynamicInfo.getDesc().equals("")) {
                        contentStr = contentStr + dynamicInfo.getDesc();
                    }
                    if(contentStr != null && !contentStr.equals("")){
                        describeText.setVisibility(View.VISIBLE);
                        if(topicTitles.length() > 0){
                            SpannableString ss = new SpannableString(contentStr);
                            startSize = 0;
                            for (int i = 0; i < dynamicInfo.getTopics().size(); i++) {
                                ss.setSpan(new ClickText(DynamicDetailActivity.this, dynamicInfo.getTopics().get(i).getId()), startSize,
                                        startSize + dynamicInfo.getTopics().get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startSize += dynamicInfo.getTopics().get(i).getTitle().length();
                            }
                            describeText.setText(ss);
                            // LinkMovementMethod makes the topic spans respond to taps, and the
                            // transparent highlight keeps a tap from leaving a colored block
                            // behind.
                            describeText.setMovementMethod(LinkMovementMethod.getInstance());
                            describeText.setHighlightColor(Color.TRANSPARENT);
                        }else{
                            describeText.setText(contentStr);
                        }
                    }else{
                        describeText.setVisibility(View.GONE);
                    }
                    // When both skill levels are 0, one "0级" badge is shown on the side chosen by
                    // preference 1 or 2, and any other preference leaves both badges unchanged.
                    // Otherwise each nonzero level gets its own badge; the first badge is hidden
                    // with INVISIBLE, keeping its space, and the second with GONE.
                    if (dynamicInfo.getUser().getSnow_skill_level() == 0
                            && dynamicInfo.getUser().getSki_skill_level() == 0) {
                        switch (dynamicInfo.getUser().getPreference()) {
                            case 1:
                                oneBoardText.setVisibility(View.VISIBLE);
                                twoBoardText.setVisibility(View.GONE);
                                oneBoardText.setText("0级");
                                break;
                            case 2:
                                twoBoardText.setVisibility(View.VISIBLE);
                                oneBoardText.setVisibility(View.INVISIBLE);
                                twoBoardText.setText("0级");
                                break;
                        }
                    } else {
                        if (dynamicInfo.getUser().getSnow_skill_level() != 0) {
                            oneBoardText.setVisibility(View.VISIBLE);
                            oneBoardText.setText(String.valueOf(dynamicInfo.getUser().getSnow_skill_level()) + "级");
                        } else {
                            oneBoardText.setVisibility(View.INVISIBLE);
                        }
                        if (dynamicInfo.getUser().getSki_skill_level() != 0) {
                            twoBoardText.setVisibility(View.VISIBLE);
                            twoBoardText.setText(String.valueOf(dynamicInfo.getUser().getSki_skill_level()) + "级");
                        } else {
                            twoBoardText.setVisibility(View.GONE);
                        }
                    }
                    //嵌套转发判断
                    if (!dynamicInfo.getActivityable_type().equals("Activity")) {
                        //非嵌套
                        activityUser = dynamicInfo.getUser();
                        // activityable and activityUser must be set before updateRepeatLayout,
                        // which renders from them.
                        activityable = dynamicInfo.getActivityable();
                        updateRepeatLayout(false);
                    } else {
                        activityUser = dynamicInfo.getNested_activityable().getUser();
                        activityable = dynamicInfo.getNested_activityable().getActivityable();
                        updateRepeatLayout(true);
                    }
                    // With no comments the tab shows just "评论"; the like label follows the same
                    // rule unless the viewer has liked the post, in which case the count is always
                    // shown.
                    if(dynamicModel.getComments_count() > 0){
                        commentModText.setText("评论 " + String.valueOf(dynamicModel.getComments_count()));
                    }else{
                        commentModText.setText("评论");
                    }
                    if(dynamicModel.isIs_like()){
                        likeBottomButton.setImageResource(R.drawable.dynamic_liked);
                        likeModText.setText("赞 " + String.valueOf(dynamicModel.getLikes_count()));
                    }else{
                        likeBottomButton.setImageResource(R.drawable.dynamic_click_like);
                        if(dynamicModel.getLikes_count() > 0){
                            likeModText.setText("赞 " + String.valueOf(dynamicModel.getLikes_count()));
                        }else{
                            likeModText.setText("赞");
                        }
                    }
                    // Both empty checks write the same hint and the comment check runs second, so
                    // after a full render the hint shows whether the comment list is empty. An
                    // empty list is not passed to its adapter.
                    if (dynamicModel.getLikes() == null || dynamicModel.getLikes().size() <= 0) {
                        noDataHintText.setVisibility(View.VISIBLE);
                    } else {
                        noDataHintText.setVisibility(View.GONE);
                        likeAdapter.fillData(dynamicModel.getLikes(), true);
                    }
                    if (dynamicModel.getComments() == null || dynamicModel.getComments().size() <= 0) {
                        noDataHintText.setVisibility(View.VISIBLE);
                    } else {
                        noDataHintText.setVisibility(View.GONE);
                        commentAdapter.fillData(dynamicModel.getComments(), true);
                    }
                }
            }
        }
    }

    /**
     * First chooses the frame around the body. A repost whose original has a state above 0 shows
     * only the deleted notice and leaves nestedType empty, so the switch below matches no case and
     * no body is drawn. Then it renders the body for one of six types: ActPhoto, Story, ActVideo,
     * Track, ActUrl or OnlineGame.
     */
    private void updateRepeatLayout(boolean isNested) {
        // The vote card is hidden first; only the ActVideo branch can show it again, through
        // updateUpgradeUI.
        agreeLayout.setVisibility(View.GONE);
        String nestedType = "";
        if (isNested && dynamicModel.getNested_activityable().getState() > 0) {
            deleteHintText.setVisibility(View.VISIBLE);
            repeatLayout.setVisibility(View.GONE);
        } else {
            deleteHintText.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.VISIBLE);
            // A plain post has no repost header, a transparent background and no click action on
            // the body, and the divider below stays visible.
            if (!isNested) {
                nestedType = dynamicModel.getActivityable_type();
                repeatTopLayout.setVisibility(View.GONE);
                repeatLayout.setBackgroundResource(R.color.color_00000000);
                viewBottom.setVisibility(View.VISIBLE);
                repeatLayout.setOnClickListener(null);
            } else {
                // A repost gets a grey card with the original author's name and the original's
                // topics and description. Tapping the card opens the original post's detail
                // screen, or the story detail screen when the original is a Story.
                nestedType = dynamicModel.getNested_activityable().getActivityable_type();
                repeatTopLayout.setVisibility(View.VISIBLE);
                repeatLayout.setBackgroundResource(R.color.color_eef1f2);
                viewBottom.setVisibility(View.GONE);

                repeatUserNameText.setText(dynamicModel.getNested_activityable().getUser().getNickname());
                String tipText = "";
                if (dynamicModel.getNested_activityable().getTopics() != null && dynamicModel.getNested_activityable().getTopics().size() > 0) {
                    tipText = "";
                    for (DynamicModel.TempBean bean : dynamicModel.getNested_activityable().getTopics()) {
                        tipText = tipText + bean.getTitle();
                    }
                }
                String descText = "";
                if (dynamicModel.getNested_activityable().getDesc() != null && !dynamicModel.getNested_activityable().getDesc().equals("")) {
                    descText = "" + dynamicModel.getNested_activityable().getDesc();
                }
                String fullText = tipText + descText;
                if(fullText != null && !fullText.equals("")){
                    // Topics are colored with the accent color and the description with the body
                    // color. The description goes through htmlEncode so any markup characters in
                    // it show as plain text.
                    String htmlString = "<font color='#25b8c9'>" + tipText + "</font><font color='#333333'>" +
                            TextUtils.htmlEncode(descText) + "</font>";
                    repeatDesText.setVisibility(View.VISIBLE);
                    repeatDesText.setText(Html.fromHtml(htmlString));
                }else{
                    repeatDesText.setVisibility(View.GONE);
                }

                // The type is copied into a final local because the anonymous listener below reads
                // it after this method returns.
                final String finalNestedType = nestedType;
                repeatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!finalNestedType.equals("Story")) {
                            ToggleActivityUtils.toDynamicDetailActivity(DynamicDetailActivity.this,
                                    dynamicModel.getNested_activityable().getUuid());
                        } else {
                            ToggleActivityUtils.toStoryDetailActivity(DynamicDetailActivity.this, dynamicModel, 2);
                        }
                    }
                });
            }
        }

        // Every branch sets the visibility of each body card, so a card left visible by an earlier
        // render is hidden again.
        switch (nestedType) {
            case "ActPhoto":
                storyLayout.setVisibility(View.GONE);
                articleLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.GONE);
                trailLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                otherImageLayout.setVisibility(View.VISIBLE);
                viewTempHeight.setVisibility(View.VISIBLE);
                // Each count shows a set of row layouts and appends their cells to imageViews in
                // display order. For example, 5 images use the two-cell row (oneImage4, twoImage4)
                // followed by the three-cell row (oneImage9 to threeImage9), giving indexes 0 to
                // 4.
                switch (activityable.getImages().size()) {
                    // A single image reuses the video frame without the play icon and is scaled
                    // using its stored width and height; the grid stays hidden.
                    case 1:
                        videoLayout.setVisibility(View.VISIBLE);
                        videoIconImage.setVisibility(View.GONE);
                        videoCoverLayout.setVisibility(View.VISIBLE);
                        videoPlayerLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        if (activityable.getImages() != null &&
                                activityable.getImages().get(0).getImage().getX400() != null) {
                            ImageUtils.showNetImgScale(DynamicDetailActivity.this, videoImage, activityable.getImages().get(0).getImage()
                                            .getX400(), R.drawable.dynamic_default_image, activityable.getImages().get(0).getWidth(),
                                    activityable.getImages().get(0).getHeight());
                        } else {
                            videoImage.setImageResource(R.drawable.dynamic_default_image);
                        }
                        break;
                    case 2:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.GONE);
                        twoOtherLayout.setVisibility(View.VISIBLE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.GONE);
                        nineOtherLayout.setVisibility(View.GONE);
                        // Two images use only the right-hand pair of the two-cell layout, so
                        // threeImage4 becomes index 0 and fourImage4 index 1.
                        imageViews.add(threeImage4);
                        imageViews.add(fourImage4);
                        break;
                    case 3:
                        threeImage.setVisibility(View.VISIBLE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.GONE);
                        twoOtherLayout.setVisibility(View.VISIBLE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.GONE);
                        nineOtherLayout.setVisibility(View.GONE);
                        imageViews.add(threeImage);
                        imageViews.add(threeImage4);
                        imageViews.add(fourImage4);
                        break;
                    case 4:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.VISIBLE);
                        twoOtherLayout.setVisibility(View.VISIBLE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.GONE);
                        nineOtherLayout.setVisibility(View.GONE);
                        imageViews.add(oneImage4);
                        imageViews.add(twoImage4);
                        imageViews.add(threeImage4);
                        imageViews.add(fourImage4);
                        break;
                    case 5:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.VISIBLE);
                        twoOtherLayout.setVisibility(View.GONE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.VISIBLE);
                        nineOtherLayout.setVisibility(View.GONE);
                        imageViews.add(oneImage4);
                        imageViews.add(twoImage4);
                        imageViews.add(oneImage9);
                        imageViews.add(twoImage9);
                        imageViews.add(threeImage9);
                        break;
                    case 6:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.GONE);
                        twoOtherLayout.setVisibility(View.GONE);
                        sixLayout.setVisibility(View.VISIBLE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.VISIBLE);
                        nineOtherLayout.setVisibility(View.GONE);
                        imageViews.add(oneImage6);
                        imageViews.add(twoImage6);
                        imageViews.add(threeImage6);
                        imageViews.add(oneImage9);
                        imageViews.add(twoImage9);
                        imageViews.add(threeImage9);
                        break;
                    case 7:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.VISIBLE);
                        twoLayout.setVisibility(View.GONE);
                        twoOtherLayout.setVisibility(View.GONE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.GONE);
                        nineOtherLayout.setVisibility(View.VISIBLE);
                        imageViews.add(sevenImage);
                        imageViews.add(fourImage9);
                        imageViews.add(fiveImage9);
                        imageViews.add(sixImage9);
                        imageViews.add(sevenImage9);
                        imageViews.add(eightImage9);
                        imageViews.add(nineImage9);
                        break;
                    case 8:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.GONE);
                        twoOtherLayout.setVisibility(View.GONE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.VISIBLE);
                        nineLayout.setVisibility(View.GONE);
                        nineOtherLayout.setVisibility(View.VISIBLE);
                        imageViews.add(oneImage8);
                        imageViews.add(twoImage8);
                        imageViews.add(fourImage9);
                        imageViews.add(fiveImage9);
                        imageViews.add(sixImage9);
                        imageViews.add(sevenImage9);
                        imageViews.add(eightImage9);
                        imageViews.add(nineImage9);
                        break;
                    case 9:
                        threeImage.setVisibility(View.GONE);
                        sevenImage.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.GONE);
                        twoOtherLayout.setVisibility(View.GONE);
                        sixLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.VISIBLE);
                        nineOtherLayout.setVisibility(View.VISIBLE);
                        imageViews.add(oneImage9);
                        imageViews.add(twoImage9);
                        imageViews.add(threeImage9);
                        imageViews.add(fourImage9);
                        imageViews.add(fiveImage9);
                        imageViews.add(sixImage9);
                        imageViews.add(sevenImage9);
                        imageViews.add(eightImage9);
                        imageViews.add(nineImage9);
                        break;
                }

                // For 2 to 9 images imageViews holds one cell per image, and each cell loads its
                // 400-size thumbnail or the default card. A single image was already drawn into
                // videoImage above.
                if (activityable.getImages().size() != 1) {
                    for (int i = 0; i < activityable.getImages().size(); i++) {
                        if (activityable.getImages().get(i) != null &&
                                activityable.getImages().get(i).getImage().getX400() != null) {
                            ImageUtils.showNetworkImg(DynamicDetailActivity.this, imageViews.get(i), activityable.getImages()
                                    .get(i).getImage().getX400(), R.drawable.default_card);
                        } else {
                            imageViews.get(i).setImageResource(R.drawable.default_card);
                        }
                    }
                }
                break;
            // Story card: the cover comes from the first resource according to its kind (picture
            // attachment, video cover or track image, otherwise the default card). The title is
            // the post's own description, or the original's for a repost, and the ski areas are
            // joined with four spaces, so "A" and "B" give "A    B    ".
            case "Story":
                storyLayout.setVisibility(View.VISIBLE);
                articleLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.GONE);
                trailLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                otherImageLayout.setVisibility(View.GONE);
                viewTempHeight.setVisibility(View.GONE);
                locationText.setVisibility(View.GONE);
                repeatDesText.setVisibility(View.GONE);
                if (activityable.getResources() != null && activityable.getResources().size() > 0) {
                    StoryNetModel storyCoverModel = activityable.getResources().get(0);
                    switch (storyCoverModel.getResource_able_type()) {
                        case "Picture":
                            if(activityable.getResources().get(0).getResource_able().getAttachment() != null
                                    && activityable.getResources().get(0).getResource_able().getAttachment().getX400() != null){
                                ImageUtils.showNetworkImg(DynamicDetailActivity.this, coverImage, activityable.getResources().get(0)
                                        .getResource_able().getAttachment().getX400(), R.drawable.default_card);
                            }else{
                                coverImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                        case "Video":
                            if (activityable.getResources().get(0).getResource_able().getCover() != null
                                    && activityable.getResources().get(0).getResource_able().getCover().getX400() != null) {
                                ImageUtils.showNetworkImg(DynamicDetailActivity.this, coverImage, activityable.getResources().get(0)
                                        .getResource_able().getCover().getX400(), R.drawable.default_card);
                            } else {
                                coverImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                        case "Track":
                            if (activityable.getResources().get(0).getResource_able().getTrack_image_url() != null) {
                                ImageUtils.showNetworkImg(DynamicDetailActivity.this, coverImage, activityable.getResources().get(0)
                                        .getResource_able().getTrack_image_url(), R.drawable.default_card);
                            } else {
                                coverImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                        default:
                            coverImage.setImageResource(R.drawable.default_card);
                            break;
                    }
                    if (!isNested) {
                        storyTitleText.setText("" + dynamicModel.getDesc());
                        // For a plain story the description is already the card title, so the
                        // header text is hidden to avoid showing it twice.
                        describeText.setVisibility(View.GONE);
                    } else {
                        storyTitleText.setText("" + dynamicModel.getNested_activityable().getDesc());
                    }
                    if(dynamicModel.getSki_ranches() != null && dynamicModel.getSki_ranches().size() > 0){
                        String locationTxt = "";
                        for (DynamicModel.TempBean rantchesModel : dynamicModel.getSki_ranches()) {
                            locationTxt += (rantchesModel.getName() + "    ");
                        }
                        stroyLocationText.setText(locationTxt);
                        stroyLocationText.setVisibility(View.VISIBLE);
                    }else{
                        stroyLocationText.setVisibility(View.GONE);
                    }
                }
                break;
            // Video body: the cover and play icon are shown and the player stays hidden until a
            // tap. The controller listener lets the thin bar swap with the full controls, and
            // updateUpgradeUI then decides whether the vote card appears.
            case "ActVideo":
                storyLayout.setVisibility(View.GONE);
                articleLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.GONE);
                trailLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                otherImageLayout.setVisibility(View.GONE);
                videoCoverLayout.setVisibility(View.VISIBLE);
                videoPlayerLayout.setVisibility(View.GONE);
                videoPlayer.setControllerVisibilityListener(this);
                videoPlayer.requestFocus();

                if (activityable != null && activityable.getSource_video() != null &&
                        activityable.getSource_video().getCover() != null && activityable.getSource_video().getCover().getX400() != null) {
                    ImageUtils.showNetImgSquare(DynamicDetailActivity.this, videoImage, activityable.getSource_video()
                            .getCover().getX400(), R.drawable.dynamic_default_image);
                } else {
                    videoImage.setImageResource(R.drawable.dynamic_default_image);
                }
                updateUpgradeUI();
                break;
            // The track text is a server template containing placeholder words. "nickname" is
            // removed and the other five placeholders become "&", so "nickname s0 fall_down_count
            // s1 duration s2 ski_distance_kilometer s3 top_speed_km_per_hour s4 created_at s5"
            // splits into s0 to s5. The real values are then inserted between the pieces, with the
            // numbers highlighted.
            case "Track":
                storyLayout.setVisibility(View.GONE);
                articleLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.GONE);
                trailLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                otherImageLayout.setVisibility(View.GONE);
                viewTempHeight.setVisibility(View.GONE);
                String text = activityable.getTrack_desc();
                String text1 = text.replace("nickname", "");
                String text2 = text1.replace("fall_down_count", "&");
                String text3 = text2.replace("duration", "&");
                String text4 = text3.replace("ski_distance_kilometer", "&");
                String text5 = text4.replace("top_speed_km_per_hour", "&");
                String text6 = text5.replace("created_at", "&");
                String[] trailNumber = text6.split("&");
                // At least five pieces are needed for trailNumber[0] to [4]; a template that
                // splits into fewer falls back to the post's plain description.
                if (trailNumber.length >= 5) {
                    //split 丢弃末尾空串，模板以 created_at 结尾时没有第六段
                    String tailText = trailNumber.length > 5 ? trailNumber[5] : "";
                    String htmlString = "<font color='#333333'>" +
                            TextUtils.htmlEncode(String.valueOf(activityUser.getNickname())) +
                            trailNumber[0] + "</font><font color='#25b8c9'><b><big> " +
                            activityable.getFall_down_count() + " </big></b></font>" + "<font color='#333333'>" +
                            trailNumber[1] + DateUtil.companyTimeNoSecond(activityable.getDuration()) + trailNumber[2] +
                            "</font><font color='#25b8c9'><b><big> " + activityable.getSki_distance_kilometer() +
                            " </big></b></font><font color='#333333'>" + trailNumber[3] + "</font>" +
                            "<font color='#25b8c9'><b><big> " + activityable.getTop_speed_km_per_hour() + " </big></b></font>" +
                            "<font color='#333333'>" + trailNumber[4] + "</font>" + "<font color='#333333'>" +
                            DateUtil.formatDateLong(activityable.getCreated_at() * 1000L, DateUtil.FORMAT_LONG_No_Second) + "</font>" +
                            "<font color='#333333'>" + tailText + "</font>";
                    trailDetailText.setText(Html.fromHtml(htmlString));
                } else {
                    trailDetailText.setText(dynamicModel.getDesc());
                }

                // The track picture falls back to the default background when its URL is null or
                // empty.
                if (activityable.getTrack_image() != null && !(activityable.getTrack_image().equals(""))) {
                    ImageUtils.showNetworkImg(DynamicDetailActivity.this, imageOne, activityable.getTrack_image(),
                            R.drawable.trail_dy_bg);
                } else {
                    imageOne.setImageResource(R.drawable.trail_dy_bg);
                }
                break;
            // A link body hides the repost header and clears the grey background even for a
            // repost, so a reposted link looks like a plain post. The card shows the cover and
            // title, and its tap opens the article screen.
            case "ActUrl":
                repeatTopLayout.setVisibility(View.GONE);
                repeatLayout.setBackgroundResource(R.color.color_00000000);
                storyLayout.setVisibility(View.GONE);
                articleLayout.setVisibility(View.VISIBLE);
                matchLayout.setVisibility(View.GONE);
                trailLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                otherImageLayout.setVisibility(View.GONE);
                viewTempHeight.setVisibility(View.GONE);

                if(activityable.getCover() != null && activityable.getCover().getX400() != null){
                    ImageUtils.showNetworkImg(DynamicDetailActivity.this, articleImage, activityable.getCover().getX400(),
                            R.drawable.default_card);
                }else{
                    articleImage.setImageResource(R.drawable.default_card);
                }
                if(activityable.getTitle() != null){
                    articleDetailText.setText("" + activityable.getTitle());
                }
                break;
            // Match card: game_type 0 is labeled "个人赛" in one color, and every other value "团体赛"
            // in another.
            case "OnlineGame":
                storyLayout.setVisibility(View.GONE);
                articleLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.VISIBLE);
                trailLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                otherImageLayout.setVisibility(View.GONE);
                viewTempHeight.setVisibility(View.GONE);

                matchTitleText.setText(activityable.getName());
                matchTimeText.setText(DateUtil.formatDateLong(activityable.getStart_at(), DateUtil.FORMAT_LONG_No_Second));
                if(activityable.getGame_type() == 0){
                    matchTypeText.setText("个人赛");
                    matchTypeText.setTextColor(ContextCompat.getColor(this, R.color.color_12aced));
                }else{
                    matchTypeText.setText("团体赛");
                    matchTypeText.setTextColor(ContextCompat.getColor(this, R.color.color_fc9e53));
                }

                if(activityable.getCover() != null && activityable.getCover().getX400() != null){
                    ImageUtils.showNetworkImg(DynamicDetailActivity.this, matchCoverImage, activityable.getCover().getX400(), R.drawable.default_card);
                }else{
                    matchCoverImage.setImageResource(R.drawable.default_card);
                }
                break;
        }
    }

    /**
     * Builds the photo viewer list from every image's full-size URL and its size. When a grid cell
     * exists at the same index, the cell's on-screen size and window position are added too, so
     * the viewer has the thumbnail's geometry. position is the index the viewer opens at.
     */
    private void openImageScan(List<ImageView> imageViews, List<DynamicModel.ActivityableBean.ImagesBean> images, int position) {
        List<NativePhotoModel> dataLists = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            NativePhotoModel photoModel = new NativePhotoModel();
            photoModel.setPath(images.get(i).getImage().getUrl());
            photoModel.setWidth(images.get(i).getWidth());
            photoModel.setHeight(images.get(i).getHeight());

            // Images with no matching cell, such as the single-image case where imageViews is
            // empty, still go into the list, just without position data.
            if (imageViews != null && imageViews.size() > 0 && i < imageViews.size() && imageViews.get(i) != null) {
                photoModel.setPre_width(imageViews.get(i).getWidth());
                photoModel.setPre_height(imageViews.get(i).getHeight());

                int locationPosition[] = new int[2];
                imageViews.get(i).getLocationInWindow(locationPosition);
                int xLocation = locationPosition[0];
                int yLocation = locationPosition[1];

                photoModel.setxLocation(xLocation);
                photoModel.setyLocation(yLocation);
            }

            dataLists.add(photoModel);
        }
        ToggleActivityUtils.toDyPhotoScanActivity(DynamicDetailActivity.this, dataLists, position, 6);
    }

    /**
     * Part of Inter_Dynamic; it does nothing on this screen.
     */
    @Override
    public void noMoreData() {

    }

    /**
     * Server returned no post: the placeholder shows the no-data image and text and hides the
     * refresh button, since retrying the same id is not offered.
     */
    @Override
    public void noData() {
        if(!mIsViewDestroyed){
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(DynamicDetailActivity.this, msg);
    }

    /**
     * The hardware back key posts the same update event as the header back button, then the
     * default handling closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HermesEventBus.getDefault().post(new UpdateDyEveBus(dynamicModel));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Trims the input and refuses an empty comment with a toast. Otherwise it sends the comment,
     * as a reply when isReplying is set, and starts a refresh with requestType 2 so showDataList
     * rebuilds the comment list and clears the input.
     */
    private void sendComment() {
        String comment = commentEdit.getText().toString().trim();
        if (comment == null || comment.equals("")) {
            ToastUtils.show(DynamicDetailActivity.this, "说点什么吧");
        } else {
            likeCommentPresenter.toComment(dynamicModel.getId(), comment, replyUserId, isReplying);
            requestType = 2;
            dynamicPresenter.getDynamicDetail(dynamicId, false);
        }
    }

    /**
     * Drives the vote card shown for a video posted as a skill-level upgrade. Voting counts as
     * finished once agreements reach their total or disagreements reach theirs. The agreement
     * check runs first, so if both are reached the success state wins.
     */
    private void updateUpgradeUI() {
        if (activityable.isIs_upgrade()) {
            agreeLayout.setVisibility(View.VISIBLE);
            viewTempHeight.setVisibility(View.GONE);
            // Board type 1 gives "单板N级" and type 2 "双板N級"-style labels with the level number, for
            // example "单板3级" for level 3; any other type leaves both labels and gradeDesc
            // unchanged.
            switch (activityable.getBoard_type()) {
                case 1:
                    oneUpgradeText.setText("单板" + String.valueOf(activityable.getSkill_level()) + "级");
                    twoUpgradeText.setText("单板" + String.valueOf(activityable.getSkill_level()) + "级");
                    gradeDesc = "单板" + String.valueOf(activityable.getSkill_level()) + "级";
                    break;
                case 2:
                    oneUpgradeText.setText("双板" + String.valueOf(activityable.getSkill_level()) + "级");
                    twoUpgradeText.setText("双板" + String.valueOf(activityable.getSkill_level()) + "级");
                    gradeDesc = "双板" + String.valueOf(activityable.getSkill_level()) + "级";
                    break;
            }

            // In a finished vote the author gets an active "去求教" button with a click listener,
            // while other viewers see a plain "晋级申请" label with no background.
            if (activityable.getAgreements_counter() >= activityable.getAgreement_total() ||
                    activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {
                if (currentUserId == activityUser.getId()) {
                    applyText.setText("去求教");
                    applyText.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                    applyText.setTextColor(ContextCompat.getColor(this, R.color.white));
                    applyText.setOnClickListener(this);
                } else {
                    applyText.setText("晋级申请");
                    applyText.setBackgroundResource(0);
                    applyText.setTextColor(ContextCompat.getColor(this, R.color.color_38befd));
                }
            }

            // Success state: the bar is drawn full and the text reads total over total, for
            // example "5/5" when 5 agreements were needed, even if more were counted.
            if (activityable.getAgreements_counter() >= activityable.getAgreement_total()) {
                approveLayout.setVisibility(View.GONE);
                approveSuccessLayout.setVisibility(View.VISIBLE);
                successProgress.setVisibility(View.VISIBLE);
                failureProgress.setVisibility(View.GONE);
                approveSuccess.setImageResource(R.drawable.apply_grade_success);
                successProgressText.setText(String.valueOf(activityable.getAgreement_total()) + "/" +
                        activityable.getAgreement_total());
                successProgress.setProgress(activityable.getAgreement_total());
                successProgress.setMax(activityable.getAgreement_total());
            } else if (activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {
                approveLayout.setVisibility(View.GONE);
                approveSuccessLayout.setVisibility(View.VISIBLE);
                successProgress.setVisibility(View.GONE);
                failureProgress.setVisibility(View.VISIBLE);
                approveSuccess.setImageResource(R.drawable.apply_grade_failure);
                successProgressText.setText(String.valueOf(activityable.getDisagreement_total()) + "/" +
                        activityable.getDisagreement_total());
                failureProgress.setProgress(activityable.getDisagreement_total());
                failureProgress.setMax(activityable.getDisagreement_total());
            } else {
                // Open vote: both bars show counter over total, for example "2/5" and "1/3". The
                // author sees the teaching link and the vote buttons become INVISIBLE, keeping
                // their space; other viewers get the buttons in one of three states.
                approveLayout.setVisibility(View.VISIBLE);
                approveSuccessLayout.setVisibility(View.GONE);
                agreeProgressText.setText(String.valueOf(activityable.getAgreements_counter()) + "/" +
                        String.valueOf(activityable.getAgreement_total()));
                agreeProgress.setProgress(activityable.getAgreements_counter());
                agreeProgress.setMax(activityable.getAgreement_total());
                disagreeProgressText.setText(String.valueOf(activityable.getDisagreements_counter()) + "/" +
                        String.valueOf(activityable.getDisagreement_total()));
                disagreeProgress.setProgress(activityable.getDisagreements_counter());
                disagreeProgress.setMax(activityable.getDisagreement_total());

                if (currentUserId == activityUser.getId()) {
                    teachText.setVisibility(View.VISIBLE);
                    agreeButton.setVisibility(View.INVISIBLE);
                    disagreeButton.setVisibility(View.INVISIBLE);
                } else {
                    teachText.setVisibility(View.GONE);
                    agreeButton.setVisibility(View.VISIBLE);
                    disagreeButton.setVisibility(View.VISIBLE);
                    // Having already agreed turns the agree button into a cancel button and
                    // disables disagree; having disagreed does the reverse; having done neither
                    // leaves both buttons solid and enabled.
                    if (activityable.isIs_agreement()) {
                        agreeButton.setEnabled(true);
                        agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_stroke_shape);
                        agreeButton.setText("取消认可");
                        agreeButton.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
                        disagreeButton.setEnabled(false);
                        disagreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                        disagreeButton.setText("不认可");
                        disagreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else if (activityable.is_disagreement()) {
                        disagreeButton.setEnabled(true);
                        disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_stroke_shape);
                        disagreeButton.setText("取消不认可");
                        disagreeButton.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
                        agreeButton.setEnabled(false);
                        agreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                        agreeButton.setText("认可");
                        agreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    } else {
                        agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                        agreeButton.setText("认可");
                        agreeButton.setEnabled(true);
                        agreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                        disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_solid_shape);
                        disagreeButton.setText("不认可");
                        disagreeButton.setEnabled(true);
                        disagreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }
                }
            }
        } else {
            agreeLayout.setVisibility(View.GONE);
            viewTempHeight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The own-post check compares with the outer post's author. An existing vote is withdrawn,
     * otherwise one is cast; the buttons and counts change in the UpdateAgreementEveBus handler,
     * not here.
     */
    private void agreeApply() {
        if (currentUserId == dynamicModel.getUser().getId()) {
            ToastUtils.show(DynamicDetailActivity.this, "自己不可以进行认可呦~");
        } else {
            if (activityable.isIs_agreement()) {
                likeCommentPresenter.toUnAgreement(activityable.getId());
            } else {
                likeCommentPresenter.toAgreement(activityable.getId());
            }
        }
    }

    /**
     * Mirror of agreeApply for the disagree vote; the screen changes in the UpdateDisagreeEveBus
     * handler.
     */
    private void disagreeApply() {
        if (currentUserId == dynamicModel.getUser().getId()) {
            ToastUtils.show(DynamicDetailActivity.this, "自己不可以进行不认可呦~");
        } else {
            if (activityable.is_disagreement()) {
                likeCommentPresenter.cancelDisagree(activityable.getId());
            } else {
                likeCommentPresenter.disagreement(activityable.getId());
            }
        }
    }

    /**
     * On confirmation the comment count label drops by one right away and the deletion is sent by
     * the selected comment's uuid. The comment list is not rebuilt here.
     */
    private void showDeleteCommentDialog() {
        View dialogView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    dynamicModel.setComments_count(dynamicModel.getComments_count() - 1);
                    commentModText.setText("评论 " + String.valueOf(dynamicModel.getComments_count()));
                    likeCommentPresenter.deleteComment(selectedComment.getUuid());
                }
            }
        }, this, dialogView, getResources().getString(R.string.delete_dynamic_comment_hint),
                getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    /**
     * isTopped is worked out only on a topic detail screen: topic id -2 reads is_top and any other
     * id reads isOntop. It is passed to the popup together with the permission flags.
     */
    private void showMoreOptionPopup(final boolean isStory, final boolean isCare, final boolean isOwner) {
        boolean isTopped = false;
        if (isTopicDetail) {
            if (topicId == -2) {
                isTopped = dynamicModel.is_top();
            } else {
                isTopped = dynamicModel.isOntop();
            }
        }

        moreOptionPopWindow = new DyMoreOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Opens the story editor for the outer post's uuid and its body id.
                    case R.id.compile_button:
                        ToggleActivityUtils.toPublishStoryActivity(DynamicDetailActivity.this, dynamicModel.getUuid(),
                                dynamicModel.getActivityable().getId(), 3);
                        break;
                    // isCare was captured when the popup opened, so each tap toggles against the
                    // state shown in the popup.
                    case R.id.care_button:
                        if (isCare) {
                            carePresenter.toUnCare(dynamicModel.getUser().getId());
                        } else {
                            carePresenter.toCare(dynamicModel.getUser().getId());
                        }
                        break;
                    // The author gets the delete confirmation; anyone else is sent to the
                    // text-entry screen with the post id and 6.
                    case R.id.delete_button:
                        if (isOwner) {
                            showDeleteDynamicDialog();
                        } else {
                            ToggleActivityUtils.toEditTextInfoActivity(DynamicDetailActivity.this, String.valueOf(dynamicModel.getId()), 6);
                        }
                        break;
                    case R.id.top_button:
                        // This if has no braces, so it governs the whole topic-id if/else below.
                        // Topic -2 uses the two-argument call with the flipped is_top value; other
                        // topics pass the topic id and 0 to clear or 1 to set. The local flags are
                        // flipped later by the OntopUpdateListEveBus handler.
                        if(dynamicModel != null && dynamicPresenter != null)
                        if (topicId == -2) {
                            if(dynamicModel.is_top()){
                                dynamicPresenter.setDynamicTop(dynamicModel.getId(), false);
                            }else{
                                dynamicPresenter.setDynamicTop(dynamicModel.getId(), true);
                            }
                        } else {
                            if(dynamicModel.isOntop()){
                                dynamicPresenter.setDynamicTop(dynamicModel.getId(), topicId, 0, true);
                            }else{
                                dynamicPresenter.setDynamicTop(dynamicModel.getId(), topicId, 1, true);
                            }
                        }
                        break;
                }
                // The popup closes after any button, including ones with no case above.
                moreOptionPopWindow.dismiss();
            }
        }, isCare, isOwner, isTopicDetail, isStory, canAddTop, isTopped);
        moreOptionPopWindow.showAtLocation(dynamicDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Share works on the original post for a repost: its uuid, share URL, type and body. Each
     * supported type asks for share content with its own numeric kind, and a video flagged as an
     * upgrade uses a different kind from a plain video. A track is identified by its track uuid,
     * and any other type requests nothing.
     */
    private void showShareOptionPopup() {
        otherOptionPopWindow = new DyOtherOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_button:
                        if (dynamicModel != null) {
                            String uuid = "";
                            String activityType = "";
                            DynamicModel.ActivityableBean activityModel = null;
                            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                                uuid = dynamicModel.getUuid();
                                shareUrl = dynamicModel.getShare_url();
                                activityType = dynamicModel.getActivityable_type();
                                activityModel = dynamicModel.getActivityable();
                            } else {
                                uuid = dynamicModel.getNested_activityable().getUuid();
                                shareUrl = dynamicModel.getNested_activityable().getShare_url();
                                activityType = dynamicModel.getNested_activityable().getActivityable_type();
                                activityModel = dynamicModel.getNested_activityable().getActivityable();
                            }
                            switch (activityType) {
                                case "ActPhoto":
                                    sharePresenter.getContent(uuid, null, 24);
                                    break;
                                case "ActVideo":
                                    if (activityModel.isIs_upgrade()) {
                                        sharePresenter.getContent(uuid, null, 12);
                                    } else {
                                        sharePresenter.getContent(uuid, null, 25);
                                    }
                                    break;
                                case "Story":
                                    sharePresenter.getContent(uuid, null, 26);
                                    break;
                                case "Track":
                                    sharePresenter.getContent(activityModel.getTrack_uuid(), null, 5);
                                    break;
                                case "ActUrl":
                                    sharePresenter.getContent(uuid, null, 27);
                                    break;
                            }
                        }
                        break;
                    // Opens the repost composer with the whole outer post.
                    case R.id.repeat_button:
                        if(dynamicModel != null){
                            ToggleActivityUtils.toDyRepeatActivity(DynamicDetailActivity.this, dynamicModel);
                        }break;
                }
                otherOptionPopWindow.dismiss();
            }
        });
        otherOptionPopWindow.showAtLocation(dynamicDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * On confirmation the deletion is requested by the string id, and DeleteDyEveBus carries the
     * numeric id so other screens can drop the post; this screen stays open.
     */
    private void showDeleteDynamicDialog() {
        View dialogView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    carePresenter.deleteDynamic(dynamicId);
                    if(dynamicModel != null){
                        HermesEventBus.getDefault().post(new DeleteDyEveBus(dynamicModel.getId()));
                    }
                }
            }
        }, this, dialogView, getResources().getString(R.string.delete_dynamic_hint),
                getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    /**
     * Opens the share sheet only when the content has an icon, using the title, description, the
     * shareUrl saved at tap time, the 300-size icon and the download URL.
     */
    @Override
    public void showContent(ShareContentModel.DataBean data) {
        if (data != null) {
            if (data.getIcon_url() != null && !mIsViewDestroyed) {
                ShareUtils.shareOption(dynamicDetailLayout, DynamicDetailActivity.this, data.getTitle(), data.getDesc(),
                        shareUrl, data.getIcon_url().getX300(), data.getDownload_url());
            }
        }
    }

    /**
     * The bus count is used only to test whether the threshold is reached; in that case the card
     * switches to success and the local counter is capped at the total. Otherwise the local state
     * is toggled: after agreeing on 2/5 the counter becomes 3, the button reads "取消认可" and
     * disagree is disabled, and withdrawing reverses this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateAgreementEveBus bus) {
        if (bus.isUpdate && !mIsViewDestroyed) {
            if (bus.agreements_count >= activityable.getAgreement_total()) {
                approveLayout.setVisibility(View.GONE);
                approveSuccessLayout.setVisibility(View.VISIBLE);
                successProgress.setVisibility(View.VISIBLE);
                failureProgress.setVisibility(View.GONE);
                approveSuccess.setImageResource(R.drawable.apply_grade_success);

                activityable.setAgreements_counter(activityable.getAgreement_total());
                successProgressText.setText(String.valueOf(activityable.getAgreements_counter()) + "/" +
                        String.valueOf(activityable.getAgreement_total()));
                successProgress.setProgress(activityable.getAgreements_counter());
                successProgress.setMax(activityable.getAgreement_total());
            } else {
                if (activityable.isIs_agreement()) {
                    agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                    agreeButton.setText("认可");
                    agreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    activityable.setAgreements_counter(activityable.getAgreements_counter() - 1);
                    activityable.setIs_agreement(false);
                    agreeProgressText.setText(String.valueOf(activityable.getAgreements_counter()) + "/" +
                            String.valueOf(activityable.getAgreement_total()));
                    agreeProgress.setProgress(activityable.getAgreements_counter());
                    disagreeButton.setEnabled(true);
                    disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_solid_shape);
                } else {
                    agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_stroke_shape);
                    agreeButton.setText("取消认可");
                    agreeButton.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
                    activityable.setAgreements_counter(activityable.getAgreements_counter() + 1);
                    activityable.setIs_agreement(true);
                    agreeProgressText.setText(String.valueOf(activityable.getAgreements_counter()) + "/" +
                            String.valueOf(activityable.getAgreement_total()));
                    agreeProgress.setProgress(activityable.getAgreements_counter());
                    disagreeButton.setEnabled(false);
                    disagreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                }
            }
        }
    }

    /**
     * Mirror of the agreement handler: reaching the disagreement total switches to the failure
     * state with the counter capped at the total, and otherwise the local disagree state, counter
     * and button styles are toggled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDisagreeEveBus bus) {
        if (bus.isUpdate && !mIsViewDestroyed) {
            if (bus.disagreements_count >= activityable.getDisagreement_total()) {
                approveLayout.setVisibility(View.GONE);
                approveSuccessLayout.setVisibility(View.VISIBLE);
                successProgress.setVisibility(View.GONE);
                failureProgress.setVisibility(View.VISIBLE);
                approveSuccess.setImageResource(R.drawable.apply_grade_failure);

                activityable.setDisagreements_counter(activityable.getDisagreement_total());
                successProgressText.setText(String.valueOf(activityable.getDisagreements_counter()) + "/" +
                        String.valueOf(activityable.getDisagreement_total()));
                failureProgress.setProgress(activityable.getDisagreements_counter());
                failureProgress.setMax(activityable.getDisagreement_total());
            } else {
                if (activityable.is_disagreement()) {
                    disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_solid_shape);
                    disagreeButton.setText("不认可");
                    disagreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                    activityable.setDisagreements_counter(activityable.getDisagreements_counter() - 1);
                    activityable.setIs_disagreement(false);
                    disagreeProgressText.setText(String.valueOf(activityable.getDisagreements_counter()) + "/" +
                            String.valueOf(activityable.getDisagreement_total()));
                    disagreeProgress.setProgress(activityable.getDisagreements_counter());
                    agreeButton.setEnabled(true);
                    agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                } else {
                    disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_stroke_shape);
                    disagreeButton.setText("取消不认可");
                    disagreeButton.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
                    activityable.setDisagreements_counter(activityable.getDisagreements_counter() + 1);
                    activityable.setIs_disagreement(true);
                    disagreeProgressText.setText(String.valueOf(activityable.getDisagreements_counter()) + "/" +
                            String.valueOf(activityable.getDisagreement_total()));
                    disagreeProgress.setProgress(activityable.getDisagreements_counter());
                    agreeButton.setEnabled(false);
                    agreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                }
            }
        }
    }

    /**
     * bus.position indexes the current comment list, and an index past its end is ignored. Tapping
     * your own comment opens the delete dialog; tapping anyone else's opens the input as a reply
     * to that user, with the hint naming them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyCommentEveBus bus) {
        if (dynamicModel.getComments() != null && dynamicModel.getComments().size() > 0) {
            if(bus.position < dynamicModel.getComments().size()){
                int commentUserId = dynamicModel.getComments().get(bus.position).getUser().getId();
                if (commentUserId == currentUserId) {
                    selectedComment = dynamicModel.getComments().get(bus.position);
                    showDeleteCommentDialog();
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.VISIBLE);
                    ViewUtils.showIMEInThisActivity(DynamicDetailActivity.this, commentEdit);
                    // replyUserId and isReplying are what sendComment passes to toComment, so the
                    // next send goes out as a reply.
                    replyUserId = commentUserId;
                    isReplying = true;
                    replyUser = dynamicModel.getComments().get(bus.position).getUser();
                    commentEdit.setHint("回复" + replyUser.getNickname());
                }
            }
        }
    }

    /**
     * Keeps the follow flag current, because right_button reads it when building the next
     * more-option popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareAndUnCareEveBus bus) {
        if (dynamicModel != null) {
            if (bus.isCare) {
                dynamicModel.getUser().setIs_followed(true);
            } else {
                dynamicModel.getUser().setIs_followed(false);
            }
        }
    }

    /**
     * The bus value only says that a change happened; the matching local flag is flipped. A
     * nonzero fromWhere flips is_top, and 0 flips ontop, matching the two pin calls in the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OntopUpdateListEveBus bus) {
        if (bus.isUpdate) {
            if (dynamicModel != null) {
                if (bus.fromWhere != 0) {
                    if (dynamicModel.is_top()) {
                        dynamicModel.setIs_top(false);
                    } else {
                        dynamicModel.setIs_top(true);
                    }
                } else {
                    if (dynamicModel.isOntop()) {
                        dynamicModel.setOntop(false);
                    } else {
                        dynamicModel.setOntop(true);
                    }
                }
            }
        }
    }

    /**
     * Subscribes to Boolean events and ignores them.
     */
    @Subscribe
    public void onEvent(Boolean b){

    }

    /**
     * Releases the player, clears the ButterKnife bindings (view fields become null, which is why
     * several listeners check views for null) and unregisters both this activity and the comment
     * adapter from the bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
        HermesEventBus.getDefault().unregister(commentAdapter);
    }

    /**
     * Shows exactly one progress indicator: the thin bar hides while the full controller is
     * visible and returns when the controller hides.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                if(exoProgressOther != null){
                    exoProgressOther.setVisibility(View.GONE);
                }
                break;
            case View.GONE:
                if(exoProgressOther != null){
                    exoProgressOther.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback stopped in onStop resumes here with the volume restored.
        if(player != null){
            // Volume goes back to full because both onStop and the full-screen button mute the
            // inline player.
            player.setVolume(1f);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is muted and paused when the screen stops, and resumes in onStart. The player
        // is released in onDestroy.
        if(player != null){
            player.setVolume(0);
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Safe to call more than once: after the first call player is null and the body is skipped.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
        }
    }
}
