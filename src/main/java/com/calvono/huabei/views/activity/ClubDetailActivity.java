/*
 * Shows one club's page. It reads the club id from the launching intent, asks Presenter_ClubDetail
 * for the club, and draws the header, notice board, newest event, photo wall and the club's posts
 * as that presenter calls back through Inter_ClubDetail. Taps go through onViewClicked to other
 * screens, popups and dialogs. Joining, quitting, uploads and shares go to separate presenters,
 * and share text returns via showContent. Join, quit and post-option results arrive as
 * HermesEventBus events between onCreate and onDestroy. Cover and logo changes run gallery or
 * camera, then cropping, through onActivityResult after runtime permission checks.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AddClubSuccessEveBus;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.ClubDetailModel;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.QuitClubSuccessEveBus;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_ClubDetail;
import com.calvono.huabei.presenters.Presenter_ClubOperation;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ClubDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.ClubPhotoWallAdapter;
import com.calvono.huabei.views.adapter.DynamicRVAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.ClubMoreOptionsPopWindow;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.calvono.huabei.views.customview.RecycleViewDivider;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.calvono.huabei.views.fragment.MainHuaBeiFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Implements Inter_ClubDetail for the club presenter's callbacks and Inter_ShareContent for
 * showContent. Both of those presenters are built with this activity passed as their view.
 */
