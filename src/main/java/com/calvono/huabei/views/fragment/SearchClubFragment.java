/*
 * Shows club search results in a vertically scrolling list and pages through them as the user
 * reaches the bottom. A caller starts a search with searchClub, which resets paging state and asks
 * Presenter_ClubList for page 1. The presenter answers through the Inter_ClubList callbacks,
 * chiefly showClubList, noData, noMoreData and showToast. The scroll listener asks for each
 * further page. The fields pageIndex, isLoadingMore and hasMore are shared between the listener,
 * searchClub and the callbacks; they keep one page request in flight and stop paging after the
 * last page. The presenter and adapter are created in onCreateView, so searchClub needs the view
 * to have been created first.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.calvono.huabei.R;
import com.calvono.huabei.model.ClubDetailModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.MyClubOrClubListModel;
import com.calvono.huabei.model.PersonalCenterInfo;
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
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.ClubListAdapter;
import com.calvono.huabei.views.adapter.DynamicRVAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.ClubMoreOptionsPopWindow;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SearchClubFragment extends BaseFragment implements Inter_ClubDetail, Inter_ClubList, Inter_ShareContent {

    /**
     * The view fields are package-private so SearchClubFragment$$ViewInjector can assign them;
     * they hold views only between onCreateView and onDestroyView.
     */
    @InjectView(R.id.RV_club_list)
    RecyclerView RVClubList;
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
    @InjectView(R.id.club_cover_image)
    ImageView clubCoverImage;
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
    @InjectView(R.id.SV_my_club)
    NestedScrollView SVMyClub;
    @InjectView(R.id.dynamic_list)
    RecyclerView dynamicList;
    @InjectView(R.id.hot_dynamic_layout)
    RelativeLayout hotDynamicLayout;

    /**
     * Set in onAttach and used as the Context for the presenter, adapter, login lookup and toasts;
     * onAttach runs before onCreateView, so it is set by the time initPresenter reads it.
     */
    private Activity activity;
    private MainHuaBeiFragment mainFragment;
    private int userId;
    private String userUuid;
    private Presenter_ClubList clubListPresenter;
    private Presenter_ClubDetail clubDetailPresenter;
    private Presenter_ClubOperation clubOperationPresenter;
    private Presenter_CareAndUnCare careAndUnCarePresenter;
    private Presenter_Share sharePresenter;
    private int pageIndex = 1;                 // 当前的数据页码
    private int searchType = 0;                // 搜索类型
    private String searchKeyword;              // 搜索关键字
    private String filterValue;                // 筛选条件
    private boolean isLoadingMore;             // 是否正在加载数据
    private ClubListAdapter clubListAdapter;
    private PopupWindow popupWindow;
    private ClubMoreOptionsPopWindow clubMoreOptionsPopWindow;
    private MyClubOrClubListModel.DataBean.ClubBean clubBean;                     // 俱乐部内信息
    private DynamicRVAdapter dynamicAdapter = null;
    private DyMoreOptionPopWindow dyMoreOptionPopWindow;
    private DyOtherOptionPopWindow dyOtherOptionPopWindow;
    private boolean isNeedUpdate;
    private int position = -1;
    private int selectedIndex;
    private int updateBefore;
    /**
     * Starts true and is cleared only by noMoreData during a scroll-driven load; searchClub sets
     * it back to true for each new search.
     */
    private boolean hasMore = true;
    private int index = 1;
    private String clubId;
    private String clubName;
    private String coverUrl;
    private List<MyClubOrClubListModel.DataBean.ClubBean.PhotosBean> clubPhotos;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Creates the fragment with no arguments bundle; all search input arrives later through
     * searchClub.
     */
    public static SearchClubFragment newInstance() {
        return new SearchClubFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: inject must run before initRecyclerView and setupScrollListener,
        // which both dereference RVClubList, and initPresenter must run before any searchClub
        // call.
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        ButterKnife.inject(this, view);
        initPresenter();
        initRecyclerView();
        setupScrollListener();
        return view;
    }

    /**
     * 初始化交互者
     */
    private void initPresenter() {
        // The presenter reports back to this fragment through the Inter_ClubList methods; one
        // instance serves every page of every search.
        clubListPresenter = new Presenter_ClubList(activity, this);
    }

    /**
     * 初始化相关数据
     */
    private void initRecyclerView() {
        // 获取用户id
        PersonalCenterInfo.DataBean.UserBean userInfo = LoginManager.getUserLogined(activity);
        // With no logged-in user, userUuid stays null and userId stays 0.
        if (userInfo != null) {
            userUuid = userInfo.getUuid();
            userId = userInfo.getId();
        }

        // The scroll listener casts the layout manager back to LinearLayoutManager, so paging
        // depends on this exact kind of layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RVClubList.setLayoutManager(layoutManager);
        clubListAdapter = new ClubListAdapter(activity, 1);
        RVClubList.setAdapter(clubListAdapter);
    }

    /**
     * 实现滚动监听，用于加载更多
     */
    private void setupScrollListener() {
        RVClubList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The null check covers a scroll event that arrives after reset has cleared
                // RVClubList.
                if (null != RVClubList) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) RVClubList.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // A page is loaded only when three conditions hold: the list has scrolled past
                    // its first row, the last item is fully visible, and scrolling has stopped.
                    // With 20 items, first visible 12 and last completely visible 19, 19 equals 20
                    // - 1, so a page is requested once idle. A list short enough to show row 0
                    // never triggers, because firstVisibleItem stays 0.
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // 判断是否滚动到底部，并且滚动已停止
                    if (firstVisibleItem != 0 && lastVisibleItem == totalItemCount -1 &&
                            newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //加载更多功能的代码
                        if (NetWorkUtils.isNetworkConnected() && !isLoadingMore && hasMore) {
                            // pageIndex is raised before the request, so the next showClubList
                            // sees a page above 1 and takes the append path. The last argument is
                            // 0 here, whereas searchClub passes its recordType.
                            isLoadingMore = true;
                            clubListPresenter.getClubDatas(searchType, ++pageIndex, searchKeyword, filterValue, null, 0);
                        } else if (!NetWorkUtils.isNetworkConnected() && !mIsViewDestroyed){
                            noLayout.setVisibility(View.VISIBLE);
                            hintImage.setImageResource(R.drawable.claim_finish_icon);
                            hintText.setText(R.string.no_network);
                            refreshButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls every bound view field here, so presenter callbacks that arrive later must
        // not touch views without the mIsViewDestroyed check used below.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgressBar() {
        // Progress visibility changes only while the view exists; a callback arriving after
        // onDestroyView would otherwise reach the progressBar field that reset set to null.
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (!mIsViewDestroyed) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String info) {
        // A failed page request ends here.
        isLoadingMore = false;
        ToastUtils.show(activity, info);
    }

    @Override
    public void showClubDetail(ClubDetailModel.DataBean bean) {

    }

    @Override
    public void showDataList(ClubDetailModel.DataBean bean) {

    }

    @Override
    public void showSelfClubData(MyClubOrClubListModel.DataBean.ClubBean bean) {

    }

    @Override
    public void showActivities(List<DynamicModel> list) {

    }

    /**
     * 显示俱乐部信息列表
     */
    @Override
    public void showClubList(List<MyClubOrClubListModel.DataBean.ClubsBean> clubsBeanList) {
        // Cleared before the view check, so that a reply reaching a destroyed view or carrying a
        // null list still lets the scroll listener request again.
        isLoadingMore = false;
        if (!mIsViewDestroyed && clubsBeanList != null) {
            // Each delivered page also makes the list visible and hides the empty panel and
            // SVMyClub, undoing an earlier noData or no-network state.
            noLayout.setVisibility(View.GONE);
            RVClubList.setVisibility(View.VISIBLE);
            SVMyClub.setVisibility(View.GONE);
            // pageIndex is read when the reply arrives rather than carried with the request, so
            // the flag reflects the page last set by searchClub or the scroll listener.
            if (pageIndex == 1) {
                clubListAdapter.fillData(clubsBeanList, true);
            } else {
                clubListAdapter.fillData(clubsBeanList, false);
            }
        }
    }

    @Override
    public void noMoreData() {
        // The toast appears on every call, but hasMore is cleared only when a scroll-driven load
        // is running. searchClub leaves isLoadingMore false, so an empty first page still leaves
        // hasMore true.
        ToastUtils.show(activity, "没有更多数据了");
        if (isLoadingMore) {
            hasMore = false;
            isLoadingMore = false;
        }
    }

    /**
     * 没有数据
     */
    @Override
    public void noData() {
        // Shows the empty-result panel without a refresh button, unlike the no-network state set
        // by the scroll listener, and hides both the list and SVMyClub.
        if (!mIsViewDestroyed) {
            RVClubList.setVisibility(View.GONE);
            SVMyClub.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new search from page 1 with searchType 2. The filterValue field is cleared to null
     * and recordType goes only in the last argument. Later pages requested from the scroll
     * listener therefore carry null and 0.
     */
    public void searchClub(String content, int recordType) {
        // Resetting pageIndex, hasMore and isLoadingMore lets paging start over even when the
        // previous search had reached its last page or was still loading.
        pageIndex = 1;
        hasMore = true;
        isLoadingMore = false;
        this.searchKeyword = content;
        searchType = 2;
        this.filterValue = null;
        clubListPresenter.getClubDatas(searchType, pageIndex, content, this.filterValue, null, recordType);
    }

    @Override
    public void showContent(ShareContentModel.DataBean bean) {

    }

}
