/*
 * Shows one user's profile page, either the logged-in user's own center or another user's page,
 * and drives its actions. newInstance stores a mode and the profile user id as arguments.
 * onCreateView injects the views, registers on the HermesEventBus and lets initViews choose which
 * sections show by comparing that id with the logged-in uuid. onStart asks
 * Presenter_PersonalCenter for the profile and, on one's own page, unread counts; its
 * Inter_PersonalCenter callbacks fill the views and store userInfo. Clicks read userInfo to open
 * other screens or to follow and unfollow, and onDestroyView unregisters and clears the views.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyMessRemindEveBus;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.FansMessRemindEveBus;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.NewMessageEveBus;
import com.calvono.huabei.model.PerMessRemindEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SysMessRemindEveBus;
import com.calvono.huabei.model.TeachMessRemindEveBus;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_PersonalCenter;
import com.calvono.huabei.presenters.mvpinterface.Inter_PersonalCenter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.EquipInfoAdapter;
import com.calvono.huabei.views.adapter.OtherGradeListAdapter;
import com.calvono.huabei.views.adapter.OtherMedalListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 个人中心fragment
 */
public class MainPersonalFragment extends BaseFragment implements View.OnClickListener, Inter_PersonalCenter, PullToRefreshBase.OnRefreshListener2<ScrollView> {
    /**
     * Argument key for the display mode read in onCreate. initViews handles the values 1 and 2.
     */
    public static final String TAG_FROM_WHERE = "MainPersonalFragment.tag_from_where";
    /**
     * Argument key for the id of the user whose profile is shown.
     */
    public static final String TAG_USER_ID = "MainPersonalFragment.tag_user_id";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.per_mess_text)
    TextView perMessText;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.portrait_image)
    CircleImageView portraitImage;
    @InjectView(R.id.portrait_bg_layout)
    RelativeLayout portraitBgLayout;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.teacher_mark1)
    ImageView teacherMark1;
    @InjectView(R.id.teacher_mark2)
    ImageView teacherMark2;
    @InjectView(R.id.teacher_mark3)
    ImageView teacherMark3;
    @InjectView(R.id.teacher_mark4)
    ImageView teacherMark4;
    @InjectView(R.id.name_layout)
    LinearLayout nameLayout;
    @InjectView(R.id.two_board_text)
    TextView twoBoardText;
    @InjectView(R.id.one_board_text)
    TextView oneBoardText;
    @InjectView(R.id.sex_layout)
    LinearLayout sexLayout;
    @InjectView(R.id.text_s)
    TextView textS;
    @InjectView(R.id.sign_text)
    TextView signText;
    @InjectView(R.id.sign_latout)
    RelativeLayout signLatout;
    @InjectView(R.id.personal_info)
    LinearLayout personalInfo;
    @InjectView(R.id.user_detail)
    ImageButton userDetail;
    @InjectView(R.id.cared_button)
    Button caredButton;
    @InjectView(R.id.pre_care_button)
    Button preCareButton;
    @InjectView(R.id.portrait_layout)
    RelativeLayout portraitLayout;
    @InjectView(R.id.point_system_text)
    TextView pointSystemText;
    @InjectView(R.id.point_text)
    TextView pointText;
    @InjectView(R.id.point_button)
    LinearLayout pointButton;
    @InjectView(R.id.care_count_text)
    TextView careCountText;
    @InjectView(R.id.care_button)
    LinearLayout careButton;
    @InjectView(R.id.fan_count_text)
    TextView fanCountText;
    @InjectView(R.id.fans_button)
    LinearLayout fansButton;
    @InjectView(R.id.activity_count)
    TextView activityCount;
    @InjectView(R.id.activity_button)
    LinearLayout activityButton;
    @InjectView(R.id.personal_info_layout)
    RelativeLayout personalInfoLayout;
    @InjectView(R.id.other_club_name_text)
    TextView otherClubNameText;
    @InjectView(R.id.other_club_layout)
    RelativeLayout otherClubLayout;
    @InjectView(R.id.view_ss)
    View viewSs;
    @InjectView(R.id.other_medals_count_text)
    TextView otherMedalsCountText;
    @InjectView(R.id.view_ss_4)
    View viewSs4;
    @InjectView(R.id.medals_grid)
    GridView medalsGrid;
    @InjectView(R.id.other_medals_layout)
    RelativeLayout otherMedalsLayout;
    @InjectView(R.id.view_ssss)
    View viewSsss;
    @InjectView(R.id.other_approve_info)
    TextView otherApproveInfo;
    @InjectView(R.id.view_ss_3)
    View viewSs3;
    @InjectView(R.id.grade_list)
    NoScrollListView gradeList;
    @InjectView(R.id.other_approve_layout)
    RelativeLayout otherApproveLayout;
    @InjectView(R.id.other_equip_text)
    TextView otherEquipText;
    @InjectView(R.id.line_view)
    View lineView;
    @InjectView(R.id.type_helmet)
    TextView typeHelmet;
    @InjectView(R.id.helmet_gv)
    GridView helmetGv;
    @InjectView(R.id.helmet_layout)
    RelativeLayout helmetLayout;
    @InjectView(R.id.type_glasses)
    TextView typeGlasses;
    @InjectView(R.id.glasses_gv)
    GridView glassesGv;
    @InjectView(R.id.glasses_layout)
    RelativeLayout glassesLayout;
    @InjectView(R.id.type_clothes)
    TextView typeClothes;
    @InjectView(R.id.clothes_gv)
    GridView clothesGv;
    @InjectView(R.id.clothes_layout)
    RelativeLayout clothesLayout;
    @InjectView(R.id.type_shoes)
    TextView typeShoes;
    @InjectView(R.id.shoes_gv)
    GridView shoesGv;
    @InjectView(R.id.shoes_layout)
    RelativeLayout shoesLayout;
    @InjectView(R.id.type_fixed)
    TextView typeFixed;
    @InjectView(R.id.fixed_gv)
    GridView fixedGv;
    @InjectView(R.id.fixed_layout)
    RelativeLayout fixedLayout;
    @InjectView(R.id.type_board)
    TextView typeBoard;
    @InjectView(R.id.board_gv)
    GridView boardGv;
    @InjectView(R.id.board_layout)
    RelativeLayout boardLayout;
    @InjectView(R.id.type_other)
    TextView typeOther;
    @InjectView(R.id.other_gv)
    GridView otherGv;
    @InjectView(R.id.other_layout)
    RelativeLayout otherLayout;
    @InjectView(R.id.other_equip_layout)
    RelativeLayout otherEquipLayout;
    @InjectView(R.id.other_center_layout)
    LinearLayout otherCenterLayout;
    @InjectView(R.id.message_detail)
    ImageButton messageDetail;
    @InjectView(R.id.have_new_message)
    TextView haveNewMessage;
    @InjectView(R.id.information_layout)
    RelativeLayout informationLayout;
    @InjectView(R.id.invite_friend)
    ImageButton inviteFriend;
    @InjectView(R.id.invite_friend_layout)
    RelativeLayout inviteFriendLayout;
    @InjectView(R.id.approve_apply)
    ImageButton approveApply;
    @InjectView(R.id.approve_apply_layout)
    RelativeLayout approveApplyLayout;
    @InjectView(R.id.point_smart)
    ImageButton pointSmart;
    @InjectView(R.id.point_smart_layout)
    RelativeLayout pointSmartLayout;
    @InjectView(R.id.my_club)
    ImageButton myClub;
    @InjectView(R.id.my_club_text)
    TextView myClubText;
    @InjectView(R.id.my_club_layout)
    RelativeLayout myClubLayout;
    @InjectView(R.id.my_record)
    ImageButton myRecord;
    @InjectView(R.id.my_record_layout)
    RelativeLayout myRecordLayout;
    @InjectView(R.id.my_snow_pack)
    ImageButton mySnowPack;
    @InjectView(R.id.my_snow_pack_text)
    TextView mySnowPackText;
    @InjectView(R.id.my_snow_pack_layout)
    RelativeLayout mySnowPackLayout;
    @InjectView(R.id.my_medal)
    ImageButton myMedal;
    @InjectView(R.id.my_medal_text)
    TextView myMedalText;
    @InjectView(R.id.my_three_medal_image)
    ImageView myThreeMedalImage;
    @InjectView(R.id.my_two_medal_image)
    ImageView myTwoMedalImage;
    @InjectView(R.id.my_one_medal_image)
    ImageView myOneMedalImage;
    @InjectView(R.id.my_medal_layout)
    RelativeLayout myMedalLayout;
    @InjectView(R.id.my_teaching)
    ImageButton myTeaching;
    @InjectView(R.id.my_teaching_layout)
    RelativeLayout myTeachingLayout;
    @InjectView(R.id.my_photo_wall)
    ImageButton myPhotoWall;
    @InjectView(R.id.my_photo_wall_layout)
    RelativeLayout myPhotoWallLayout;
    @InjectView(R.id.my_story_draft_layout)
    RelativeLayout myStoryDraftLayout;
    @InjectView(R.id.my_activity)
    ImageButton myActivity;
    @InjectView(R.id.my_activity_layout)
    RelativeLayout myActivityLayout;
    @InjectView(R.id.common_question)
    ImageButton commonQuestion;
    @InjectView(R.id.common_question_layout)
    RelativeLayout commonQuestionLayout;
    @InjectView(R.id.setting)
    ImageButton setting;
    @InjectView(R.id.setting_layout)
    RelativeLayout settingLayout;
    @InjectView(R.id.myself_center_layout)
    LinearLayout myselfCenterLayout;
    @InjectView(R.id.personal_scroll_view)
    PullToRefreshScrollView personalScrollView;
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
    @InjectView(R.id.main_personal_rl)
    RelativeLayout mainPersonalRl;
    @InjectView(R.id.teacher_image)
    ImageView teacherImage;
    @InjectView(R.id.my_care_resort_layout)
    RelativeLayout myCareResortLayout;
    @InjectView(R.id.my_resort_ticket_layout)
    RelativeLayout myResortTicketLayout;
    /**
     * Host captured in onAttach and used as the Context for presenters, image loading, toasts and
     * every navigation call.
     */
    private Activity activity;
    /**
     * Mode 1 always lays out the own-profile page. Mode 2 decides between own and other by
     * comparing ids. Any other value leaves the layout's default visibility.
     */
    private int fromWhere;
    /**
     * Created once in initViews and kept across view recreation because it is a fragment field.
     */
    private Presenter_PersonalCenter personalCenterPresenter;
    /**
     * Profile user id from the arguments. onCreate replaces null with a single space so the many
     * userId.equals calls cannot fail on null.
     */
    private String userId;
    /**
     * Null until showPersonalInfo delivers a profile. Every click case that reads its fields
     * checks it for null first.
     */
    private PersonalCenterInfo.DataBean.UserBean userInfo;
    /**
     * uuid of the logged-in user, or null when LoginManager has none. userId.equals(null) is
     * false, so a logged-out viewer always gets the other-user layout.
     */
    private String loginUserId;
    /**
     * Built in initViews only when the ids match, holding the one, two and three medal images in
     * that order. showPersonalInfo reads it only in the same own-page branch.
     */
    private ArrayList<ImageView> medalImages;
    private Presenter_CareAndUnCare carePresenter;
    //显示老师图标
    private List<ImageView> teacherMarks = new ArrayList<>();
    /**
     * Page number for the dynamic history. It is reset to 1 on pull-down and when a
     * publish-finished event arrives, then passed to getHistoryDy.
     */
    private int historyPage = 1;
    /**
     * onActivityResult reads this file's path and name for request code 2.
     */
    private File photoFile;
    /**
     * Reassigned for each equipment grid in showPersonalInfo, so afterwards it refers to the
     * adapter of the last non-empty favors entry.
     */
    private EquipInfoAdapter equipInfoAdapter;

    /**
     * Arguments go through a Bundle so they survive the framework recreating the fragment.
     * onCreate reads them back under the same keys.
     */
    public static MainPersonalFragment newInstance(int fromWhere, String userId) {
        MainPersonalFragment fragment = new MainPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MainPersonalFragment.TAG_FROM_WHERE, fromWhere);
        bundle.putString(MainPersonalFragment.TAG_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs before onCreate, so activity is set by the time initViews builds the presenters.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * With no arguments at all, userId stays null, and later equals calls on it would fail.
     * newInstance always supplies a bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromWhere = getArguments().getInt(MainPersonalFragment.TAG_FROM_WHERE);
            userId = getArguments().getString(MainPersonalFragment.TAG_USER_ID);
            // A missing id becomes " ", which never equals a real uuid. The page then takes the
            // other-user layout.
            if(userId==null){
                userId = " ";
            }
        }
    }

    /**
     * The order matters: inject must precede initViews, which reads the fields. Registering here
     * pairs with the unregister in onDestroyView, so events are only delivered while views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_personal2, container, false);
        ButterKnife.inject(this, view);
        HermesEventBus.getDefault().register(this);
        initViews();
        return view;
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // All seven equipment grids sit inside the pull-to-refresh scroll view. They are set
        // non-focusable before any adapter is attached.
        shoesGv.setFocusable(false);
        glassesGv.setFocusable(false);
        helmetGv.setFocusable(false);
        otherGv.setFocusable(false);
        boardGv.setFocusable(false);
        clothesGv.setFocusable(false);
        fixedGv.setFocusable(false);
        // getUserLogined is called twice. When it returns null, loginUserId keeps its previous
        // value, which is null on first use.
        if (LoginManager.getUserLogined(activity) != null) {
            loginUserId = LoginManager.getUserLogined(activity).getUuid();
        }
        // Only visibility is decided here. The follow buttons stay hidden in every branch until
        // showPersonalInfo reveals one of them for another user's profile.
        switch (fromWhere) {
            // Own-center layout regardless of userId. The top bar is hidden entirely in this mode.
            case 1:
                haveNewMessage.setVisibility(View.GONE);
                topBarLayout.setVisibility(View.GONE);
                myselfCenterLayout.setVisibility(View.VISIBLE);
                otherCenterLayout.setVisibility(View.GONE);
                preCareButton.setVisibility(View.GONE);
                caredButton.setVisibility(View.GONE);
                userDetail.setVisibility(View.VISIBLE);
                pointButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Same user as the logged-in one: the own-center layout, but the top bar stays and
                // the private-message text is hidden.
                if (userId.equals(loginUserId)) {
                    haveNewMessage.setVisibility(View.GONE);
                    perMessText.setVisibility(View.GONE);
                    myselfCenterLayout.setVisibility(View.VISIBLE);
                    otherCenterLayout.setVisibility(View.GONE);
                    preCareButton.setVisibility(View.GONE);
                    caredButton.setVisibility(View.GONE);
                    userDetail.setVisibility(View.VISIBLE);
                    pointButton.setVisibility(View.VISIBLE);
                    themeNameText.setText("我的");
                } else {
                    // Viewing someone else: a back icon, the visible top bar and the other-user
                    // section replace the own-center section, and the edit and points entries are
                    // hidden.
                    leftBackButton.setImageResource(R.drawable.left_back_button_2);
                    topBarLayout.setVisibility(View.VISIBLE);
                    myselfCenterLayout.setVisibility(View.GONE);
                    otherCenterLayout.setVisibility(View.VISIBLE);
                    userDetail.setVisibility(View.GONE);
                    pointButton.setVisibility(View.GONE);
                    preCareButton.setVisibility(View.GONE);
                    caredButton.setVisibility(View.GONE);
                }
                break;
        }

        // The null checks keep the presenters from being rebuilt when the view is recreated, since
        // initViews runs on every onCreateView.
        if (personalCenterPresenter == null) {
            personalCenterPresenter = new Presenter_PersonalCenter(activity, this);
        }
        if (carePresenter == null) {
            carePresenter = new Presenter_CareAndUnCare(activity);
        }
        personalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        personalScrollView.setOnRefreshListener(this);

        // The list is rebuilt from the fresh views each time. Without clear, a recreated view
        // would append four more stale entries.
        teacherMarks.clear();
        teacherMarks.add(teacherMark1);
        teacherMarks.add(teacherMark2);
        teacherMarks.add(teacherMark3);
        teacherMarks.add(teacherMark4);

        // The medal image list exists only for one's own page. showPersonalInfo's other-user
        // branch uses medalsGrid instead.
        if (userId.equals(loginUserId)) {
            medalImages = new ArrayList<>();
            medalImages.add(myOneMedalImage);
            medalImages.add(myTwoMedalImage);
            medalImages.add(myThreeMedalImage);
        }
    }

    /**
     * Runs each time the fragment becomes visible, so returning from the editor or another screen
     * reloads the profile. Unread counts are only requested for one's own page.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (NetWorkUtils.isNetworkConnected()) {
            if (userId.equals(loginUserId)) {
                personalCenterPresenter.getNewMessage();
            }

            personalCenterPresenter.getPersonalInfo(userId);

        } else {
            // Skipped when the base-class flag says the view is gone, since the views touched
            // below would be null after reset.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Five remind event types share this rule: a positive count on one's own page shows the badge.
     * None of these handlers hide it; only showNewMess does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PerMessRemindEveBus messRemindEveBus) {
        if (messRemindEveBus.remindCount > 0 && userId.equals(loginUserId)) {
            haveNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyMessRemindEveBus messRemindEveBus) {
        if (messRemindEveBus.remindCount > 0 && userId.equals(loginUserId)) {
            haveNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SysMessRemindEveBus messRemindEveBus) {
        if (messRemindEveBus.remindCount > 0 && userId.equals(loginUserId)) {
            haveNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachMessRemindEveBus messRemindEveBus) {
        if (messRemindEveBus.remindCount > 0 && userId.equals(loginUserId)) {
            haveNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FansMessRemindEveBus messRemindEveBus) {
        if (messRemindEveBus.remindCount > 0 && userId.equals(loginUserId)) {
            haveNewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(Boolean isLogout) {
    }

    /**
     * When a publish finishes, the history restarts from page 1 for the loaded user. Before the
     * profile has loaded there is no user id to ask for, so the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishDyPublishEveBus dyPublishEveBus) {
        if (dyPublishEveBus.isFinish) {
            historyPage = 1;
            if (personalCenterPresenter != null) {
                if (userInfo != null) {
                    personalCenterPresenter.getHistoryDy(userInfo.getId(), historyPage);
                }
            }
        }
    }

    /**
     * Every id listed here gets a debouncing listener from the injector that calls this method,
     * and the switch below picks the action by view id. Ids not matched by any case fall through
     * with no effect.
     */
    @OnClick({R.id.point_button, R.id.left_back_button, R.id.user_detail, R.id.other_approve_layout, R.id.per_mess_text, R.id.personal_info, R.id.approve_apply_layout, R.id.invite_friend_layout, R.id.information_layout, R.id.other_medals_layout, R.id.other_club_layout, R.id.activity_button, R.id.fans_button, R.id.care_button, R.id.pre_care_button, R.id.portrait_image, R.id.cared_button, R.id.my_record_layout, R.id.my_snow_pack_layout, R.id.my_medal_layout, R.id.my_teaching_layout, R.id.my_club_layout, R.id.point_smart_layout, R.id.my_photo_wall_layout, R.id.my_story_draft_layout, R.id.my_activity_layout, R.id.common_question_layout, R.id.setting_layout, R.id.refresh_button, R.id.my_care_resort_layout, R.id.my_resort_ticket_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.point_button://我的积分按钮
                if (userInfo != null) {
                    // Mode 1 with the user's amounts and WeChat-bound flag. The invite and
                    // my-activity entries reuse this screen with modes 3 and 2.
                    ToggleActivityUtils.toSelfPointWBActivity(activity, 1, userInfo.getAmounts(), userInfo.is_wx_bound());
                }
                break;
            case R.id.left_back_button://点击返回按钮
                activity.finish();

                break;

            case R.id.setting_layout://点击设置按钮
                ToggleActivityUtils.toSettingActivity(activity);
                break;

            case R.id.portrait_image://点击头像按钮
                if (userInfo != null) {
                    // Decided by the loaded profile's uuid rather than userId, so it still works
                    // when the page was opened in mode 1 without a matching id.
                    if (userInfo.getUuid().equals(loginUserId)) {
                        ToggleActivityUtils.toEditUserInfoActivity(activity, userInfo);
                    } else {
                        ToggleActivityUtils.toShowPictureActivity(activity, userInfo
                                .getAvatar().getUrl(), 1000, 1000);
                    }
                }
                break;

            case R.id.cared_button://点击已关注按钮
                if (userInfo != null) {
                    carePresenter.toUnCare(userInfo.getId());
                    // The local count and buttons change right after the request is sent. The
                    // count is written raw, so 12345 fans become 12344, not the 万 form
                    // showPersonalInfo uses.
                    userInfo.setFaners_count(userInfo.getFaners_count() - 1);
                    userInfo.setIs_followed(false);
                    caredButton.setVisibility(View.GONE);
                    preCareButton.setVisibility(View.VISIBLE);
                    fanCountText.setText(String.valueOf(userInfo.getFaners_count()));
                }
                break;


            case R.id.care_button://点击关注数
                // Uses the userId argument, so the list opens even before the profile loads. The
                // same holds for fans_button.
                ToggleActivityUtils.toPersonalCareActivity(activity, userId);
                break;

            case R.id.my_record_layout://我的轨迹
                ToggleActivityUtils.toHistoryTrailActivity(activity);
                break;

            case R.id.per_mess_text://点击私信按钮
                if (userInfo != null) {
                    ToggleActivityUtils.toPerMessDetailActivity(activity, userInfo.getId(), userInfo.getNickname(), 0);
                }
                break;

            case R.id.personal_info://点击我的信息
                // Editing is allowed only on one's own loaded profile. On another user's page the
                // click does nothing.
                if (userInfo != null && userInfo.getUuid().equals(loginUserId)) {
                    ToggleActivityUtils.toEditUserInfoActivity(activity, userInfo);
                }
                break;
            case R.id.user_detail://编辑个人中心
                if (userInfo != null && userInfo.getUuid().equals(loginUserId)) {
                    ToggleActivityUtils.toEditUserInfoActivity(activity, userInfo);
                }

                break;
            case R.id.pre_care_button://点击关注按钮
                if (userInfo != null) {
                    carePresenter.toCare(userInfo.getId());
                    // Mirror of the unfollow case: the count rises by one and the buttons swap,
                    // without waiting for the request's result.
                    userInfo.setFaners_count(userInfo.getFaners_count() + 1);
                    userInfo.setIs_followed(true);
                    preCareButton.setVisibility(View.GONE);
                    caredButton.setVisibility(View.VISIBLE);
                    fanCountText.setText(String.valueOf(userInfo.getFaners_count()));
                }
                break;

            case R.id.fans_button://点击粉丝数按钮
                ToggleActivityUtils.toPersonalFansActivity(activity, userId);
                break;

            case R.id.activity_button://点击活动按钮
                if (userInfo != null) {
                    ToggleActivityUtils.toMyDynamicListActivity(activity, userInfo.getId());
                }
                break;

            case R.id.other_club_layout://跳转到俱乐部主页
                // Both the profile and its club must be present. A user without a club makes this
                // click a no-op.
                if (userInfo != null && userInfo.getClub() != null) {
                    ToggleActivityUtils.toClubDetailActivity(activity, userInfo.getClub()
                                    .getPhoto_wall_able_type_uuid(),
                            userInfo.getClub().getName(), userInfo.getClub().getUuid());
                }
                break;

            case R.id.other_medals_layout://查看他人获得的勋章
                ToggleActivityUtils.toMedalsActivity(activity, userId);
                break;

            case R.id.other_approve_layout://查看教练等级
                ToggleActivityUtils.toInstructorGradeActivity(activity, userId);
                break;

            case R.id.information_layout://点击消息
                ToggleActivityUtils.toMessageActivity(activity);
                break;
            case R.id.invite_friend_layout://点击邀请好友
                ToggleActivityUtils.toSelfPointWBActivity(activity, 3);
                break;
            case R.id.approve_apply_layout://点击申请认证
                ToggleActivityUtils.toApproveApplyActivity(activity,userInfo);
                break;

            case R.id.point_smart_layout://点击积分商城
                ToggleActivityUtils.toShopWebActivity(activity);
                break;
            case R.id.my_club_layout://点击我的俱乐部按钮
                if (userInfo != null && userInfo.getClub() != null) {
                    // A club object whose photo_wall_able_type_id is 0 is handled like having no
                    // club. For example, a club with id 0 shows the join dialog instead of the
                    // detail page.
                    if (userInfo.getClub().getPhoto_wall_able_type_id() != 0) {
                        ToggleActivityUtils.toClubDetailActivity(activity, userInfo.getClub()
                                        .getPhoto_wall_able_type_uuid(),
                                userInfo.getClub().getName(),userInfo.getClub().getUuid());
                    } else {
                        showJoinClubDialog();
                    }
                } else {
                    showJoinClubDialog();
                }
                break;
            case R.id.my_snow_pack_layout://滑雪包
                if (userInfo != null) {
                    ToggleActivityUtils.toSkiedRanchActivity(activity, userInfo.getId());
                }
                break;

            case R.id.my_medal_layout://点击我的勋章按钮
                ToggleActivityUtils.toMedalsActivity(activity, userId);

                break;
            case R.id.my_teaching_layout://我的教学
                ToggleActivityUtils.toSelfTeachActivity(activity);
                break;
            case R.id.my_photo_wall_layout://点击我的相册墙
                ToggleActivityUtils.toSelfPhotosActivity(activity);
                break;
            case R.id.my_care_resort_layout://点击关注雪场按钮
                ToggleActivityUtils.toCareResortListActivity(activity);
                break;
            case R.id.my_resort_ticket_layout://点击我的雪票按钮
                ToggleActivityUtils.toMyResortTicketActivity(activity);
                break;
            case R.id.my_story_draft_layout://点击故事草稿按钮
                ToggleActivityUtils.toStoryDraftActivity(activity);
                break;
            case R.id.my_activity_layout://点击我的活动按钮
                ToggleActivityUtils.toSelfPointWBActivity(activity, 2);
                break;
            case R.id.common_question_layout://点击常见问题按钮
                ToggleActivityUtils.toCommonWebviewActivity(activity, 8);
                break;

            case R.id.refresh_button://点击刷新按钮
                // Same requests as onStart. It only toasts when offline, because noLayout is
                // already showing then.
                if (NetWorkUtils.isNetworkConnected()) {
                    if (userId.equals(loginUserId)) {
                        personalCenterPresenter.getNewMessage();
                    }
                    personalCenterPresenter.getPersonalInfo(userId);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
                break;
        }
    }


    /**
     * Either dialog button closes the prompt first. Only bt_ok then goes on to the club list, so
     * cancel just dismisses.
     */
    private void showJoinClubDialog() {
        View joinClub = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    ToggleActivityUtils.toClubListActivity(activity);
                }
            }
        }, activity, joinClub, "您还未加入任何俱乐部", getResources().getString(R.string.cancel), "去选俱乐部");
    }


    @Override
    public void showPersonalInfo(PersonalCenterInfo.DataBean.UserBean userInfo) {
        // A profile that arrives after the view is gone, or a null one, is dropped entirely.
        // userInfo then keeps its previous value.
        if (userInfo != null && !mIsViewDestroyed) {
            if (personalScrollView != null) {
                // Ends a pull-to-refresh animation if this load came from a pull. It is harmless
                // when none is running.
                personalScrollView.onRefreshComplete();
            }
            // Pattern 0.0 gives one decimal place. For example, 12345 * 0.0001 = 1.2345 is
            // formatted as 1.2.
            DecimalFormat decimalFormat=new DecimalFormat("0.0");
            noLayout.setVisibility(View.GONE);
            this.userInfo = userInfo;

            // For another user's page the title becomes the nickname, and is_followed decides
            // which follow button shows. Neither button is hidden here, so both states rely on
            // initViews having hidden them.
            if (!userInfo.getUuid().equals(loginUserId)) {
                themeNameText.setText(userInfo.getNickname());
                if (userInfo.isIs_followed()) {
                    caredButton.setVisibility(View.VISIBLE);
                } else {
                    preCareButton.setVisibility(View.VISIBLE);
                }
            }
            // The 200-pixel avatar is used when present. Otherwise the default portrait is shown,
            // which also replaces a previous user's image.
            if (userInfo.getAvatar() != null && userInfo.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImage, userInfo.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }
            // Three bands. Below 10000 the count is raw. From 10000 to 99999 it gets one decimal
            // with 万, so 12345 shows as 1.2万. From 100000 up, integer division drops the
            // remainder, so 159999 shows as 15万.
            if (userInfo.getFaners_count() < 10000) {
                fanCountText.setText(String.valueOf(userInfo.getFaners_count()));
            } else if (userInfo.getFaners_count() < 100000) {
                fanCountText.setText(decimalFormat.format((float)userInfo.getFaners_count()*0.0001)+"万");
            } else {
                fanCountText.setText(String.valueOf(userInfo.getFaners_count()/10000)+"万");
            }
            if (userInfo.getFollowers_count() < 10000) {
                careCountText.setText(String.valueOf(userInfo.getFollowers_count()));
            } else if (userInfo.getFollowers_count() < 100000) {
                careCountText.setText(decimalFormat.format((float)userInfo.getFollowers_count()*0.0001)+"万");
            } else {
                careCountText.setText(String.valueOf(userInfo.getFollowers_count()/10000)+"万");
            }

            nameText.setText(userInfo.getNickname());

            switch (userInfo.getGender()) {
                case 1:
                    portraitBgLayout.setBackgroundResource(R.drawable.personal_boy_bg);
                    break;

                case 2:
                    portraitBgLayout.setBackgroundResource(R.drawable.personal_girl_bg);
                    break;
            }
            // With both levels zero, the preference picks which badge shows 0级: 1 for
            // oneBoardText, 2 for twoBoardText. Any other preference leaves both badges as they
            // were.
            if(userInfo.getSnow_skill_level()==0&&userInfo.getSki_skill_level()==0){
                switch (userInfo.getPreference()) {
                    case 1:
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText("0级");
                        break;

                    case 2:
                        twoBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setVisibility(View.GONE);
                        twoBoardText.setText("0级");
                        break;
                }
            }else{
                // Each non-zero level gets its own badge, so both can show at once. For example,
                // snow 3 and ski 0 shows only 3级 on oneBoardText.
                if (userInfo.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(userInfo.getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }

                if (userInfo.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(userInfo.getSki_skill_level()) + "级");

                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }



            pointText.setText(String.valueOf(userInfo.getPoints()));

            if (userInfo.getSignature() != null && !userInfo.getSignature().equals("")) {
                signText.setText(userInfo.getSignature());
            } else {
                signText.setText("无");
            }

            activityCount.setText(String.valueOf(userInfo.getActivity_count()));

            // The KOL logo needs both the kol object and its full logo. Missing either hides the
            // image.
            if (userInfo.getKol() != null && userInfo.getKol().getFull_logo() != null) {
                teacherImage.setVisibility(View.VISIBLE);
                ImageUtils.showNetworkImg(activity, teacherImage, userInfo.getKol().getFull_logo()
                        .getUrl(), R.drawable.default_logo);
            } else {
                teacherImage.setVisibility(View.GONE);
            }

            // Own-page sections. The medal image list used below exists only under this same id
            // comparison.
            if (userId.equals(loginUserId)) {
                List<PersonalCenterInfo.DataBean.UserBean.InstructorLevelsBean> instructor_levels =
                        userInfo.getInstructor_levels();
                // Keyed by system name, so two levels from the same system keep only the later
                // logo. Levels without a full logo are skipped.
                HashMap<String, String> certificatesLogoMap = new HashMap<>();
                if (instructor_levels != null && instructor_levels.size() > 0) {
                    for (int i = 0; i < instructor_levels.size(); i++) {
                        if (instructor_levels.get(i).getFull_logo() != null) {
                            certificatesLogoMap.put(instructor_levels.get(i).getSystem_name(),
                                    instructor_levels.get(i).getFull_logo().getX700());
                        }
                    }
                }
                if (certificatesLogoMap.size() > 0) {
                    int n = 0;
                    // HashMap iteration order is unspecified, so which logo lands on which mark
                    // can vary between runs. At most four are shown, and marks past the number of
                    // logos keep their previous image.
                    for (String key : certificatesLogoMap.keySet()) {
                        if (n >= teacherMarks.size()) {
                            break;
                        }
                        String url = certificatesLogoMap.get(key);
                        ImageUtils.showNetworkImg(this, teacherMarks.get(n),
                                url);
                        n++;
                    }
                }

                myMedalText.setText(String.valueOf(userInfo.getMedals_count()) + "枚");
                if (userInfo.getMedals() != null && userInfo.getMedals().size() > 0) {
                    for (int i = 0; i < userInfo.getMedals().size(); i++) {
                        // Only the first three medals are drawn. With five medals, indexes 0 to 2
                        // fill the one, two and three images and the rest are skipped. Medals
                        // without an image URL get the default drawable.
                        if (i < 3) {
                            medalImages.get(i).setVisibility(View.VISIBLE);
                            if (userInfo.getMedals().get(i).getImage() != null && userInfo.getMedals()
                                    .get(i).getImage().getUrl() != null) {
                                ImageUtils.showNetworkImg(activity, medalImages.get(i), userInfo
                                        .getMedals().get(i).getImage().getUrl(), R.drawable
                                        .default_medal);
                            } else {
                                medalImages.get(i).setImageResource(R.drawable.default_medal);
                            }
                        }
                    }
                }
                // A club without a name is shown the same way as no club.
                if (userInfo.getClub() != null && userInfo.getClub().getName() != null) {
                    myClubText.setText(userInfo.getClub().getName());
                } else {
                    myClubText.setText("未加入俱乐部");
                }

                mySnowPackText.setText(String.valueOf(userInfo.getUser_ski_ranches_count()));
            } else {
                // Each section is shown only when its list is non-empty, and gets a new adapter on
                // every load.
                if (userInfo.getMedals() != null && userInfo.getMedals().size() > 0) {
                    otherMedalsLayout.setVisibility(View.VISIBLE);
                    OtherMedalListAdapter otherMedalListAdapter = new OtherMedalListAdapter
                            (activity, userInfo.getUuid());
                    medalsGrid.setAdapter(otherMedalListAdapter);
                    otherMedalListAdapter.fillData(userInfo.getMedals());
                } else {
                    otherMedalsLayout.setVisibility(View.GONE);
                }

                if (userInfo.getInstructor_levels() != null && userInfo.getInstructor_levels().size() > 0) {
                    otherApproveLayout.setVisibility(View.VISIBLE);
                    OtherGradeListAdapter otherGradeListAdapter = new
                            OtherGradeListAdapter(activity);
                    gradeList.setAdapter(otherGradeListAdapter);
                    otherGradeListAdapter.fillData(userInfo.getInstructor_levels());
                } else {
                    otherApproveLayout.setVisibility(View.GONE);
                }
                if (userInfo.getClub() != null) {
                    otherClubNameText.setText(userInfo.getClub().getName());
                } else {
                    otherClubNameText.setText("未加入俱乐部");
                    // With no club, the fallback text has its compound drawables removed, since
                    // there is no club page to point to.
                    otherClubNameText.setCompoundDrawables(null,null,null,null);
                }

                // The favors list is read by position, 0 to 6, into board, fixed, shoes, clothes,
                // glasses, helmet and other. A grid whose entry has no selected brands keeps any
                // adapter from an earlier load.
                if (userInfo.getFavors() != null && userInfo.getFavors().size() > 0) {
                    if (userInfo.getFavors().get(0).getSelected_brands() != null && userInfo
                            .getFavors().get(0).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        boardGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(0).getSelected_brands());
                    }
                    if (userInfo.getFavors().get(1).getSelected_brands() != null && userInfo
                            .getFavors().get(1).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        fixedGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(1).getSelected_brands());
                    }
                    if (userInfo.getFavors().get(2).getSelected_brands() != null && userInfo
                            .getFavors().get(2).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        shoesGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(2).getSelected_brands());
                    }
                    if (userInfo.getFavors().get(3).getSelected_brands() != null && userInfo
                            .getFavors().get(3).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        clothesGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(3).getSelected_brands());
                    }
                    if (userInfo.getFavors().get(4).getSelected_brands() != null && userInfo
                            .getFavors().get(4).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        glassesGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(4).getSelected_brands());
                    }
                    if (userInfo.getFavors().get(5).getSelected_brands() != null && userInfo
                            .getFavors().get(5).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        helmetGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(5).getSelected_brands());
                    }
                    if (userInfo.getFavors().get(6).getSelected_brands() != null && userInfo
                            .getFavors().get(6).getSelected_brands().size() > 0) {
                        equipInfoAdapter = new EquipInfoAdapter(
                                activity);
                        otherGv.setAdapter(equipInfoAdapter);
                        equipInfoAdapter.fillData(userInfo.getFavors().get(6).getSelected_brands());
                    }
                }
            }
        }
    }

    @Override
    public void showNewMess(NewMessCountModel.DataBean newMess) {
        if (newMess != null && !mIsViewDestroyed) {
            // The badge is hidden only when all six counts are zero. The result is also posted on
            // the bus so other screens can update.
            if (newMess.getRemind_count() == 0 && newMess.getPersonal_letter_count() == 0 && newMess.getFollow_count() == 0&&newMess.getConsultation_count()==0&&newMess.getSystem_information_count()==0&&newMess.getApp_message_count()==0) {
                HermesEventBus.getDefault().post(new NewMessageEveBus(false, 0));
                haveNewMessage.setVisibility(View.GONE);
            } else {
                // The posted total is the sum of the six counts. For example, remind 2 and
                // personal letter 1 with the rest zero posts true with 3.
                HermesEventBus.getDefault().post(new NewMessageEveBus(true, newMess.getRemind_count() + newMess.getPersonal_letter_count() + newMess.getFollow_count()+newMess.getConsultation_count()+newMess.getSystem_information_count()+newMess.getApp_message_count() ));
                haveNewMessage.setVisibility(View.VISIBLE);
            }

            // Tied only to point_detail_count, independently of the six message counts.
            if (newMess.getPoint_detail_count() != 0) {
                pointSystemText.setVisibility(View.VISIBLE);
            } else {
                pointSystemText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDyList(DynamicListModel.DataBean dynamicDetailList) {
    }

    /**
     * Null-checked because a presenter callback can arrive after ButterKnife.reset has cleared the
     * view.
     */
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
    public void showToast(String s) {
        ToastUtils.show(activity, s);
    }

    /**
     * Restarts history paging and reloads. Unlike onStart, it asks for unread counts whatever user
     * the page shows.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        historyPage = 1;
        if (personalCenterPresenter != null) {
            personalCenterPresenter.getNewMessage();
            personalCenterPresenter.getPersonalInfo(userId);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    /**
     * Only stops the refresh animation. The page contents stay as they are.
     */
    @Override
    public void noMoreData() {
        if (personalScrollView != null) {
            personalScrollView.onRefreshComplete();
        }
    }

    /**
     * Besides stopping the animation, it re-applies pull-from-start so pulling down keeps working
     * after an empty response.
     */
    @Override
    public void noData() {
        if (!mIsViewDestroyed) {
            if (personalScrollView != null) {
                personalScrollView.onRefreshComplete();
                personalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * Any result except RESULT_CANCELED with request code 2 follows the path after a photo is
     * taken. The file is decoded, rotated by the degree read from the file, saved under the same
     * name and opened in the preview screen. The original bitmap is then recycled. Other codes
     * only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
           switch (requestCode) {
               case 2:
                  LogCus.d("设置头像 拍照之后");
                  Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath());
                  Bitmap rotatedBitmap = PhotoUtil.rotaingImageView(PhotoUtil.readPictureDegree(photoFile.getPath()), bitmap);
                  String photoPath = PhotoUtil.saveBitmapToSD(this.activity, photoFile.getName(), rotatedBitmap);
                  NativePhotoModel nativePhotoModel = new NativePhotoModel();
                  nativePhotoModel.setPath(photoPath);
                  ToggleActivityUtils.toPreviewPictureActivity(this.activity, nativePhotoModel);
                  // Only the decoded original is recycled here. The rotated copy is left to
                  // whatever PhotoUtil returned.
                  if (bitmap != null && !bitmap.isRecycled()) {
                           bitmap.recycle();
                         }
                      break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregistering here matches the register in onCreateView, so bus events stop once the views
     * are gone. reset then nulls every injected field, so later presenter callbacks must rely on
     * their null and destroyed-view checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HermesEventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
