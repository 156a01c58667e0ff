/*
 * Lists ski resorts in a RecyclerView that loads further pages when scrolled to the bottom,
 * filtered by keyword, season, sort, distance, district and video conditions kept in fields.
 * onCreateView binds the views, creates the presenter, requests page 1, attaches the load-more
 * listener and starts a one-shot location fix whose coordinates go into later requests. The public
 * condition methods rewrite some of those fields, reset page to 1 and ask the presenter again;
 * most also post a SearchConditionModel on HermesEventBus that labels the active condition. The
 * presenter answers through Inter_ResortList callbacks, which fill the adapter and toggle the
 * loading flag that blocks overlapping load-more requests.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortListModel;
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.presenters.Presenter_ResortList;
import com.calvono.huabei.presenters.mvpinterface.Inter_ResortList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.ResortListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Use the {@link com.calvono.huabei.views.fragment.ResortListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ResortListFragment extends BaseFragment implements Inter_ResortList , IsChildRequestScrollListener {
    @InjectView(R.id.resort_list)
    RecyclerView resortList;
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

    private Presenter_ResortList presenter;
    private Activity activity;
    private ResortListAdapter adapter;
    /**
     * Holds the latest instance made by newInstance. onDestroy clears it only while it still
     * points at this fragment, so a newer instance is not dropped.
     */
    private static ResortListFragment instance;
    private String keyword;
    private String lastKeyword = "";
    private String season;
    private String sortType = "default";
    private String nearbyDistance, district;
    /**
     * showSortResult keeps this in step with sortType. clearCondition sets it back to "true", and
     * the season, search, filter and video methods set it to null.
     */
    private String isDefaultSort = "true";
    private String videoOnly;
    /**
     * These stay 0.0 until the location listener receives a successful fix, and every request
     * passes their current values.
     */
    private double latitude;
    private double longitude;

    public static ResortListFragment newInstance() {
        instance = new ResortListFragment();
        return instance;
    }

    public ResortListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resort_list, container, false);
        ButterKnife.inject(this, view);
        // The order matters: initList uses the presenter, and it runs before startLocation, so the
        // first request goes out with whatever coordinates the fields already hold (0.0 on a first
        // view).
        initPresenter();
        initList();
        addLoadMoreListener();
        startLocation();
        return view;
    }

    private void startLocation() {
        // A new client is made for each view and destroyed in onDestroyView. The options ask for a
        // single battery-saving fix (onceLocation and onceLocationLatest) with a 20000 ms HTTP
        // timeout.
        mLocationClient = new AMapLocationClient(activity);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void addLoadMoreListener() {
        resortList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (resortList != null) {
                    // The cast relies on the LinearLayoutManager set in initList.
                    LinearLayoutManager lm = (LinearLayoutManager) resortList.getLayoutManager();
                    int lastIndex = lm.getItemCount() - 1;
                    int first = lm.findFirstVisibleItemPosition();
                    int last = lm.findLastCompletelyVisibleItemPosition();
                    // Load-more needs the list scrolled away from the top, its last item fully
                    // visible and scrolling stopped. With 20 items lastIndex is 19, so first 12
                    // and last 19 on SCROLL_STATE_IDLE request the next page. A list that fits on
                    // one screen has first 0 and never loads more.
                    if (first != 0) {
                        if (last == lastIndex && newState == RecyclerView.SCROLL_STATE_IDLE) {////当滑动到底部时
                            // loading blocks a second request while one is pending. page is
                            // pre-incremented, so showListData appends.
                            if (NetWorkUtils.isNetworkConnected() && presenter != null && !loading) {
                                presenter.getListData(++page , keyword ,season ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
                            } else {//没有网络的情况
                                // This branch is also reached while a request is pending or when
                                // no presenter exists; only the no-network case shows the hint
                                // panel.
                                if (!NetWorkUtils.isNetworkConnected() && !mIsViewDestroyed) {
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
        });
    }

    private int page = 1;
    // True from showProgressBar to hideProgressBar, i.e. while a request is pending.
    private boolean loading;

    /**
     * Requires initPresenter to have run, because the retry button and the first request call the
     * presenter without a null check.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resortList.setLayoutManager(linearLayoutManager);
        adapter = new ResortListAdapter(activity);
        resortList.setAdapter(adapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtils.isNetworkConnected()) {
                    page = 1;
                    presenter.getListData(page , keyword ,season ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
        // The new adapter is empty, so the first request of a new view is page 1 again.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getListData(page , keyword ,season ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_ResortList(activity, this);
        }
    }

    @Override
    public void showListData(ResortListModel.DataBean dataBean) {
        // A null or empty list changes nothing. Page 1 replaces the adapter contents, and later
        // pages append.
        if (dataBean.getSki_ranches() != null && dataBean.getSki_ranches().size() > 0) {
            if (!mIsViewDestroyed){
                noLayout.setVisibility(View.GONE);
                if(page == 1){
                    adapter.fillData(dataBean.getSki_ranches() , true);
                }else{
                    adapter.fillData(dataBean.getSki_ranches() , false);
                }
            }
        }
    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {
        if (!mIsViewDestroyed){
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        loading = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        loading = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(activity, s);
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLoc) {
            // A non-zero error code is only logged, so the previous coordinates stay in use. A
            // success stores the new ones and stops the client.
            if (amapLoc != null) {
                if (amapLoc.getErrorCode() == 0) {
                    latitude = amapLoc.getLatitude();
                    longitude = amapLoc.getLongitude();
                    mLocationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLoc.getErrorCode() + ", errInfo:"
                            + amapLoc.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // mLocationClient is created in onCreateView, so this relies on a view having been created
        // before onStop.
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this view's client; the next onCreateView builds a new one.
        mLocationClient.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        // Returns true while the list itself can still scroll in the requested direction:
        // scrolling down checks for content below (1), scrolling up for content above (-1). At the
        // very top, scrolling up gives false.
        if (isScrollingDown && ViewCompat.canScrollVertically(resortList, 1)) {
            return true;
        } else if (!isScrollingDown && ViewCompat.canScrollVertically(resortList, -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the keyword, distance, district, default-sort and video conditions but keeps
     * sortType. Page 1 is passed literally.
     */
    public void showMineResort(String season) {
        page = 1;
        initPresenter();
        this.season =  season;
        keyword = null;
        nearbyDistance = null;
        district = null;
        isDefaultSort = null;
        videoOnly = null;
        if (presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
        postSeasonCondition();
    }

    private void postSeasonCondition() {
        String seasonString = "";
        // A null season posts an empty label, and "all" gives the all-seasons label. Any other
        // value must parse as an int: "2016" becomes "2016-2017雪季".
        if (season != null){
            if (season.equals("all")){
                seasonString +=  "全部雪季";
            }else{
                int year = Integer.valueOf(season);
                seasonString = season + "-" + (year + 1) + "雪季";
            }
        }
        HermesEventBus.getDefault().post(new SearchConditionModel("雪场", 2, seasonString));
    }

    public void searchResort(String keyword) {
        page = 1;
        initPresenter();
        season = null;
        nearbyDistance = null;
        district = null;
        this.keyword = keyword;
        isDefaultSort = null;
        videoOnly = null;
        if (presenter != null){
            // The last argument is 0 when the keyword equals the previous search and 2 when it
            // changed. lastKeyword is updated only afterwards, so the comparison sees the prior
            // search.
            if (lastKeyword.equals(keyword)){
                presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
            }else {//关键词改变
                presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,2);
            }
        }
        lastKeyword = keyword;
        postKeywordCondition();
    }

    private void postKeywordCondition() {
        HermesEventBus.getDefault().post(new SearchConditionModel("雪场", 0, keyword));
    }

    public void showSortResult(String type) {
        page = 1;
        sortType = type;
        initPresenter();
        // type must not be null, and only "default" sets isDefaultSort to "true".
        if (type.equals("default")){
            isDefaultSort = "true";
        }else{
            isDefaultSort = null;
        }
        if (presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
        postSortCondition();
    }

    private void postSortCondition() {
        String condition = "";
        // Only record, comment, grade and default have labels; any other sortType posts an empty
        // condition.
        switch (sortType){
            case "record":
                condition += "记录最多";
                break;
            case "comment":
                condition += "点评最多";
                break;
            case "grade":
                condition += "评分最高";
                break;
            case "default":
                condition += "默认排序";
                break;
        }
        HermesEventBus.getDefault().post(new SearchConditionModel("雪场", 3, condition));
    }

    public void filteRanch(String result) {
        page = 1;
        // result must hold at least two space-separated tokens. "附近 5公里" sets nearbyDistance to
        // "5", while any other first token takes the second token as district, so "X Y" gives
        // district "Y". Both branches clear keyword and keep season.
        String[] strings = result.split(" ");
        switch (strings[0]) {
            case "附近":
                nearbyDistance = strings[1].replace("公里",  "");
                district = null;
                keyword = null;
                break;
            default:
                nearbyDistance = null;
                district = strings[1];
                keyword = null;
                break;
        }
        isDefaultSort = null;
        // Like showTvList, showAllList and refreshView, this does not call initPresenter, so
        // without a presenter only the event is posted.
        if (presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
        HermesEventBus.getDefault().post(new SearchConditionModel("雪场", 1, result));
    }

    /**
     * Resets every condition field, sortType included (to null), with isDefaultSort back to
     * "true". No condition event is posted.
     */
    public void clearCondition() {
        page = 1;
        keyword = null;
        season = null;
        sortType = null;
        nearbyDistance = null;
        district = null;
        isDefaultSort = "true";
        videoOnly = null;
        if (presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
    }

    /**
     * Only keyword, default-sort and video change here; season, sort, distance and district carry
     * over into the request.
     */
    public void showTvList() {
        page = 1;
        keyword = null;
        isDefaultSort = null;
        videoOnly = "true";
        if(presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
        HermesEventBus.getDefault().post(new SearchConditionModel("雪场", 4, "有视频"));
    }

    public void showAllList() {
        page = 1;
        keyword = null;
        isDefaultSort = null;
        videoOnly = null;
        if(presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
        HermesEventBus.getDefault().post(new SearchConditionModel("雪场", 4, "视频"));
    }

    /**
     * Repeats page 1 with the current conditions and posts nothing.
     */
    public void refreshView() {
        page = 1;
        if(presenter != null){
            presenter.getListData(1 , keyword ,season  ,sortType , nearbyDistance , district ,videoOnly , latitude , longitude ,isDefaultSort ,0);
        }
    }
}
