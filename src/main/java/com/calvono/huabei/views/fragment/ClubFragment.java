/*
 * Shows either a paged, searchable list of clubs or, once the user has joined a club, a scrolling
 * page for that one club with its notice, event, photos and activity feed. Presenters start
 * network requests and report back through the Inter_ClubList, Inter_ClubDetail and
 * Inter_ShareContent callbacks. The fields page, searchType, keyword, cityName and sortOrder
 * together form the current club query: every reload path sets some of them and calls getClubDatas
 * with all five. HermesEventBus events for quit, join, edit, city, share and delete arrive on the
 * main thread between onCreateView and onDestroyView. Changing the cover or logo runs as options
 * popup, photo picker, optional permission request, the externally forwarded handleResult, crop,
 * and then upload.
 */
package com.calvono.huabei.views.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calvono.huabei.model.CityKeyEveBus;
import com.calvono.huabei.model.ClubDetailModel;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.IntroduceOrCallBoardEveBus;
import com.calvono.huabei.model.MyClubOrClubListModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.QuitClubSuccessEveBus;
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_ClubDetail;
import com.calvono.huabei.presenters.Presenter_ClubList;
import com.calvono.huabei.presenters.Presenter_ClubOperation;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ClubDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ClubList;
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
import com.calvono.huabei.views.adapter.ClubListAdapter;
import com.calvono.huabei.views.adapter.DynamicRVAdapter;
import com.calvono.huabei.views.adapter.LoadMoreAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;
import com.calvono.huabei.views.customview.ClubMoreOptionsPopWindow;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.calvono.huabei.views.customview.RecycleViewDivider;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The class takes presenter callbacks for list, detail and share content. Through requestScroll it
 * reports whether RVClubList or SVMyClub can still scroll in a given direction.
 */
public class ClubFragment extends BaseFragment implements Inter_ClubDetail,Inter_ClubList,Inter_ShareContent,IsChildRequestScrollListener {

    @InjectView(R.id.RV_club_list)
    RecyclerView RVClubList;
    @InjectView(R.id.club_cover_image)
    ImageView clubCoverImage;
    @InjectView(R.id.SV_my_club)
    NestedScrollView SVMyClub;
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
    @InjectView(R.id.location_text)
    TextView locationText;
    @InjectView(R.id.club_head_portrait)
    CircleImageView clubHeadPortrait;
    @InjectView(R.id.club_head_card)
    CardView clubHeadCard;
    @InjectView(R.id.club_name_text)
    TextView clubNameText;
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
    @InjectView(R.id.club_store)
    TextView clubStore;
    @InjectView(R.id.club_train)
    TextView clubTrain;
    @InjectView(R.id.activity_cover)
    RoundedImageView activityCover;
    @InjectView(R.id.more_options)
    ImageView moreOptions;
    /**
     * Holds the club's activity feed inside the scroll view. showSelfClubData gives it a layout
     * manager and divider, and showActivities gives it an adapter.
     */
    @InjectView(R.id.dynamic_list)
    RecyclerView dynamicList;
    @InjectView(R.id.hot_dynamic_layout)
    RelativeLayout hotDynamicLayout;
    @InjectView(R.id.left_back_button)
    ImageView leftBackButton;
    @InjectView(R.id.no_notice)
    ImageView noNotice;
    @InjectView(R.id.club_call_board_time)
    TextView clubCallBoardTime;
    @InjectView(R.id.notice_content)
    TextView noticeContent;

    @InjectView(R.id.club_layout)
    RelativeLayout clubLayout;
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
    /**
     * Holds one placeholder item through LoadMoreAdapter. Pulling up on the surrounding refresh
     * layout opens the full feed screen rather than loading more items here.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * A separate MainHuaBeiFragment made by newInstance in initPresenters. This class only calls
     * isShowClubButton and showClubDetail on it.
     */
    private MainHuaBeiFragment mainFragment;
    private DyMoreOptionPopWindow dyMoreOptionPopWindow;
    private DyOtherOptionPopWindow dyOtherOptionPopWindow;
    private Presenter_ClubList clubListPresenter;
    private Presenter_ClubDetail clubDetailPresenter;
    private Presenter_Share sharePresenter;
    private Presenter_CareAndUnCare careAndUnCarePresenter;
    private Presenter_ClubOperation clubOperationPresenter;
    private Activity parentActivity;
    private ClubListAdapter clubListAdapter;
    /**
     * Controls whether showMyClub will run. showSelfClubData and a successful AddClubSuccessEveBus
     * set it, and a successful QuitClubSuccessEveBus clears it.
     */
    private boolean hasJoinedClub;
    private List<MyClubOrClubListModel.DataBean.ClubBean.PhotosBean> photos;
    /**
     * The last club passed to showSelfClubData; it is null until then. The ranks, activity, photo,
     * cover, logo, invite and share handlers read it.
     */
    private MyClubOrClubListModel.DataBean.ClubBean club;
    private int clubId;
    private String clubUuid;
    /**
     * The full club description, kept so onViewClicked can re-render either the collapsed or the
     * expanded form.
     */
    private String introduce;
    /**
     * Set to 1 just before requesting join-invite share content and to 2 just before requesting
     * club share content.
     */
    private int pendingAction;
    private String userUuid;
    private PopupWindow popupWindow;
    /**
     * The member role reported for the loaded club. showMoreOptions compares it with "member" to
     * decide whether to offer the edit button.
     */
    private String memberRole;
    private String cityName;
    private String keyword;
    private ClubMoreOptionsPopWindow clubMoreOptionsPopWindow;
    /**
     * True while the user's own club page is shown. It blocks RVClubList's load-next-page and lets
     * noMoreData clear hasMoreDynamic. showClubList sets it back to false.
     */
    private boolean noMorePages;
    /**
     * The three request codes differ from one another, so onRequestPermissionsResult can tell
     * which action to resume once permission is granted.
     */
    private final int cameraRequestCode=123;
    private final int galleryRequestCode=133;
    private final int storageRequestCode=193;
    /**
     * One shared file used throughout the picture flow: the gallery copy is written to it, the
     * camera writes to it, the crop reads it, and handleCroppedImage decodes and uploads it.
     */
    private File tempPhotoFile;
    private String photoPath;
    private SelectPicPopupWindow selectPicPopupWindow;
    private String clubNotice;
    private int filterType=-1;
    /**
     * The sort key for the list, or null for no sort. It is passed unchanged to every getClubDatas
     * call.
     */
    private String sortOrder;
    /**
     * The 1-based page of the club list. Each new query resets it to 1, and the bottom-of-list
     * scroll listener increments it before requesting the next page.
     */
    private int page = 1;
    // True from showProgressBar to hideProgressBar, i.e. while a request is pending.
    private boolean loading;
    /**
     * The first argument of getClubDatas. clearCondition sets 0, showMyClub sets 1, and search,
     * city, order and showAllClubs set 2.
     */
    private int searchType=0;
    private int userId;
    private boolean hasMoreDynamic=true;
    /**
     * Passed to getClubActivityData. showActivities treats page 1 as a fresh feed: it attaches the
     * adapter and passes true to fillData.
     */
    private int dynamicPage=1;
    private DynamicRVAdapter dynamicAdapter=null;
    /**
     * Starts as "", so the first searchClub call with a non-empty key counts as a new keyword.
     * searchClub compares against it to choose the last getClubDatas argument.
     */
    private String lastKeyword="";
    /**
     * Kept so the previous divider can be removed before a new one is added. Without that, every
     * showSelfClubData call would stack another 5dp gap between feed items.
     */
    private RecycleViewDivider dynamicDivider;