public class ClubDetailActivity extends BaseActivity implements Inter_ClubDetail, Inter_ShareContent {
    /**
     * Keys for intent extras; init reads the club id and the club name under TAG_CLUB_ID and
     * TAG_CLUB_NAME.
     */
    public static final String TAG_CLUB_ID = "ClubDetailActivity.tag_club_id";
    public static final String TAG_PHOTO_WALL_ID = "ClubDetailActivity.tag_photo_wall_id";
    public static final String TAG_CLUB_NAME = "ClubDetailActivity.tag_club_name";
    @InjectView(R.id.club_cover_image)
    ImageView clubCoverImage;
    @InjectView(R.id.left_back_button)
    ImageView leftBackButton;
    @InjectView(R.id.more_options)
    ImageView moreOptions;
    @InjectView(R.id.location_text)
    TextView locationText;
    @InjectView(R.id.club_head_portrait)
    CircleImageView clubHeadPortrait;
    @InjectView(R.id.club_head_card)
    CardView clubHeadCard;
    @InjectView(R.id.club_name_text)
    TextView clubNameText;
    @InjectView(R.id.club_store)
    TextView clubStore;
    @InjectView(R.id.club_train)
    TextView clubTrain;
    @InjectView(R.id.club_name_layout)
    LinearLayout clubNameLayout;
    @InjectView(R.id.club_initiator)
    TextView clubInitiator;
    @InjectView(R.id.introduce_text)
    TextView introduceText;
    @InjectView(R.id.club_call_board)
    RelativeLayout clubCallBoard;
    @InjectView(R.id.club_member_count)
    TextView clubMemberCount;
    @InjectView(R.id.club_ranks)
    TextView clubRanks;
    @InjectView(R.id.club_activity)
    TextView clubActivity;
    @InjectView(R.id.club_tab_layout)
    LinearLayout clubTabLayout;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.new_activity_layout)
    RelativeLayout newActivityLayout;
    @InjectView(R.id.activity_cover)
    RoundedImageView activityCover;
    @InjectView(R.id.divider2)
    View divider2;
    @InjectView(R.id.more_photos)
    TextView morePhotos;
    @InjectView(R.id.photo_one)
    ImageView photoOne;
    @InjectView(R.id.photo_two)
    ImageView photoTwo;
    @InjectView(R.id.photo_three)
    ImageView photoThree;
    @InjectView(R.id.photos_layout)
    RelativeLayout photosLayout;
    @InjectView(R.id.divider3)
    View divider3;
    @InjectView(R.id.scroll_view)
    NestedScrollView scrollView;
    @InjectView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @InjectView(R.id.immediate_join)
    TextView immediateJoin;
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
    @InjectView(R.id.club_detail_layout)
    RelativeLayout clubDetailLayout;
    @InjectView(R.id.hot_dynamic_layout)
    RelativeLayout hotDynamicLayout;
    @InjectView(R.id.dynamic_list)
    RecyclerView dynamicList;
    @InjectView(R.id.no_notice)
    ImageView noNotice;
    @InjectView(R.id.club_call_board_time)
    TextView clubCallBoardTime;
    @InjectView(R.id.notice_content)
    TextView noticeContent;
    @InjectView(R.id.race_name_text)
    TextView raceNameText;
    @InjectView(R.id.race_location_text)
    TextView raceLocationText;
    @InjectView(R.id.race_time_text)
    TextView raceTimeText;
    @InjectView(R.id.race_price_text2)
    TextView racePriceText2;
    @InjectView(R.id.race_price_text)
    TextView racePriceText;
    @InjectView(R.id.race_status)
    ImageView raceStatus;
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.add_comment_text)
    TextView addCommentText;
    @InjectView(R.id.upload_photo_text)
    TextView uploadPhotoText;
    @InjectView(R.id.close_add_layout)
    RelativeLayout closeAddLayout;
    @InjectView(R.id.add_layout)
    RelativeLayout addLayout;
    private DynamicRVAdapter dynamicAdapter;
    /**
     * clubId comes from the intent and goes unchanged to getClubDetail, quitClub, addClub and the
     * member and ranking screens. clubUuid and clubNumericId are copied from the loaded club in
     * showClubDetail, and the edit, upload and post-list calls use them.
     */
    private String clubId;
    private String clubUuid;
    private int clubNumericId;
    /**
     * clubName starts as the intent extra and is overwritten by the loaded name in showClubDetail.
     * The join dialogs and the member and ranking screens read whichever value is current.
     */
    private String clubName;
    private Presenter_ClubDetail clubDetailPresenter;
    private Presenter_ClubOperation clubOperationPresenter;
    private PopupWindow optionsPopup;
    private ClubPhotoWallAdapter photoWallAdapter;
    /**
     * club and clubDetail stay null until the first showClubDetail with data. Most tap handlers
     * test club for null first, and onLoadMore tests clubDetail.
     */
    private ClubDetailModel.DataBean.ClubBeanX club;
    private DyMoreOptionPopWindow dyMoreOptionPopup;
    private ClubMoreOptionsPopWindow clubMoreOptionsPopup;
    private MainHuaBeiFragment huaBeiFragment;
    private Presenter_Share sharePresenter;
    private Presenter_LikeAndComment likeAndCommentPresenter;
    private Presenter_CareAndUnCare careAndUnCarePresenter;
    private DyOtherOptionPopWindow dyOtherOptionPopup;
    /**
     * Records which image the user chose to replace: 1 for the cover, anything else for the logo.
     * It picks the crop size in onActivityResult and the upload call in handleCroppedImage, so
     * showMoreOptions sets it before opening the picker.
     */
    private int photoTarget;
    /**
     * The one scratch file shared by the gallery copy, the camera capture and the post-crop read
     * in handleCroppedImage. init puts it on external storage when that is mounted, otherwise in
     * the app's files directory.
     */
    private File tempPhotoFile;
    private SelectPicPopupWindow selectPicPopup;
    private String photoPath;
    private String clubIntroduction;
    private String clubNoticeContent;
    private ClubDetailModel.DataBean clubDetail;
    private String userUuid;
    private int userId;
    private String shareUrl;

    // 请求码
    private final int cameraRequestCode = 123;
    /**
     * The three request codes are switch labels in onRequestPermissionsResult and so must differ
     * from each other. They are separate from the values 1, 2 and 3 that onActivityResult switches
     * on.
     */
    private final int galleryRequestCode = 133;
    private final int storageRequestCode = 193;
    /**
     * 1 for a request to add, 2 for a club share, 3 for a post share. It is set just before
     * sharePresenter.getContent.
     */
    private int shareType;
    private String shareUuid;
    private String clubExtra;
    /**
     * Selects the branch in showActivities: 1 attaches the adapter and calls fillData with true,
     * while any other value calls fillData with false after closing load-more.
     */
    private int pageIndex = 1;
    /**
     * The photo wall from the last showClubDetail; that method draws it only when it holds one to
     * three entries.
     */
    private List<ClubDetailModel.DataBean.ClubBeanX.PhotosBean> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, because the injector looks ids up in
        // the content view. init and initListeners use the bound fields, so they run last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail);
        ButterKnife.inject(this);
        // Registering before init means events posted while the first load is in flight are
        // already delivered. onDestroy unregisters.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        // The post list sits inside the NestedScrollView, so its own nested scrolling and its
        // focusability are turned off and scrolling is left to the outer view.
        LinearLayoutManager mManager = new LinearLayoutManager(ClubDetailActivity.this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamicList.setLayoutManager(mManager);
        dynamicList.setNestedScrollingEnabled(false);
        dynamicList.setFocusable(false);
        // ImageUtils.dp2px turns 5 into the pixel height of the color_ebebeb gap the decoration
        // draws between posts.
        int space = ImageUtils.dp2px(this, 5);
        dynamicList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, space,
                getResources().getColor(R.color.color_ebebeb)));

        Intent intent = getIntent();
        clubId = intent.getStringExtra(TAG_CLUB_ID);
        clubName = intent.getStringExtra(TAG_CLUB_NAME);
        // The pull-down header is a Bezier wave tinted color_1a2c38 and capped at 140 in head
        // height. Bottom overscroll is not shown, and the gesture is tracked on scrollView.
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setMaxHeadHeight(140);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setTargetView(scrollView);
        // Each helper is created only while still null, so a second pass through init would keep
        // the existing presenters instead of replacing them.
        if (huaBeiFragment == null) {
            huaBeiFragment = MainHuaBeiFragment.newInstance();
        }
        if (clubDetailPresenter == null) {
            clubDetailPresenter = new Presenter_ClubDetail(this, this);
        }
        if (likeAndCommentPresenter == null) {
            likeAndCommentPresenter = new Presenter_LikeAndComment(this);
        }
        if (clubOperationPresenter == null) {
            clubOperationPresenter = new Presenter_ClubOperation(this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }
        if (careAndUnCarePresenter == null) {
            careAndUnCarePresenter = new Presenter_CareAndUnCare(this);
        }
        // With no network, no request is sent and the offline hint with the refresh button takes
        // the screen. With a network, the presenter reports back through the Inter_ClubDetail
        // methods of this class.
        if (NetWorkUtils.isNetworkConnected()) {
            clubDetailPresenter.getClubDetail(clubId);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
        // With nobody logged in, userUuid stays null and userId stays 0. The request-add share and
        // the post-ownership test in the DyShareEveBus handler read these two fields.
        PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(this);
        if (user != null) {
            userUuid = user.getUuid();
            userId = user.getId();
        }

        // The storage state is checked only once here; the file location is not recomputed if it
        // changes later.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    PhotoUtil.TEMP_PHOTO_FILE_NAME);
        } else {
            tempPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
        }
    }

    private void initListeners() {
        // A pull-down asks for the club again. The spinner stops in showClubDetail, noMoreData or
        // noData, or right here when the device is offline.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (NetWorkUtils.isNetworkConnected()) {
                    clubDetailPresenter.getClubDetail(clubId);

                } else {
                    if (!mIsViewDestroyed) {
                        refreshLayout.finishRefreshing();
                        noLayout.setVisibility(View.VISIBLE);
                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                        hintText.setText(R.string.no_network);
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pulling up does not page this list. It opens the full post list screen with the
                // club's numeric id and name, then closes the load-more state at once.
                if (clubDetail == null || clubDetail.getClub() == null) {
                    return;
                }
                ToggleActivityUtils.toResortDynamicActivity(ClubDetailActivity.this,
                        String.valueOf(clubNumericId),clubDetail.getClub().getName(), 2);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A growing scrollY means the content moved up and hides the add button. Equal or
                // smaller values show it again, but only for members. For example, 300 to 420
                // hides it, and 420 to 300 shows it.
                if (oldScrollY < scrollY) {
                    if (!mIsViewDestroyed) {
                        addImage.setVisibility(View.GONE);
                    }
                } else {
                    if (club != null && club.is_member()) {
                        if (!mIsViewDestroyed) {
                            addImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showClubOptionPopup(final boolean isMember, final String memberRole) {
        View optionView = LayoutInflater.from(this).inflate(R.layout.right_other_option, null);
        //创建并显示popWindow
        optionsPopup = new PopupWindow(optionView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView oneOptionText = (TextView) optionView.findViewById(R.id.one_option_text);
        oneOptionText.setText(R.string.request_add);
        oneOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePresenter != null && club != null && userUuid != null) {
                    shareType = 1;
                    sharePresenter.getContent(userUuid, club.getUuid(), 8);
                }
                optionsPopup.dismiss();
            }
        });
        TextView twoOptionText = (TextView) optionView.findViewById(R.id.two_option_text);
        twoOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberRole.equals("block")) {
                    showKnowDialog("您已被俱乐部拉黑\n无法加入");
                } else if (isMember) {
                    showQuitClubDialog();
                } else {
                    clubDetailPresenter.getClubName(1);

                }
                optionsPopup.dismiss();
            }
        });
        if (isMember) {
            if (!memberRole.equals("member")) {
                twoOptionText.setVisibility(View.GONE);
            } else {
                twoOptionText.setVisibility(View.VISIBLE);
                twoOptionText.setText(R.string.quit_club);
            }
        } else {
            twoOptionText.setText(R.string.entry_club);

        }

        TextView threeOptionText = (TextView) optionView.findViewById(R.id.three_option_text);
        threeOptionText.setText(R.string.share);
        threeOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePresenter != null && club != null) {
                    shareType = 2;
                    sharePresenter.getContent(club.getUuid(), null, 21);
                }
                optionsPopup.dismiss();
            }
        });
        optionsPopup.setFocusable(true);
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.setBackgroundDrawable(new BitmapDrawable());
        optionView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        optionsPopup.showAsDropDown(moreOptions, ImageUtils.dp2px(this, -18), 0);
        ViewUtils.backgroundAlpha(this, 0.5f);
        optionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.backgroundAlpha(ClubDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Both dialog buttons close it first. Only bt_ok then asks clubOperationPresenter to quit by
     * clubId, and a QuitClubSuccessEveBus with isSuccess set reloads the page.
     */
    private void showQuitClubDialog() {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    clubOperationPresenter.quitClub(clubId);
                }
            }
        };
        String cannelTxt = getResources().getString(R.string.cancel);
        String okTxt = getResources().getString(R.string.ok);
        String msg = getResources().getString(R.string.quit_club_hint);
        ViewUtils.showPromptDiaog(onClick, this, view, msg, cannelTxt, okTxt);
    }

    @Override
    public void showClubDetail(ClubDetailModel.DataBean data) {
        // A null payload is ignored, as is any answer that arrives once mIsViewDestroyed is set.
        if (data == null || mIsViewDestroyed) {
            return;
        }
        noLayout.setVisibility(View.GONE);
        // more_options becomes visible when is_my_club or is_member is true. It is hidden only for
        // a non-member whose is_my_club is false.
        if (data.getClub().is_my_club()) {
            moreOptions.setVisibility(View.VISIBLE);
        }
        // The numeric id and uuid are kept for the edit, cover, logo and post-list calls,
        // including the post request at the end of this method.
        clubNumericId = data.getClub().getId();
        clubUuid = data.getClub().getUuid();
        if (data.getClub().getClub_notice() != null) {
            clubNoticeContent = data.getClub().getClub_notice().getContent();
        }
        refreshLayout.finishRefreshing();
        noLayout.setVisibility(View.GONE);
        club = data.getClub();
        clubDetail = data;
        // Members get the add button and the notice board, but no join button. The board shows
        // either the latest notice with its time or the no-notice image. Non-members get the join
        // button and a bottom padding of 100 on the scroll view, which the AddClubSuccessEveBus
        // handler removes after joining.
        if (club.is_member()) {
            moreOptions.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.VISIBLE);
            immediateJoin.setVisibility(View.GONE);
            if (club.getClub_notice() != null) {
                clubCallBoard.setVisibility(View.VISIBLE);
                noNotice.setVisibility(View.GONE);
                // The notice time is treated as seconds and multiplied by 1000L in long arithmetic
                // before formatting, so a value of 90 becomes 90000.
                long a = club.getClub_notice().getCreated_at() * 1000L;
                String time = DateUtil.formatDateLong(a, DateUtil.FORMAT_SHORT);
                clubCallBoardTime.setText(time);
                noticeContent.setText(club.getClub_notice().getContent());
            } else {
                clubCallBoardTime.setText("");
                noNotice.setVisibility(View.VISIBLE);
                clubCallBoard.setVisibility(View.VISIBLE);
            }
        } else {
            if (!club.is_my_club()) {
                moreOptions.setVisibility(View.GONE);
            }
            addImage.setVisibility(View.GONE);
            clubCallBoard.setVisibility(View.GONE);
            immediateJoin.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, 100);
        }

        if (data.getClub().getCover() != null && data.getClub().getCover() != null) {
            ImageUtils.showNetworkImg(this, clubCoverImage, data.getClub().getCover(),
                    R.drawable.club_default_bg);
        } else {
            clubCoverImage.setImageResource(R.drawable.club_default_bg);
        }
        if (club.getLogo() != null && club.getLogo().getX300() != null) {
            ImageUtils.showNetworkImg(this, clubHeadPortrait, club.getLogo().getX300(),
                    R.drawable.default_card);
        } else {
            clubHeadPortrait.setImageResource(R.drawable.default_card);
        }
        clubMemberCount.setText(String.valueOf(club.getMember_count())+"人");
        locationText.setText(club.getProvince());
        clubIntroduction = club.getDescription();
        // Descriptions of 70 characters or fewer are shown whole and made unclickable. Longer ones
        // keep their first 70 characters, which are HTML-escaped with newlines turned into <br/>,
        // followed by "......" and a bold coloured marker. The text then becomes clickable so
        // onViewClicked can toggle it. A 100-character description shows 70 characters plus the
        // marker.
        if (club.getDescription().length() <= 70) {
            introduceText.setText(club.getDescription());
            introduceText.setClickable(false);
        } else {
            String text = TextUtils.htmlEncode(club.getDescription().substring(0, 70))
                    .replace("\n", "<br/>").replace(" ", " ");
            String subStr = text + "......" + "<font color='#57c3d9'><b>展开</b></font>";
            introduceText.setText(Html.fromHtml(subStr));
            introduceText.setClickable(true);
        }
        if (club.isIs_store()) {
            clubStore.setVisibility(View.VISIBLE);
        } else {
            clubStore.setVisibility(View.GONE);
        }
        if (club.isIs_train()) {
            clubTrain.setVisibility(View.VISIBLE);
        } else {
            clubTrain.setVisibility(View.GONE);
        }
        clubNameText.setText(club.getName());
        clubName = club.getName();
        // Carriage returns, newlines and tabs are stripped before trimming, so a creator name of
        // "\tabc\n" shows as "abc" after the prefix.
        String trimStr = club.getCreator_name().replaceAll("\\r","").replaceAll("\\n","")
                .replaceAll("\\t","").trim();
        clubInitiator.setText("发起人: " + trimStr);
        clubMemberCount.setText(club.getMember_count() + "人");
        // 新活动
        ClubDetailModel.DataBean.ClubBeanX.Event event = club.getEvent();
        // The event card appears only when the club has an event. Its location line shows the
        // first ski ranch name with the resort icon when the list is non-empty, otherwise the
        // departure place with the location icon.
        if (event != null) {
            divider.setVisibility(View.VISIBLE);
            newActivityLayout.setVisibility(View.VISIBLE);
            if (event.getPoster() != null) {
                ImageUtils.showNetworkImg(this, activityCover, event.getPoster().getX500(),
                        R.drawable.trail_data_advertisement);
            }
            raceNameText.setText(club.getEvent().getName());
            raceNameText.setText(event.getName());
            if (data.getClub().getEvent() != null && data.getClub().getEvent().getSki_ranch_names().size() > 0) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.dy_resort_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 设置图片在文字的哪个方向
                raceLocationText.setCompoundDrawables(drawable, null, null, null);
                raceLocationText.setText(data.getClub().getEvent().getSki_ranch_names().get(0));
            } else {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.snow_location);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 设置图片在文字的哪个方向
                raceLocationText.setCompoundDrawables(drawable, null, null, null);
                raceLocationText.setText(data.getClub().getEvent().getDeparture());
            }
            raceTimeText.setText(DateUtil.formatDateLong(
                    data.getClub().getEvent().getStart_at(),
                    DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE));
            DecimalFormat df = new DecimalFormat("##0.00");
            // Prices are in hundredths of a unit. Whole amounts print without decimals and others
            // with two. For example, 12000 shows ￥120, and 12350 becomes 123.5, which the "##0.00"
            // pattern prints as ￥123.50.
            if (data.getClub().getEvent().getStart_price() % 100 == 0) {
                racePriceText.setText("￥"+String.valueOf(data.getClub().getEvent().getStart_price()/100));
            } else {
                racePriceText.setText("￥"+df.format(data.getClub().getEvent().getStart_price() / 100.0));
            }

            long currentTime = DateUtil.getCurrentTime();
            // The end time is checked before the entry deadline, so an event that has ended shows
            // the ended badge even if its deadline has also passed. Either field at 0 skips its
            // check, and both are multiplied by 1000L before comparing with
            // DateUtil.getCurrentTime(). With neither condition met, the badge is hidden.
            if (data.getClub().getEvent().getEnd_at() != 0 && (currentTime > (data.getClub().getEvent().getEnd_at() * 1000L))) {
                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_end);
            } else if (data.getClub().getEvent().getEntry_deadline_at() != 0
                    && currentTime > (data.getClub().getEvent().getEntry_deadline_at() * 1000L)) {
                raceStatus.setVisibility(View.VISIBLE);
                raceStatus.setImageResource(R.drawable.race_entry_end);
            } else {
                raceStatus.setVisibility(View.GONE);
            }
        } else {
            divider.setVisibility(View.GONE);
            newActivityLayout.setVisibility(View.GONE);
        }
        // 照片墙
        photos = club.getPhotos();
        // All photo views are made visible first, because an earlier load may have hidden some of
        // them. Three photos fill every slot, two hide the third, and one hides the second and
        // third. Null, zero or more than three photos hide the whole wall with its divider.
        divider2.setVisibility(View.VISIBLE);
        photosLayout.setVisibility(View.VISIBLE);
        photoOne.setVisibility(View.VISIBLE);
        photoTwo.setVisibility(View.VISIBLE);
        photoThree.setVisibility(View.VISIBLE);
        if (photos != null && photos.size() == 3) {
                ImageUtils.showNetworkImg(this, photoOne, photos.get(0).getImage().getX400(), R.drawable.dynamic_default_image);
                ImageUtils.showNetworkImg(this, photoTwo, photos.get(1).getImage().getX400(), R.drawable.dynamic_default_image);
                ImageUtils.showNetworkImg(this, photoThree, photos.get(2).getImage().getX400(), R.drawable.dynamic_default_image);
        } else if (photos != null && photos.size() == 2) {
            ImageUtils.showNetworkImg(this, photoOne, photos.get(0).getImage().getX400(), R.drawable.dynamic_default_image);
            ImageUtils.showNetworkImg(this, photoTwo, photos.get(1).getImage().getX400(), R.drawable.dynamic_default_image);
            photoThree.setVisibility(View.INVISIBLE);
        } else if (photos != null && photos.size() == 1) {
            ImageUtils.showNetworkImg(this, photoOne, photos.get(0).getImage().getX400(), R.drawable.dynamic_default_image);
            photoTwo.setVisibility(View.INVISIBLE);
            photoThree.setVisibility(View.INVISIBLE);
        } else {
            divider2.setVisibility(View.GONE);
            photosLayout.setVisibility(View.GONE);
        }
        // Posts are requested only after clubNumericId has been set above; the list is filled when
        // the presenter calls showActivities.
        clubDetailPresenter.getClubActivityData(clubNumericId, pageIndex);
    }

    @Override
    public void showDataList(ClubDetailModel.DataBean data) {

    }

    @Override
    public void noMoreData() {
        // Stops both spinners and leaves the current list and layouts untouched.
        if (!mIsViewDestroyed) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }

    }

    @Override
    public void noData() {
        // Besides stopping the spinners, it shows no_layout with an empty-state text. hint_image
        // and refresh_button keep whatever state they had.
        if (!mIsViewDestroyed) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
            noLayout.setVisibility(View.VISIBLE);
            hintText.setText("这里什么都没有唉~");
        }
    }

    @Override
    public void showActivities(List<DynamicModel> data) {
        // The adapter is built once and reused. On page 1 it is attached and the posts header and
        // divider appear. Later pages close load-more and add to the data with fillData(data,
        // false).
        if (!mIsViewDestroyed) {
            if (dynamicAdapter == null) {
                dynamicAdapter = new DynamicRVAdapter(this, 2);
            }
            if (pageIndex == 1) {
                dynamicList.setAdapter(dynamicAdapter);
                divider3.setVisibility(View.VISIBLE);
                hotDynamicLayout.setVisibility(View.VISIBLE);
                dynamicAdapter.fillData(data, true);
            } else {
                refreshLayout.finishLoadmore();
                dynamicAdapter.fillData(data, false);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The null test covers calls that arrive after onDestroy's reset has cleared progressBar.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddedClubNameEveBus bus) {
        // 加入俱乐部弹窗
        if (bus.fromWhere == 1 || bus.fromWhere == 4) {
            if (bus.data.getData().getClub().getName().equals("") && bus.fromWhere == 1) {
                String hintStr = "确定加入“"+clubName+"”俱乐部吗？";
                View view = View.inflate(ClubDetailActivity.this, R.layout.custom_dialog_hint_layout,
                        null);
                View.OnClickListener onClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.closePromptDiaog();
                        if (v.getId() == R.id.bt_ok) {
                            clubOperationPresenter.addClub(clubId);
                        }
                    }
                };
                String cannelTxt = getResources().getString(R.string.cancel);
                String okTxt = getResources().getString(R.string.ok);
                ViewUtils.showPromptDiaog(onClick, ClubDetailActivity.this, view, hintStr, cannelTxt, okTxt);
            } else if (bus.data.getData().getClub().getName().equals("") && bus.fromWhere == 4) {
                clubOperationPresenter.addClub(clubId);
            } else {
                switch (bus.data.getData().getClub().getCheck_status()) {
                    case 1:
                        showKnowDialog("您创建的俱乐部正在审核中\n暂不能加入任何俱乐部呦");

                        break;
                    case 2:
                        if (bus.data.getData().getClub().getMember_role().equals("creator")) {
                            showKnowDialog("您已是“"+bus.data.getData().getClub().getName()+"”的创建人" +
                                    "\n无法加入该俱乐部");

                        } else if (bus.data.getData().getClub().getMember_role().equals("manager")) {
                            showKnowDialog("您已是“"+bus.data.getData().getClub().getName()+"”的管理员" +
                                    "\n无法加入该俱乐部");
                        } else {
                            String hintStr = "确定退出“"+bus.data.getData().getClub().getName()+"”并同时加入“"+clubName+"”吗？\n\n每人只能加入一家俱乐部哦";
                            View view = View.inflate(ClubDetailActivity.this, R.layout.custom_dialog_hint_layout,
                                    null);
                            View.OnClickListener onClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewUtils.closePromptDiaog();
                                    if (v.getId() == R.id.bt_ok) {
                                        clubOperationPresenter.addClub(clubId);
                                    }
                                }
                            };
                            String cannelTxt = getResources().getString(R.string.cancel);
                            String okTxt = getResources().getString(R.string.ok);
                            ViewUtils.showPromptDiaog(onClick, ClubDetailActivity.this, view, hintStr, cannelTxt, okTxt);
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean bool) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddClubSuccessEveBus bus) {
        // After a successful join, the non-member bottom padding is removed and the club is
        // reloaded by club.getUuid().
        if (bus.isSuccess) {
            scrollView.setPadding(0,0,0,0);
            clubDetailPresenter.getClubDetail(club.getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitClubSuccessEveBus bus) {
        // After a successful quit, the page reloads so the member-only views switch back to the
        // non-member layout.
        if (bus.isSuccess) {
            clubDetailPresenter.getClubDetail(club.getUuid());
        }
    }

    private void showKnowDialog(String hintStr) {
        // A one-button notice; a tap on any view the dialog wires to this listener closes it.
        View view = View.inflate(ClubDetailActivity.this, R.layout.know_dialog_hint_layout, null);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                if (v.getId() == R.id.know_button) {
                    ViewUtils.closeKnowDiaog();
                }
            }
        };
        String okTxt = getResources().getString(R.string.know);
        ViewUtils.showKnowDiaog(onClick, ClubDetailActivity.this, view, hintStr, okTxt);
    }

    /**
     * Nothing is shared when no icon URL is returned. A post share uses the post's link; other
     * shares use the club's share_url.
     */
    @Override
    public void showContent(ShareContentModel.DataBean shareData) {
        if (shareData != null && shareData.getIcon_url() != null) {
            if ( club != null && !mIsViewDestroyed) {
                String link = (shareType == 3 && shareUrl != null) ? shareUrl : club.getShare_url();
                // shareType goes back to 0 once used, so a later share that does not set it, such
                // as the add_comment_text entry, falls back to the club's share_url instead of an
                // old post link.
                shareType = 0;
                // clubDetailLayout is the parent view for the share sheet. The title, description,
                // icon and download link all come from the returned share data.
                ShareUtils.shareOption(clubDetailLayout, ClubDetailActivity.this, shareData.getTitle(),
                        shareData.getDesc(), link, shareData.getIcon_url().getX300(),
                        shareData.getDownload_url());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate. After the reset, the bound
        // fields are null, so any later callback depends on its own guard.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.left_back_button, R.id.more_options, R.id.introduce_text,
            R.id.club_member_count, R.id.club_ranks, R.id.club_activity, R.id.new_activity_layout,
            R.id.more_photos, R.id.photo_one, R.id.photo_two, R.id.photo_three, R.id.immediate_join,
            R.id.add_image,R.id.add_comment_text,R.id.upload_photo_text,R.id.close_add_layout,R.id.refresh_button})
    public void onViewClicked(View view) {
        // One handler for every id in the annotation, chosen by the tapped view's id.
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.more_options:
                showMoreOptions();
                break;
            case R.id.introduce_text:
                // The collapsed form is 70 characters, then "......" (6), then "展开" (2). Text
                // ending in "展开" is taken as collapsed and is expanded with "收起" added.
                if (introduceText.getText().toString().endsWith("展开")) {
                    // Expanding escapes the whole stored description the same way showClubDetail
                    // escapes the first 70 characters, then appends the collapse marker instead of
                    // "......".
                    String text = TextUtils.htmlEncode(clubIntroduction).replace("\n", "<br/>")
                            .replace(" ", " ");
                    String subStr = text + "<font color='#57c3d9'><b>收起</b></font>";
                    introduceText.setText(Html.fromHtml(subStr));
                } else {
                    // This branch runs only on a clickable view, which showClubDetail allows only
                    // for descriptions longer than 70 characters, so cutting at 70 stays in range.
                    String text = TextUtils.htmlEncode(clubIntroduction.substring(0, 70))
                            .replace("\n", "<br/>").replace(" ", " ");
                    String subStr = text + "......" + "<font color='#57c3d9'><b>展开</b></font>";
                    introduceText.setText(Html.fromHtml(subStr));
                }
                break;
            case R.id.club_member_count:
                // The member list gets clubId, the current clubName, and the membership flag and
                // role from the loaded club.
                if (club != null) {
                    ToggleActivityUtils.toMemberListActivity(this,clubId,clubName,club.is_member(),
                            club.getMember_role());
                }
                break;
            case R.id.club_ranks:
                    // The ranking page needs only clubId and clubName, so it opens even before the
                    // club has loaded.
                    ToggleActivityUtils.toClubRankH5Activity(this,clubId,clubName);
                break;
            case R.id.club_activity:
                if (club != null) {
                    ToggleActivityUtils.toClubActivityListActivity(this,club.getUuid(), club.getName(),
                            club.getMember_role(),club.getMember_count());
                }
                break;
            case R.id.new_activity_layout:
                if (club != null && club.getEvent() != null) {
                    ToggleActivityUtils.toRaceDetailActivity(this, club.getEvent().getId(),
                            club.getEvent().getUuid());
                }
                break;
            case R.id.more_photos:
                if (club != null) {
                    ToggleActivityUtils.toPhotosByDayActivity(this, club.getPhoto_wall_uuid(), 3, club.getUuid(),
                            club.getMember_role());
                }
                break;
            // All three thumbnails open the same photo screen as more_photos; the position of the
            // tapped photo is not passed.
            case R.id.photo_one:
            case R.id.photo_two:
            case R.id.photo_three:
                if (club != null) {
                    ToggleActivityUtils.toPhotosByDayActivity(this, club.getPhoto_wall_uuid(), 3, club.getUuid(),
                            club.getMember_role());
                }
                break;
            case R.id.immediate_join:
                // A blocked role gets a notice, and a member gets the quit dialog. Anyone else
                // starts the join check with getClubName(1), which the fromWhere 1 branch of the
                // AddedClubNameEveBus handler continues.
                if (club.getMember_role().equals("block")) {
                    showKnowDialog("您已被俱乐部拉黑\n无法加入");

                } else if (club.is_member()) {
                    showQuitClubDialog();
                } else {
                    clubDetailPresenter.getClubName(1);
                }
                break;
            case R.id.refresh_button:
                    // Offline, a retry only shows a toast. Online, it reloads the club and, when
                    // shareUuid and userUuid are both set, repeats a share-content request with
                    // type 8.
                    if (NetWorkUtils.isNetworkConnected()) {
                        clubDetailPresenter.getClubDetail(clubId);
                        if (shareUuid != null && userUuid != null) {
                            sharePresenter.getContent(userUuid, shareUuid, 8);
                        }
                    } else {
                        ToastUtils.show(this, R.string.no_network_hint);
                    }
                break;
            case R.id.add_image:
                addLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.add_comment_text:
                // The request is made for this club with type 8 and leaves shareType as it is, so
                // showContent links to the club's share_url unless shareType is 3.
                sharePresenter.getContent(userUuid, club.getUuid(), 8);
                addLayout.setVisibility(View.GONE);
                break;
            case R.id.upload_photo_text:
                // Read and write storage must both be granted. If either is missing on API 23 or
                // later, both are requested with storageRequestCode and add_layout stays open
                // until onRequestPermissionsResult opens the picker. Below API 23, no request is
                // made.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ClubDetailActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission
                                .WRITE_EXTERNAL_STORAGE},storageRequestCode);
                    }
                } else {
                    if (club != null) {
                        ToggleActivityUtils.toPhonePhotoActivity(this,club.getPhoto_wall_uuid(),"Club",true);
                    }
                    addLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.close_add_layout:
                addLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showMoreOptions() {
        // The popup offers edit, cover, logo and exit. Cover sets photoTarget 1 and logo sets 2
        // before the picker opens, and the popup is dismissed after any tap.
        clubMoreOptionsPopup = new ClubMoreOptionsPopWindow(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.edit_club:
                        ToggleActivityUtils.toEditClubIntroActivity(ClubDetailActivity.this,
                                clubNumericId, clubUuid, clubIntroduction,clubNoticeContent);
                        break;
                    case R.id.upload_cover:
                        photoTarget = 1;
                        showSelectPicPopup("更换俱乐部封面图","从相册选择", "拍照");
                        break;
                    case R.id.update_logo:
                        photoTarget = 2;
                        showSelectPicPopup("更换俱乐部Logo", "从相册选择", "拍照");
                        break;
                    case R.id.exit_club:
                        showQuitClubDialog();
                        break;
                    default:
                        break;
                }
                clubMoreOptionsPopup.dismiss();
            }
        });
        // The edit entry appears for every role except "member"; the other entries are shown
        // regardless of role.
        if (!club.getMember_role().equals("member")) {
            clubMoreOptionsPopup.showEditButton();
        }

        clubMoreOptionsPopup.showAtLocation(clubDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSelectPicPopup(String title, String pickPicTxt, String takePicTxt) {
        // When the permission is already granted, gallery or camera opens and the popup is
        // dismissed. After a grant arrives later, onRequestPermissionsResult opens gallery or
        // camera itself without dismissing this popup.
        selectPicPopup = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pick_photo:
                        if (ActivityCompat.checkSelfPermission(ClubDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                ClubDetailActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        galleryRequestCode);
                            }
                            // 等待授权结果，弹窗保持显示
                            return;
                        } else {
                            PhotoUtil.openGallery(ClubDetailActivity.this);
                        }
                        break;
                    case R.id.btn_take_photo:
                        if (android.support.v4.app.ActivityCompat.checkSelfPermission(ClubDetailActivity.this, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                ClubDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        cameraRequestCode);
                            }
                            // 等待授权结果，弹窗保持显示
                            return;
                        } else {
                            PhotoUtil.takePicture(ClubDetailActivity.this, tempPhotoFile);
                        }
                        break;
                    default:
                        break;
                }
                selectPicPopup.dismiss();
            }
        }, title, pickPicTxt, takePicTxt);
        selectPicPopup.showAtLocation(clubDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code but RESULT_CANCELED goes on. Case 1 handles the gallery, 2 the camera
        // and 3 the crop.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    // The picked content is copied into tempPhotoFile, closing the output stream
                    // before the input stream. Cropping then starts at 750x360 for the cover or
                    // 750x750 for the logo. Any exception along the way is only logged, and no
                    // crop starts.
                    ContentResolver resolver = getContentResolver();
                    try {
                        InputStream is = resolver.openInputStream(data.getData());
                        try {
                            FileOutputStream fos = new FileOutputStream(tempPhotoFile);
                            try {
                                PhotoUtil.copyStream(is, fos);
                            } finally {
                                fos.close();
                            }
                        } finally {
                            is.close();
                        }
                        if (photoTarget == 1) {
                            PhotoUtil.startTailorImage(this, 750, 360, tempPhotoFile);
                        } else {
                            PhotoUtil.startTailorImage(this, 750, 750, tempPhotoFile);
                        }
                    } catch (Exception e) {
                        LogCus.e("EditUserInfoActivity", "Error while creating temp file");
                    }
                    break;
                case 2:
                    // The camera was given tempPhotoFile, so cropping starts straight on that file
                    // with the same sizes as the gallery path.
                    if (photoTarget == 1) {
                        PhotoUtil.startTailorImage(this, 750, 360, tempPhotoFile);
                    } else {
                        PhotoUtil.startTailorImage(this, 750, 750, tempPhotoFile);
                    }
                    break;
                case 3:
                    LogCus.d("照片裁切之后");
                    // The crop result is handled only when an intent came back.
                    if (data != null) {
                        handleCroppedImage(data);
                    }
                    break;
                default:
                    break;
            }
        }
        // super runs for every request code and result, cancelled ones included.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCroppedImage(Intent data) {
        // The "image-path" extra only decides whether to continue; the image itself is read from
        // tempPhotoFile. The preview is set only if decoding succeeds, but the upload runs either
        // way. The cover is sent by file path, and the logo as the Base64 text of the file.
        String imagePath = data.getStringExtra("image-path");
        if (imagePath != null) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
            photoPath = tempPhotoFile.getPath();
            if (photoTarget == 1) {
                if (imageBitmap != null) {
                    clubCoverImage.setImageBitmap(imageBitmap);
                }
                clubDetailPresenter.uploadCover(photoPath, clubNumericId);
            } else {
                if (imageBitmap != null) {
                    clubHeadPortrait.setImageBitmap(imageBitmap);
                }
                String encodeImage = ResourceUtils.encodeBase64File(tempPhotoFile);
                clubDetailPresenter.updateLogo(encodeImage, clubNumericId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyShareEveBus bus) {
        // Only events with fromWhere 3 are handled. Edit is offered for "Story" posts, and
        // deleting is allowed when the post author's id equals userId.
        if (bus != null && bus.fromWhere == 3 && bus.model != null && bus.model.getUser() != null) {
            boolean followed = bus.model.getUser().is_followed();
            boolean deletable = bus.model.getUser().getId() == userId;
            showDyMoreOptions(bus.model.getActivityable_type().equals("Story"),followed, deletable, bus.model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyOtherEveBus bus) {
        if (bus != null && bus.fromWhere == 3 && bus.model != null && bus.model.getUser() != null) {
            showDyOtherOptions(bus.model);
        }
    }

    /**
     * Care follows or unfollows the author based on the followed flag captured when the popup
     * opened. Delete confirms first for the user's own post, otherwise opens the text screen with
     * type 6. Compile opens the story editor. The popup is dismissed after any tap.
     */
    private void showDyMoreOptions(boolean showCompile, final boolean followed, final boolean deletable, final DynamicModel model) {
        dyMoreOptionPopup = new DyMoreOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.care_button:
                        if (followed) {
                            careAndUnCarePresenter.toUnCare(model.getUser().getId());
                        } else {
                            careAndUnCarePresenter.toCare(model.getUser().getId());
                        }
                        break;
                    case R.id.delete_button:
                        if (deletable) {
                            confirmDeleteDynamic(model);
                        } else {
                            ToggleActivityUtils.toEditTextInfoActivity(ClubDetailActivity.this,
                                    String.valueOf(model.getId()), 6);
                        }
                        break;
                    case R.id.compile_button:
                        ToggleActivityUtils.toPublishStoryActivity(ClubDetailActivity.this,
                                model.getUuid(),model.getActivityable().getId(),3);
                        break;
                    default:
                        break;
                }
                dyMoreOptionPopup.dismiss();
            }
        },followed, deletable,false,showCompile,false,false);
        dyMoreOptionPopup.showAtLocation(clubDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showDyOtherOptions(final DynamicModel model) {
        dyOtherOptionPopup = new DyOtherOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.repeat_button:
                        ToggleActivityUtils.toDyRepeatActivity(ClubDetailActivity.this, model);
                        break;
                    case R.id.share_button:
                        // For an "Activity" post, the nested item's uuid, link, type and payload
                        // are shared instead of the outer post's. shareUrl and shareType 3 are set
                        // first so showContent links to that item. Types map to content codes:
                        // ActPhoto 24, upgraded ActVideo 12 and otherwise 25, Story 26, ActUrl 27,
                        // and Track 5 with the track uuid. Any other type sends no request.
                        String shareUuidd = null;
                        String uuid = null;
                        String type = null;
                        DynamicModel.ActivityableBean activityable = null;
                        if (model != null) {
                            if (!model.getActivityable_type().equals("Activity")) {
                                uuid = model.getUuid();
                                shareUrl = model.getShare_url();
                                type = model.getActivityable_type();
                                activityable = model.getActivityable();
                            } else {
                                uuid = model.getNested_activityable().getUuid();
                                shareUrl = model.getNested_activityable().getShare_url();
                                type = model.getNested_activityable().getActivityable_type();
                                activityable = model.getNested_activityable().getActivityable();
                            }
                            shareType = 3;
                            switch (type) {
                                case "ActPhoto":
                                    shareUuidd = uuid;
                                    sharePresenter.getContent(shareUuidd, null, 24);
                                    break;
                                case "ActVideo":
                                    if (activityable.isIs_upgrade()) {
                                        shareUuidd = uuid;
                                        sharePresenter.getContent(shareUuidd, null, 12);
                                    } else {
                                        shareUuidd = uuid;
                                        sharePresenter.getContent(shareUuidd, null, 25);
                                    }
                                    break;
                                case "Story":
                                    shareUuidd = uuid;
                                    sharePresenter.getContent(shareUuidd, null, 26);
                                    break;
                                case "ActUrl":
                                    shareUuidd = uuid;
                                    sharePresenter.getContent(shareUuidd, null, 27);
                                    break;
                                case "Track":
                                    shareUuidd = activityable.getTrack_uuid();
                                    sharePresenter.getContent(shareUuidd, null, 5);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                dyOtherOptionPopup.dismiss();
            }
        });
        dyOtherOptionPopup.showAtLocation(clubDetailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void confirmDeleteDynamic(final DynamicModel model) {
        // On bt_ok, the delete request goes to careAndUnCarePresenter, and a DeleteDyEveBus with
        // the post id is posted at once without waiting for the result.
        View view = View.inflate(ClubDetailActivity.this, R.layout.custom_dialog_hint_layout,
                null);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    careAndUnCarePresenter.deleteDynamic2(model.getUuid());
                    HermesEventBus.getDefault().post(new DeleteDyEveBus(model.getId()));
                }
            }
        };
        String cannelTxt = getResources().getString(R.string.cancel);
        String okTxt = getResources().getString(R.string.ok);
        String msg = getResources().getString(R.string.delete_dynamic_hint);
        ViewUtils.showPromptDiaog(onClick, this, view, msg, cannelTxt, okTxt);
    }

    /**
     * 权限验证结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array leaves the pending action undone. Otherwise only grantResults[0]
        // is checked, so for the two-permission storage request only the first listed permission,
        // read storage, decides. A grant resumes the action that asked for it.
        switch (requestCode) {
            case cameraRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.takePicture(this, tempPhotoFile);
                    } else {
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }
                break;
            case galleryRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.openGallery(this);
                    } else {
                        ToastUtils.show(this, "读取存储卡的权限未开启");
                    }
                }
                break;
            case storageRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // club and addLayout are tested again because the result can arrive before
                        // the club loads or after the views were released.
                        if (club != null && addLayout != null) {
                            ToggleActivityUtils.toPhonePhotoActivity(this,club.getPhoto_wall_uuid(),
                                    "Club",true);
                            addLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