    /**
     * The activity is stored here and used everywhere as the context for presenters, adapters,
     * toasts and popups. onAttach runs before onCreateView, so it is set when initPresenters needs
     * it.
     */
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        parentActivity=activity;
    }
    /**
     * ClubFragment getInstance
     * @return an instance of ClubFragment
     */
    public static ClubFragment newInstance() {
        // No argument bundle is attached. All state comes from the presenters and events after the
        // view is created.
        return new ClubFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }
    /**
     * The order matters. inject must come first because initViews and initListeners use the
     * injected views, and initPresenters must come before initViews, which calls clubListPresenter
     * at once.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_club, container, false);
        ButterKnife.inject(this,view);
        // Each registration here is paired with the unregister in onDestroyView, so events are
        // delivered only while the injected views exist.
        HermesEventBus.getDefault().register(this);
        initPresenters();
        initViews();
        initListeners();

        return view;
    }
    /**
     * Each presenter is created only when its field is null. The fields outlive onDestroyView, so
     * presenters are kept when the view is created again.
     */
    private void initPresenters() {
        if (clubListPresenter == null) {
            clubListPresenter = new Presenter_ClubList(parentActivity, this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(parentActivity, this);
        }
        if (clubDetailPresenter == null) {
            clubDetailPresenter = new Presenter_ClubDetail(parentActivity,this);
        }
        if (clubOperationPresenter == null) {
            clubOperationPresenter = new Presenter_ClubOperation(parentActivity);
        }
        if (careAndUnCarePresenter == null) {
            careAndUnCarePresenter = new Presenter_CareAndUnCare(parentActivity);
        }
        if (mainFragment == null) {
            mainFragment = MainHuaBeiFragment.newInstance();
        }

    }
    private void initViews() {
        // Making the nested feed list non-focusable keeps it from taking focus during layout, so
        // the surrounding scroll view keeps its position.
        dynamicList.setFocusable(false);
        dynamicList.setFocusableInTouchMode(false);
        // With no logged-in user, userUuid stays null and userId stays 0. The join option then
        // does nothing, and isOwner matches only a user id of 0.
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(parentActivity);
        if (userLogined != null) {
            userUuid = userLogined.getUuid();
            userId = userLogined.getId();
        }

        // The first load always asks for page 1 with search type 0 and no keyword or city. When
        // offline, the no-network panel appears with a refresh button, which retries through
        // onViewClicked.
        if (NetWorkUtils.isNetworkConnected()) {
            page = 1;
            clubListPresenter.getClubDatas(0, page,null,null,sortOrder,0);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RVClubList.setLayoutManager(layoutManager);
        clubListAdapter = new ClubListAdapter(parentActivity,1);
        RVClubList.setAdapter(clubListAdapter);
        // 临时的头像文件
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // The string "mounted" is the value of Environment.MEDIA_MOUNTED. The temp file goes
            // on external storage when it is available and in the app's private files directory
            // otherwise.
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    PhotoUtil.TEMP_PHOTO_FILE_NAME);
        } else {
            tempPhotoFile = new File(parentActivity.getFilesDir(),
                    PhotoUtil.TEMP_PHOTO_FILE_NAME);
        }

        // Pull-to-refresh and overscroll are turned off on the refresh layout, so only its
        // load-more gesture stays active, and that gesture opens a separate screen.
        LinearLayoutManager manager=new LinearLayoutManager(parentActivity);
        recyclerview.setHasFixedSize(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        refresh.setOverScrollBottomShow(false);
        refresh.setEnableRefresh(false);
        refresh.setEnableOverScroll(false);
        refresh.setTargetView(recyclerview);

        // A one-element list makes LoadMoreAdapter render exactly one row.
        List<Integer> integers = new ArrayList<>();
        integers.add(1);
        LoadMoreAdapter adapter=new LoadMoreAdapter(integers,parentActivity);
        recyclerview.setAdapter(adapter);

        // The feed header and divider start out visible. noData hides them and showActivities
        // shows them again.
        divider3.setVisibility(View.VISIBLE);
        hotDynamicLayout.setVisibility(View.VISIBLE);


    }
    private void initListeners() {
        // The scroll listener loads the next club page when the list settles at the bottom.
        // Example: with 20 items, the last completely visible position is 19 and the first visible
        // is not 0, so once the state is IDLE the page is incremented and requested.
        RVClubList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The listener can still fire after reset has set RVClubList to null, so the field
                // is checked before use.
                if (RVClubList != null) {
                    LinearLayoutManager manager = (LinearLayoutManager) RVClubList.getLayoutManager();
                    int allItemCount = manager.getItemCount();
                    int topPosition = manager.findFirstVisibleItemPosition();
                    int positionLast = manager.findLastCompletelyVisibleItemPosition();
                    // 滑动到列表底部时加载下一页
                    if (topPosition != 0 && positionLast == allItemCount - 1) {
                        // The requirement that the first visible position is not 0 means a list
                        // short enough to fit on screen never triggers paging by itself.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 有网络且未显示我的俱乐部时才请求下一页
                            if (NetWorkUtils.isNetworkConnected()&&!noMorePages&&!loading) {
                                // Paging requires a connection, no own-club page and no request in
                                // flight, since loading is true between showProgressBar and
                                // hideProgressBar. page is incremented before the call.
                                clubListPresenter.getClubDatas(searchType, ++page,keyword,cityName,sortOrder,0);
                            } else {
                                if (!NetWorkUtils.isNetworkConnected()) {
                                    if (!mIsViewDestroyed) {
                                        noLayout.setVisibility(View.VISIBLE);
                                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                                        hintText.setText(R.string.no_network);
                                        refreshButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // A larger scrollY than before means the content moved up, so the club button in
        // mainFragment is hidden. Any other change, including no vertical movement, shows it.
        SVMyClub.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY < scrollY) {
                    mainFragment.isShowClubButton(false);
                } else
                    mainFragment.isShowClubButton(true);
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {


            // Pulling up opens the resort feed screen for the loaded club, passing its id and
            // name. finishLoadmore ends the load indicator straight away, because nothing is
            // loaded into this list.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (club!=null) {
                    ToggleActivityUtils.toResortDynamicActivity(parentActivity,String.valueOf(clubId),club.getName(),2);
                    if (refresh!=null) {
                        refresh.finishLoadmore();
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset runs before unregister, so the views are already null for a short moment. The
        // event handlers that touch views run on the main thread, as lifecycle calls do.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);

    }

    @Override
    public void showProgressBar() {
        // The flag changes even when the view is gone, so the paging guard in the scroll listener
        // stays correct across view recreation.
        loading = true;
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        loading = false;
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        // Toasts use the stored activity, not getContext, so they work as long as onAttach has
        // run.
        ToastUtils.show(parentActivity,message);
    }

    @Override
    public void showSelfClubData(MyClubOrClubListModel.DataBean.ClubBean clubBean) {
        // These flags are set before the view check. hasJoinedClub and noMorePages therefore
        // reflect the result even if the view was destroyed while the request was pending.
        hasJoinedClub=true;
        //如果加载了我的俱乐部,表明已经没有更多页面了
        noMorePages=true;
        club=clubBean;
        if (!mIsViewDestroyed && null!=clubBean) {
            // A new layout manager is created on every call, replacing the previous one. Nested
            // scrolling is turned off so the list scrolls with SVMyClub instead of on its own.
            LinearLayoutManager layoutManager=new LinearLayoutManager(parentActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            dynamicList.setLayoutManager(layoutManager);
            dynamicList.setNestedScrollingEnabled(false);
            int size = ImageUtils.dp2px(parentActivity, 5);
            if (dynamicDivider != null) {
                dynamicList.removeItemDecoration(dynamicDivider);
            }
            dynamicDivider = new RecycleViewDivider(parentActivity, LinearLayoutManager.VERTICAL,
                    size, getResources().getColor(R.color.color_ebebeb));
            dynamicList.addItemDecoration(dynamicDivider);
            memberRole = clubBean.getMember_role();
            clubId = clubBean.getId();
            clubUuid=clubBean.getUuid();

            // Sends the role, id and uuid of the club to mainFragment. showClubList sends "", 0
            // and "" to clear them when the list view returns.
            mainFragment.showClubDetail(memberRole,clubId,clubUuid);
            noLayout.setVisibility(View.GONE);
            RVClubList.setVisibility(View.GONE);
            SVMyClub.setVisibility(View.VISIBLE);
            // Both branches make the notice board visible. A missing notice clears the time text
            // and shows the noNotice image instead of content.
            if (clubBean.getClub_notice()!=null) {
                clubNotice=clubBean.getClub_notice().getContent();
                clubCallBoard.setVisibility(View.VISIBLE);
                noNotice.setVisibility(View.GONE);
                // created_at is multiplied by the long 1000L before formatting, so the product is
                // computed as a long.
                String date = DateUtil.formatDateLong(clubBean.getClub_notice().getCreated_at() * 1000L, DateUtil.FORMAT_SHORT);
                clubCallBoardTime.setText(date);
                noticeContent.setText(clubNotice);
            } else {
                clubCallBoardTime.setText("");
                noNotice.setVisibility(View.VISIBLE);
                clubCallBoard.setVisibility(View.VISIBLE);
            }
            // The store and training labels follow the club's flags directly: true shows the label
            // and false removes it from the layout.
            if (clubBean.isIs_store()) {
                clubStore.setVisibility(View.VISIBLE);
            } else
                clubStore.setVisibility(View.GONE);
            if (clubBean.isIs_train()) {
                clubTrain.setVisibility(View.VISIBLE);
            } else
                clubTrain.setVisibility(View.GONE);
            ImageUtils.showNetworkImg(this,clubCoverImage,clubBean.getCover());
            locationText.setText(clubBean.getProvince());
            ImageUtils.showNetworkImg(this,clubHeadPortrait,clubBean.getLogo().getX100());
            clubNameText.setText(clubBean.getName());
            // Carriage returns, newlines and tabs are removed from the creator name before
            // trimming, so it stays on one line. For example " a\tb\n " becomes "ab".
            clubInitiator.setText("发起人: " + clubBean.getCreator_name().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").trim());
                introduce = clubBean.getDescription();
                // The cutoff is 70 characters. A 70-character description is shown plainly and is
                // not clickable. A 71-character one shows its first 70 characters, six dots and
                // the expand label, and can be tapped.
                if (clubBean.getDescription().length() <= 70) {
                    introduceText.setText(clubBean.getDescription());
                    introduceText.setClickable(false);
                } else {
                    // Only the first 70 characters are kept, HTML-escaped. Html.fromHtml would
                    // fold raw newlines, so they are turned into <br/> first. onViewClicked takes
                    // text ending in the 展开 label as collapsed.
                    String modifiedText = TextUtils.htmlEncode(clubBean.getDescription().substring(0, 70)).replace("\n", "<br/>").replace(" ", " ") + "......<font color='#57c3d9'><b>展开</b></font>";
                    // fromHtml turns the escaped text and the font tag into styled text. Because
                    // of this, the displayed string ends with the label text itself, which is what
                    // onViewClicked checks.
                    introduceText.setText(Html.fromHtml(modifiedText));
                    introduceText.setClickable(true);
                }
            
            // The member count is followed by a unit character, for example 25 becomes "25人".
            clubMemberCount.setText(clubBean.getMember_count() + "人");
            MyClubOrClubListModel.DataBean.ClubBean.Event event = clubBean.getEvent();
            if (event != null) {
                divider.setVisibility(View.VISIBLE);
                newActivityLayout.setVisibility(View.VISIBLE);
                if (event.getPoster() != null)
                    ImageUtils.showNetworkImg(this,activityCover,event.getPoster().getX500());
                raceNameText.setText(event.getName());
                // If the event names any ski ranch, the resort icon and the first name are shown.
                // Otherwise the location icon and the departure place are shown. setBounds is
                // required because setCompoundDrawables draws with the drawable's current bounds.
                if (clubBean.getEvent() != null && clubBean.getEvent().getSki_ranch_names().size() > 0) {
                    Drawable drawable= ContextCompat.getDrawable(parentActivity,R.drawable.dy_resort_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    raceLocationText.setCompoundDrawables(drawable,null,null,null);
                    raceLocationText.setText(clubBean.getEvent().getSki_ranch_names().get(0));
                } else {
                    Drawable drawable= ContextCompat.getDrawable(parentActivity,R.drawable.snow_location);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());;
                    raceLocationText.setCompoundDrawables(drawable,null,null,null);
                    raceLocationText.setText(clubBean.getEvent().getDeparture());
                }
                // start_at is formatted as it is, without the 1000 scaling applied to the notice
                // and status timestamps.
                raceTimeText.setText(DateUtil.formatDateLong(clubBean.getEvent().getStart_at(), DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE));

                DecimalFormat decimalFormat=new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // start_price is in hundredths. 1500 divides evenly and shows "￥15", while 1505
                // goes through 15.05 and the pattern to "￥15.05".
                if (clubBean.getEvent().getStart_price()%100 == 0) {
                    racePriceText.setText("￥" + String.valueOf(clubBean.getEvent().getStart_price() / 100));
                } else
                    racePriceText.setText("￥" + decimalFormat.format(clubBean.getEvent().getStart_price()/100.0));
                //比赛结束,显示结束标志
                long currentTime = DateUtil.getCurrentTime();
                // The end check comes first, so an event that has ended shows the end badge even
                // if its entry deadline has also passed. A zero timestamp skips its check, and
                // when neither applies the badge is hidden.
                if (clubBean.getEvent().getEnd_at() != 0 && currentTime > clubBean.getEvent().getEnd_at() * 1000) {
                    raceStatus.setVisibility(View.VISIBLE);
                    raceStatus.setImageResource(R.drawable.race_end);
                } else if (clubBean.getEvent().getEntry_deadline_at() != 0
                        && currentTime > clubBean.getEvent().getEntry_deadline_at() * 1000) {
                    raceStatus.setVisibility(View.VISIBLE);
                    raceStatus.setImageResource(R.drawable.race_entry_end);
                } else
                    raceStatus.setVisibility(View.GONE);

            } else {
                divider.setVisibility(View.GONE);
                newActivityLayout.setVisibility(View.GONE);
            }
            // Exactly one, two or three photos fill that many thumbnails. A null list, an empty
            // list or more than three photos hides the whole photo row and its divider.
            photos = clubBean.getPhotos();
            if (photos != null && photos.size() == 3) {
                ImageUtils.showNetworkImg(this,photoOne,photos.get(0).getImage().getX100());
                ImageUtils.showNetworkImg(this,photoTwo,photos.get(1).getImage().getX100());
                ImageUtils.showNetworkImg(this,photoThree,photos.get(2).getImage().getX100());
            } else if (photos != null && photos.size() == 2) {
                ImageUtils.showNetworkImg(this,photoOne,photos.get(0).getImage().getX100());
                ImageUtils.showNetworkImg(this,photoTwo,photos.get(1).getImage().getX100());
                // INVISIBLE, not GONE, so the thumbnails that are shown keep their positions in
                // the row.
                photoThree.setVisibility(View.INVISIBLE);
            } else if (photos != null && photos.size() == 1) {
                ImageUtils.showNetworkImg(this,photoOne,photos.get(0).getImage().getX100());
                photoTwo.setVisibility(View.INVISIBLE);
                photoThree.setVisibility(View.INVISIBLE);
            } else {
                divider2.setVisibility(View.GONE);
                photosLayout.setVisibility(View.GONE);
            }
            // Requests the club's activity feed, which arrives in showActivities or noMoreData.
            clubListPresenter.getClubActivityData(clubId, dynamicPage);
        }
    }

    @Override
    public void showClubList(List<MyClubOrClubListModel.DataBean.ClubsBean> clubsBeanList) {
        // Receiving list data turns paging back on for the scroll listener, even when the view is
        // gone.
        noMorePages=false;
        if (!mIsViewDestroyed && null!=clubsBeanList) {
            // Clears mainFragment's club detail because the list, not a single club, is now shown.
            mainFragment.showClubDetail("",0,"");
            noLayout.setVisibility(View.GONE);
            RVClubList.setVisibility(View.VISIBLE);
            SVMyClub.setVisibility(View.GONE);
            // Page 1 passes true to fillData and later pages pass false, so the adapter can tell a
            // new result from a further page of the same query.
            if (page==1) {
                clubListAdapter.fillData(clubsBeanList,true);
            } else
                clubListAdapter.fillData(clubsBeanList,false);
        }

    }

    @Override
    public void showActivities(List<DynamicModel> dynamics) {
        if (!mIsViewDestroyed) {
            // The feed adapter is created once, on first use, and reused afterwards. On page 1 it
            // is attached to dynamicList and the feed header is shown again.
            if (dynamicAdapter == null) {
                dynamicAdapter = new DynamicRVAdapter(parentActivity, 2);
            }
            if (dynamicPage==1) {
                dynamicList.setAdapter(dynamicAdapter);
                divider3.setVisibility(View.VISIBLE);
                hotDynamicLayout.setVisibility(View.VISIBLE);
                dynamicAdapter.fillData(dynamics,true);
            } else
                dynamicAdapter.fillData(dynamics,false);
        }

    }

    @Override
    public void showClubDetail(ClubDetailModel.DataBean dataBean) {

    }

    @Override
    public void showDataList(ClubDetailModel.DataBean dataBean) {

    }

    @Override
    public void noMoreData() {
        // The toast always appears. hasMoreDynamic is cleared only while the own-club page is
        // shown. In list mode nothing else changes.
        ToastUtils.show(parentActivity,"没有更多数据了");
        if (noMorePages) {
            hasMoreDynamic=false;
        }
    }

    @Override
    public void noData() {
        // Every content area is hidden and the empty panel is shown without a refresh button,
        // unlike the no-network panel.
        if (!mIsViewDestroyed) {
            RVClubList.setVisibility(View.GONE);
            SVMyClub.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            hotDynamicLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * isScrollingDown true asks about moving toward the end of the list (direction 1), and false
     * asks about moving toward the start (direction -1).
     */
    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        // 俱乐部列表或我的俱乐部页面在请求的方向上还能滚动时, 由子视图处理滚动
        if ((isScrollingDown && ViewCompat.canScrollVertically(RVClubList,1))
                || (!isScrollingDown && ViewCompat.canScrollVertically(RVClubList,-1))
                || (isScrollingDown && ViewCompat.canScrollVertically(SVMyClub,1))
                || (!isScrollingDown && ViewCompat.canScrollVertically(SVMyClub,-1))) {
            // True means at least one of RVClubList or SVMyClub can still move in the requested
            // direction.
            return true;

        }
        // False means neither view can move further that way.
        return false;
    }

    @OnClick({R.id.more_options,R.id.introduce_text,R.id.more_photos,R.id.refresh_button,R.id.club_member_count,R.id.club_ranks,R.id.club_activity,R.id.new_activity_layout,R.id.photo_one,R.id.photo_two,R.id.photo_three})
    public void onViewClicked(View view) {
        // A single handler serves the eleven views listed in @OnClick. Each view was given a
        // debounced listener by the injector.
        switch (view.getId()) {

            case R.id.more_options:
                showMoreOptions();
                break;
            case R.id.introduce_text:
                // The collapsed text is the first 70 characters of the description, six dots and
                // the 展开 label. Text ending in 展开 is taken as collapsed, so the full text is
                // shown with the 收起 label. Otherwise it is cut back to its first 70 characters.
                if (introduceText.getText().toString().endsWith("展开")) {
                    // Expanding escapes the whole description and turns its newlines into line
                    // breaks, so the toggle alternates between a 70-character form and the full
                    // form.
                    String modifiedText = TextUtils.htmlEncode(introduce).replace("\n", "<br/>").replace(" ", " ") + "<font color='#57c3d9'><b>收起</b></font>";
                    introduceText.setText(Html.fromHtml(modifiedText));
                } else {
                    String modifiedText = TextUtils.htmlEncode(introduce.substring(0, 70)).replace("\n", "<br/>").replace(" ", " ") + "......<font color='#57c3d9'><b>展开</b></font>";
                    introduceText.setText(Html.fromHtml(modifiedText));
                }
                break;
            case R.id.club_member_count:
                // The member list is opened only after showSelfClubData has stored a club. It
                // receives the club's uuid, name, membership flag and role.
                if (club!=null) {
                    ToggleActivityUtils.toMemberListActivity(parentActivity,club.getUuid(),club.getName(),club.is_member(),club.getMember_role());
                }
                break;
            case R.id.club_ranks:
                ToggleActivityUtils.toClubRankH5Activity(parentActivity,club.getUuid(),club.getName());
                break;
            case R.id.club_activity:
                ToggleActivityUtils.toClubActivityListActivity(parentActivity,club.getUuid(),club.getName(),club.getMember_role(),club.getMember_count());
                break;
            case R.id.new_activity_layout:
                // The event screen opens only when the club has an event, using the event's id and
                // uuid.
                if (club!=null && club.getEvent() != null)
                ToggleActivityUtils.toRaceDetailActivity(parentActivity,club.getEvent().getId(),club.getEvent().getUuid());
                break;
            case R.id.more_photos:
                // "More photos" and each thumbnail all open the same photo wall with the same
                // arguments, so none of them opens a particular photo.
                ToggleActivityUtils.toPhotosByDayActivity(parentActivity, club.getPhoto_wall_uuid(), 3,club.getUuid(),club.getMember_role());
                break;
            case R.id.photo_one:
            case R.id.photo_two:
            case R.id.photo_three:
                ToggleActivityUtils.toPhotosByDayActivity(parentActivity, club.getPhoto_wall_uuid(), 3,club.getUuid(),club.getMember_role());
                break;
            case R.id.refresh_button:
                // The retry keeps the current page and conditions, unlike the other reload paths,
                // which reset to page 1. Offline, the no-network panel is shown again.
                if (NetWorkUtils.isNetworkConnected()) {
                    clubListPresenter.getClubDatas(searchType,page,keyword,cityName,sortOrder,0);
                } else {
                    if (!mIsViewDestroyed) {
                        noLayout.setVisibility(View.VISIBLE);
                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                        hintText.setText(R.string.no_network);
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    private void showMoreOptions() {
        // The popup is dismissed before any action runs. pictureType is set before the picker
        // opens, so the later crop and upload know whether the picture is for the cover or the
        // logo.
        clubMoreOptionsPopWindow = new ClubMoreOptionsPopWindow(parentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clubMoreOptionsPopWindow.dismiss();
                switch (v.getId()) {
                    case R.id.edit_club:
                        ToggleActivityUtils.toEditClubIntroActivity(parentActivity,clubId,clubUuid,introduce,clubNotice);
                        break;
                    case R.id.upload_cover:
                        pictureType = 1;
                        showPhotoPicker("更换俱乐部封面图","从相册选择","拍照");
                        break;
                    case R.id.update_logo:
                        pictureType = 2;
                        showPhotoPicker("更换俱乐部Logo","从相册选择","拍照");
                        break;
                    case R.id.exit_club:
                        showQuitClubDialog();
                        break;
                }
            }
        });
        // Roles other than "member" also get the edit entry, which opens the edit screen with the
        // current introduction and notice.
        if (!memberRole.equals("member")) {
            clubMoreOptionsPopWindow.showEditButton();
        }
        clubMoreOptionsPopWindow.showAtLocation(clubLayout, Gravity.CENTER_HORIZONTAL | Gravity
                .BOTTOM, 0, 0);
    }

    // 1: 更换封面图, 2: 更换 Logo
    private int pictureType;
    /**
     * pictureType 1 crops to 750 by 360 and uploads the cover. Any other value crops to 750 by 750
     * and uploads the logo. When a permission is missing, the click returns before dismissing the
     * picker. The request is only made on Android M and later, and the action then resumes in
     * onRequestPermissionsResult.
     */
    private void showPhotoPicker(String title,String photoAlbum,String camera) {
        selectPicPopupWindow=new SelectPicPopupWindow(parentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        // 检查摄像头的权限是否开启
                        if (ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                            }
                            return;
                        }

                        // The camera writes into tempPhotoFile. The result then arrives in
                        // handleResult under code 2, which crops that same file.
                        PhotoUtil.takePicture(parentActivity, tempPhotoFile);
                        break;
                    case R.id.btn_pick_photo:
                        // 检查读取存储卡的权限是否开启
                        if (ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission
                                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 请求权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, galleryRequestCode);
                            }
                            return;
                        }
                        // The gallery result arrives in handleResult under code 1, where the
                        // chosen image is first copied into tempPhotoFile.
                        PhotoUtil.openGallery(parentActivity);
                        break;
                }

                selectPicPopupWindow.dismiss();
            }
        },title, photoAlbum,camera);
        selectPicPopupWindow.showAtLocation(clubLayout, Gravity.CENTER_HORIZONTAL | Gravity
                .BOTTOM, 0, 0);
    }

    /**
     * handleResult is not a lifecycle callback: it runs only when outside code calls it with an
     * activity result. Codes 1 to 3 are gallery, camera and crop. Any result other than cancelled
     * is handled, and unknown codes are ignored.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Any result other than Activity.RESULT_CANCELED is processed.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:// 相册选择图片
                    try {
                        // The picked content is copied into tempPhotoFile so the crop step always
                        // works on a local file. The nested finally blocks close each stream even
                        // when the copy throws.
                        InputStream inputStream = parentActivity.getContentResolver().openInputStream(data.getData());
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                            try {
                                PhotoUtil.copyStream(inputStream, fileOutputStream);
                            } finally {
                                fileOutputStream.close();
                            }
                        } finally {
                            inputStream.close();
                        }
                        // 裁剪图片
                        if (pictureType==1) {
                            // The crop starts only after the copy succeeded. Any exception from
                            // opening or copying is logged and skips the crop.
                            PhotoUtil.startTailorImage(parentActivity, 750, 360, tempPhotoFile);
                        } else
                            PhotoUtil.startTailorImage(parentActivity, 750, 750, tempPhotoFile);
                    } catch (Exception e) {
                        LogCus.e("EditUserInfoActivity", "Error while creating temp file");
                    }
                    break;
                case 2:// 拍照选择图片
                    // 裁剪图片
                    if (pictureType==1) {
                        // The camera has already written tempPhotoFile, so cropping starts
                        // straight away with the size chosen by pictureType.
                        PhotoUtil.startTailorImage(parentActivity, 750, 360, tempPhotoFile);
                    } else
                        PhotoUtil.startTailorImage(parentActivity, 750, 750, tempPhotoFile);
                    break;
                case 3:// 裁剪后的回调
                    LogCus.d("照片裁切之后");
                    // 让刚才选择裁剪得到的图片显示在界面上
                    if (null!=data) {
                        // A crop result that comes back without data is ignored, and the shown
                        // image does not change.
                        handleCroppedImage(data);
                    }
                    break;
            }
        }
    }
    private void handleCroppedImage(Intent data) {
        // The "image-path" extra only has to be present. The image itself is always read from
        // tempPhotoFile, which the crop step uses.
        if (data.getStringExtra("image-path") != null) {

            Bitmap photoBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
            photoPath = tempPhotoFile.getPath();
            // 在这里获得了裁剪后的图片
            if (pictureType==1) {
                // The preview is updated only if decoding worked, but the upload runs either way.
                // The cover is uploaded by file path, the logo as the file's Base64 content.
                if (photoBitmap != null) {
                    clubCoverImage.setImageBitmap(photoBitmap);
                }
                clubDetailPresenter.uploadCover(photoPath,club.getId());
            } else {
                if (photoBitmap != null) {
                    clubHeadPortrait.setImageBitmap(photoBitmap);
                }
                clubDetailPresenter.updateLogo(ResourceUtils.encodeBase64File(tempPhotoFile),club.getId());
            }
        }
    }

    private void showOptionsPopup(final boolean isMember, final String role) {
        // The three-option popup is focusable and closes on outside touches. It dims the activity
        // to half opacity while open, and its dismiss listener restores full opacity.
        View convertView=LayoutInflater.from(parentActivity).inflate(R.layout.right_other_option,null);
        popupWindow=new PopupWindow(convertView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        TextView styleOne = (TextView) convertView.findViewById(R.id.one_option_text);
        styleOne.setText(R.string.request_add);
        styleOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  申请加入
                if (sharePresenter!=null && club!=null && userUuid!=null) {
                    // A join request needs the share presenter, a loaded club and a logged-in user
                    // uuid. Content type 8 is requested with the user and club uuids.
                    pendingAction=1;
                    sharePresenter.getContent(userUuid,club.getUuid(),8);
                }
                popupWindow.dismiss();
            }
        });
        TextView styleTwo = (TextView) convertView.findViewById(R.id.two_option_text);
        styleTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //退出或加入俱乐部
                if (role.equals("block")) {
                    // A "block" role only shows a hint dialog. Otherwise members get the quit
                    // dialog and non-members start joining through getClubName(1).
                    showHintDialog("您已被俱乐部拉黑\n无法加入");
                } else {
                    if (isMember) {
                        showQuitClubDialog();
                    } else
                        clubDetailPresenter.getClubName(1);
                }
                popupWindow.dismiss();
            }
        });
        // Members whose role is something other than "member" do not see the second option at all.
        // Plain members see it as quit, and non-members see it as join.
        if (isMember) {
            if (!role.equals("member")) {
                styleTwo.setVisibility(View.GONE);
            } else {
                styleTwo.setVisibility(View.VISIBLE);
                styleTwo.setText(R.string.quit_club);
            }
        } else
            styleTwo.setText(R.string.entry_club);

        TextView styleThree = (TextView) convertView.findViewById(R.id.three_option_text);
        styleThree.setText(R.string.share);
        styleThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  分享
                if (sharePresenter!=null && club!=null) {
                    // Club sharing requests content type 21 for the club uuid. shareUrl stays
                    // unset, so showContent falls back to the club's own share URL.
                    pendingAction=2;
                    sharePresenter.getContent(club.getUuid(),null,21);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside touch setting takes effect and a tap outside
        // closes the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        convertView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(moreOptions, ImageUtils.dp2px(parentActivity,-5),0);
        // 弹出 PopupWindow 时，背景变暗
        ViewUtils.backgroundAlpha(parentActivity,0.5F);
        // The listener is registered after showAsDropDown, but the popup can only be dismissed
        // later, so restoring full opacity still happens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // PopupWindow 消失时，背景恢复正常
                ViewUtils.backgroundAlpha(parentActivity,1F);
            }
        });


    }
    /**
     * Set by the feed share handlers just before they request content. showContent uses it once
     * and then clears it.
     */
    private String shareUrl;
    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // A non-empty shareUrl means a feed item is being shared. Its URL is used only if the
        // content has an icon and the view still exists, and it is cleared in every case.
        // Otherwise the loaded club's share URL is used.
        if (shareUrl!=null && !shareUrl.equals("")) {
            if (dataBean!=null && dataBean.getIcon_url()!=null && !mIsViewDestroyed) {
                ShareUtils.shareOption(clubLayout,parentActivity,dataBean.getTitle(),dataBean.getDesc(),shareUrl,dataBean.getIcon_url().getX300(),dataBean.getDownload_url());
            }
            shareUrl=null;
        } else {
            ShareUtils.shareOption(clubLayout,parentActivity,dataBean.getTitle(),dataBean.getDesc(),club.getShare_url(),dataBean.getIcon_url().getX300(),dataBean.getDownload_url());
        }

    }

    private void showHintDialog(String message) {
        View view = View.inflate(parentActivity, R.layout.know_dialog_hint_layout,null);
        View.OnClickListener okButtonOnClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Any click on the dialog closes it. The know button closes it a second time
                // through the same call.
                ViewUtils.closeKnowDiaog();
                switch(v.getId()) {
                    case R.id.know_button:
                        ViewUtils.closeKnowDiaog();
                        break;
                }
            }
        };
        // 展示对话框
        ViewUtils.showKnowDiaog(okButtonOnClickListener, parentActivity,view,message,getResources().getString(R.string.know));
    }

    private void showQuitClubDialog() {
        View view = View.inflate(parentActivity, R.layout.custom_dialog_hint_layout,null);
        View.OnClickListener okButtonOnClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The dialog closes on any button. Only OK starts quitClub, and its result comes
                // back as a QuitClubSuccessEveBus event.
                ViewUtils.closePromptDiaog();
                switch(v.getId()) {
                    case R.id.bt_ok:
                        clubOperationPresenter.quitClub(club.getUuid());
                        break;
                }
            }
        };
        // 展示对话框
        ViewUtils.showPromptDiaog(okButtonOnClickListener, parentActivity,view,getResources().getString(R.string.quit_club_hint),getResources().getString(R.string.cancel),getResources().getString(R.string.ok));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitClubSuccessEveBus eveBus) {
        // A failed quit changes nothing. A successful one clears hasJoinedClub and reloads the
        // list.
        if (eveBus.isSuccess) {
            // After quitting, showMyClub is refused until an AddClubSuccessEveBus arrives. The
            // list reloads from page 1 with the current conditions.
            hasJoinedClub=false;
            page=1;
            clubListPresenter.getClubDatas(searchType, page,keyword,cityName,sortOrder,0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddClubSuccessEveBus eveBus) {
        // Only the join flag is set. The page is not reloaded here.
        if (eveBus.isSuccess) {
            hasJoinedClub=true;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntroduceOrCallBoardEveBus eveBus) {
        // A successful edit of the introduction or notice reloads page 1 with the current
        // conditions, so the club page shows the new text.
        if (eveBus.success && clubListPresenter!=null) {
            page=1;
            clubListPresenter.getClubDatas(searchType, page, keyword,cityName,sortOrder,0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityKeyEveBus eveBus) {
        // City filtering keeps the keyword and sort, switches to search type 2 and restarts at
        // page 1. The new condition is then posted with code 2.
        cityName=eveBus.cityName;
        page=1;
        searchType=2;
        if (clubListPresenter!=null) {
            clubListPresenter.getClubDatas(searchType, page, keyword,cityName,sortOrder,0);
        }
        postCitySearchCondition();
    }

    private void postCitySearchCondition() {
        HermesEventBus.getDefault().post(new SearchConditionModel("俱乐部",2,cityName));
    }

    public void searchClub(String key) {
        // A keyword search clears both sort and city. The last argument is 0 when the key equals
        // the previous one and 2 when it differs. For example, searching "ab" after "" passes 2,
        // and searching "ab" again passes 0.
        page=1;
        keyword=key;
        searchType=2;
        sortOrder=null;
        cityName=null;
        if (clubListPresenter!=null) {
            if (lastKeyword.equals(key)) {
                clubListPresenter.getClubDatas(searchType, page, keyword,cityName,sortOrder,0);
            } else
                clubListPresenter.getClubDatas(searchType, page, keyword,cityName,sortOrder,2);
        }
        // lastKeyword is updated even when the presenter is missing, so the next comparison uses
        // this key. The condition is then posted with code 0.
        lastKeyword=key;
        postKeywordSearchCondition();

    }
    private void postKeywordSearchCondition() {
        HermesEventBus.getDefault().post(new SearchConditionModel("俱乐部",0,keyword));
    }
    public void showMyClub() {
        // Page, type and sort change even when the request is refused. A later refreshView
        // therefore asks for search type 1.
        page=1;
        searchType=1;
        sortOrder=null;
        if (hasJoinedClub) {
            keyword=null;
            cityName=null;
            if (clubListPresenter!=null) {
                clubListPresenter.getClubDatas(searchType, page,keyword,cityName,sortOrder,0);
            }
        } else {
            ToastUtils.show(parentActivity,"您还未加入俱乐部");
        }
    }

    public void inviteFriend() {
        // Requests the same content type 8 as the join option, for the current user and the loaded
        // club.
        sharePresenter.getContent(userUuid,club.getUuid(),8);
    }

    public void updatePicture() {
        //检查权限
        if (ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            }
            return;
        }
        ToggleActivityUtils.toPhonePhotoActivity(parentActivity,club.getPhoto_wall_uuid(),"Club",true);
    }

    public void clearCondition() {
        //清空搜索条件并重新加载列表
        searchType=0;
        // Clearing resets all five query fields to their defaults. The reload happens only when
        // online; offline, the no-network panel is shown instead.
        sortOrder=null;
        page=1;
        keyword=null;
        cityName=null;
        if (NetWorkUtils.isNetworkConnected()) {
            if (clubListPresenter != null) {
                clubListPresenter.getClubDatas(searchType,page,keyword,cityName,sortOrder,0);
            }
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showAllClubs() {
        // The search type changes and paging restarts at page 1. Keyword, city and sort stay as
        // they are.
        searchType=2;
        page=1;
        clubListPresenter.getClubDatas(searchType,page,keyword,cityName,sortOrder,0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyShareEveBus eveBus){
        // Only events with fromWhere 2 are handled, the same value this class passes to
        // DynamicRVAdapter. isOwner compares the poster's id with the logged-in userId, and the
        // edit entry is offered only for "Story" items.
        if (eveBus!=null && eveBus.fromWhere==2 && eveBus.model!=null && eveBus.model.getUser()!=null) {
            boolean followStatus = eveBus.model.getUser().is_followed();
            boolean isOwner=eveBus.model.getUser().getId()==userId;
            boolean isStory = eveBus.model.getActivityable_type().equals("Story");
            showDynamicMoreOptions(isStory,followStatus,isOwner,eveBus.model);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyOtherEveBus eveBus){
        // Same filter as the share event. The model and its user must be present before the repost
        // and share popup opens.
        if (eveBus!=null && eveBus.fromWhere==2 && eveBus.model!=null && eveBus.model.getUser()!=null) {
            showOtherDynamicOptions(eveBus.model);
        }

    }
    /**
     * For items of type "Activity", the share data comes from the nested activityable. The type
     * then picks the content code, and "Track" shares by track uuid instead of item uuid. shareUrl
     * is set before the request so showContent uses it.
     */
    private void showDynamicMoreOptions(final boolean isStory, final boolean isFollowed, final boolean isOwner, final DynamicModel dynamicModel) {
        dyMoreOptionPopWindow = new DyMoreOptionPopWindow(parentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_button:
                        //分享
                        if (dynamicModel!=null) {
                            String uuid;
                            String type;
                            DynamicModel.ActivityableBean activityableBean;
                            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                                uuid = dynamicModel.getUuid();
                                shareUrl = dynamicModel.getShare_url();
                                type = dynamicModel.getActivityable_type();
                                activityableBean = dynamicModel.getActivityable();
                            } else {
                                uuid = dynamicModel.getNested_activityable().getUuid();
                                shareUrl=dynamicModel.getNested_activityable().getShare_url();
                                type = dynamicModel.getNested_activityable().getActivityable_type();
                                activityableBean = dynamicModel.getNested_activityable().getActivityable();
                            }
                            switch (type) {
                                case "Track":
                                    sharePresenter.getContent(activityableBean.getTrack_uuid(),null,5);
                                    break;
                                case "ActVideo":
                                    if (activityableBean.isIs_upgrade())
                                        sharePresenter.getContent(uuid,null,12);
                                    else
                                        sharePresenter.getContent(uuid,null,25);
                                    break;
                                case "ActUrl":
                                    sharePresenter.getContent(uuid,null,27);
                                    break;
                                case "ActPhoto":
                                    sharePresenter.getContent(uuid,null,24);
                                    break;
                                case "Story":
                                    sharePresenter.getContent(uuid,null,26);
                                    break;
                            }
                        }
                        break;
                    case R.id.delete_button:
                        //删除
                        if (isOwner) {
                            // Owners get a delete confirmation. Anyone else is sent to the text
                            // screen with the item id and mode 6.
                            showDeleteDynamicDialog(dynamicModel);
                        } else {
                            //投诉
                            ToggleActivityUtils.toEditTextInfoActivity(parentActivity, String.valueOf(dynamicModel.getId()), 6);
                        }
                        break;
                    case R.id.care_button:
                        // The follow button toggles: an already followed poster is unfollowed,
                        // otherwise followed, in both cases by user id.
                        if (isFollowed) {
                            careAndUnCarePresenter.toUnCare(dynamicModel.getUser().getId());
                        } else {
                            careAndUnCarePresenter.toCare(dynamicModel.getUser().getId());
                        }
                        break;
                    case R.id.compile_button:
                        ToggleActivityUtils.toPublishStoryActivity(parentActivity,dynamicModel.getUuid(),dynamicModel.getActivityable().getId(),3);
                        break;
                }
                // The popup closes after any button, including one that matches no case.
                dyMoreOptionPopWindow.dismiss();
            }
        },isFollowed,isOwner,false,isStory,false,false);
        // 显示窗口
        dyMoreOptionPopWindow.showAtLocation(clubLayout, Gravity.CENTER_HORIZONTAL | Gravity
                .BOTTOM, 0, 0);
    }
    private void showOtherDynamicOptions(final DynamicModel dynamicModel) {
        // Offers repost and share. Share uses the same uuid, type and content code mapping as
        // showDynamicMoreOptions.
        dyOtherOptionPopWindow = new DyOtherOptionPopWindow(parentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.repeat_button:
                        //转发
                        ToggleActivityUtils.toDyRepeatActivity(parentActivity, dynamicModel);
                        break;
                    case R.id.share_button:
                        //分享
                        if (dynamicModel != null) {
                            String uuid;
                            String type;
                            DynamicModel.ActivityableBean activityableBean;
                            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                                uuid = dynamicModel.getUuid();
                                shareUrl = dynamicModel.getShare_url();
                                type = dynamicModel.getActivityable_type();
                                activityableBean = dynamicModel.getActivityable();
                            } else {
                                uuid = dynamicModel.getNested_activityable().getUuid();
                                shareUrl = dynamicModel.getNested_activityable().getShare_url();
                                type = dynamicModel.getNested_activityable().getActivityable_type();
                                activityableBean = dynamicModel.getNested_activityable().getActivityable();
                            }
                            switch (type) {
                                case "ActPhoto":
                                    sharePresenter.getContent(uuid, null, 24);
                                    break;
                                case "ActVideo":
                                    if (activityableBean.isIs_upgrade())
                                        sharePresenter.getContent(uuid, null, 12);
                                    else
                                        sharePresenter.getContent(uuid, null, 25);
                                    break;
                                case "ActUrl":
                                    sharePresenter.getContent(uuid, null, 27);
                                    break;
                                case "Track":
                                    sharePresenter.getContent(activityableBean.getTrack_uuid(), null, 5);
                                    break;
                                case "Story":
                                    sharePresenter.getContent(uuid, null, 26);
                                    break;
                            }
                        }
                        break;
                }
                dyOtherOptionPopWindow.dismiss();
            }
        });
        // 显示窗口
        dyOtherOptionPopWindow.showAtLocation(clubLayout, Gravity.CENTER_HORIZONTAL | Gravity
                .BOTTOM, 0, 0);
    }

    private void showDeleteDynamicDialog(final DynamicModel model) {
        View view = View.inflate(parentActivity, R.layout.custom_dialog_hint_layout,null);
        View.OnClickListener okButtonOnClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // On OK, the delete request starts and DeleteDyEveBus is posted straight away,
                // without waiting for the presenter's result.
                ViewUtils.closePromptDiaog();
                switch(v.getId()) {
                    case R.id.bt_ok:
                        careAndUnCarePresenter.deleteDynamic2(model.getUuid());
                        HermesEventBus.getDefault().post(new DeleteDyEveBus(model.getId()));
                        break;
                }
            }
        };
        // 展示对话框
        ViewUtils.showPromptDiaog(okButtonOnClickListener, parentActivity,view,getResources()
                .getString(R.string.delete_dynamic_hint),getResources().getString(R.string.cancel),
                getResources().getString(R.string.ok));
    }

    /**
     * 刷新列表
     */
    public void refreshView() {
        // The list reloads from page 1 while keeping the search type, keyword, city and sort.
        page=1;
        if (clubListPresenter!=null) {
            clubListPresenter.getClubDatas(searchType, page, keyword,cityName,sortOrder,0);
        }
    }

    public void order(String orderBy) {
        // Sorting clears the keyword but keeps the city, switches to search type 2 and restarts at
        // page 1.
        sortOrder=orderBy;
        page=1;
        keyword=null;
        searchType=2;
        if (clubListPresenter!=null) {
            clubListPresenter.getClubDatas(searchType, page, keyword,cityName,sortOrder,0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                // An empty grant array, as happens when the request is interrupted, does nothing.
                // Only the first result is checked, and a denial shows a toast.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.takePicture(parentActivity, tempPhotoFile);
                    } else {
                        ToastUtils.show(parentActivity,"使用照相机的权限未开启");
                    }
                }
                break;
            // 读取相册文件的请求码
            case galleryRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Once the gallery permission is granted the gallery opens directly. The
                        // picker popup stayed open because its click returned early.
                        PhotoUtil.openGallery(parentActivity);
                    } else {
                        ToastUtils.show(parentActivity,"读取存储卡的权限未开启");
                    }
                }
                break;
            case storageRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // After the storage grant, the phone photo screen opens for the loaded
                        // club's photo wall, the same call updatePicture makes.
                        ToggleActivityUtils.toPhonePhotoActivity(parentActivity,club.getPhoto_wall_uuid(),"Club",true);
                    } else {
                        ToastUtils.show(parentActivity,"使用存储卡的权限未开启");
                    }
                }
        }
        // The call to the superclass runs for every request code, including ones this switch does
        // not handle.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
