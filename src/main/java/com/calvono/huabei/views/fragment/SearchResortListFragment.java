/*
 * Shows a paged list of ski resorts for a search query and acts as the view side of a resort list
 * presenter. onCreateView binds the views, creates the presenter, sets up the list and its scroll
 * listener, and starts a one-shot location request whose coordinates go out with later requests.
 * searchResort resets paging and filters and asks for page one; scrolling to the last item asks
 * for the next page, and the refresh button reloads page one. The presenter reports back through
 * showListData, noData, and the progress and toast methods. Without a network connection, a hint
 * panel with a refresh button is shown instead of a request being sent.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.calvono.huabei.presenters.Presenter_ResortList;
import com.calvono.huabei.presenters.mvpinterface.Inter_ResortList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.ResortListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

public class SearchResortListFragment extends BaseFragment implements Inter_ResortList {
    /**
     * Last instance made by newInstance; onDestroy clears it only if it still points at the
     * fragment being destroyed.
     */
    private static SearchResortListFragment instance;
    private Activity activity;
    /**
     * Page to request; searchResort and the refresh button set it to 1, and each scroll-triggered
     * request first increments it. showListData checks it to tell the first page from later ones.
     */
    private int pageNumber = 1;
    private String videoOnly;
    /**
     * Stays 0 until a successful location fix arrives, so requests sent before then carry 0 for
     * both coordinates.
     */
    private double latitude;
    private double longitude;
    private String query;
    private String season;
    /**
     * Not reassigned in this class, so every request sends "default".
     */
    private String sortOrder = "default";
    private String nearbyDistance;
    private String district;
    /**
     * Starts as "true" and searchResort sets it to null, so only requests made before the first
     * search send "true".
     */
    private String isDefaultSort = "true";
    private ResortListAdapter adapter;
    private Presenter_ResortList presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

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

    public static SearchResortListFragment newInstance() {
        instance = new SearchResortListFragment();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resort_list, container, false);
        ButterKnife.inject(this, view);
        // The presenter must exist before the scroll listener or refresh button can send requests.
        ensurePresenter();
        setupList();
        setupScrollListener();
        startLocation();
        return view;
    }

    private void startLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(activity);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位参数
        mLocationOption.setOnceLocation(true);

        // 只获取一次最新定位
        mLocationOption.setOnceLocationLatest(true);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(mLocationOption);
        // The single fix goes to mLocationListener, which only stores the coordinates; it does not
        // trigger a list reload.
        mLocationClient.startLocation();
    }

    private void setupScrollListener() {
        resortList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // After ButterKnife.reset this field is null, so a late scroll event does nothing.
                if (resortList != null) {
                    LinearLayoutManager manager = (LinearLayoutManager) resortList.getLayoutManager();
                    int childCount = manager.getItemCount();
                    int findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // Loads more only when the list is scrolled away from the top and its last
                    // item is fully visible; for example, with 20 items, first visible 14 and last
                    // completely visible 19 qualify, while a list that fits on screen (first
                    // visible 0) never pages.
                    if (findFirstVisibleItemPosition != 0 && findLastVisibleItemPosition == childCount - 1) {
                        // Requests only once scrolling has settled, not while the list is dragged
                        // or flung.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (NetWorkUtils.isNetworkConnected()) {
                                // The page is advanced before the request, so showListData sees a
                                // value above 1 for the results.
                                pageNumber = pageNumber + 1;
                                presenter.getListData(pageNumber, query, season, sortOrder, nearbyDistance, district, videoOnly, latitude, longitude, isDefaultSort, 0);
                            } else if (!NetWorkUtils.isNetworkConnected() && !mIsViewDestroyed) {
                                // The hint panel is changed only while the view is not marked
                                // destroyed.
                                noLayout.setVisibility(View.VISIBLE);
                                hintImage.setImageResource(R.drawable.claim_finish_icon);
                                hintText.setText(R.string.no_network);
                                refreshButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });

    }

    private void setupList() {
        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        resortList.setLayoutManager(llManager);
        adapter = new ResortListAdapter(activity);
        resortList.setAdapter(adapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Refresh restarts at page one, so the results reach the adapter as a first
                    // page.
                    pageNumber = 1;
                    presenter.getListData(pageNumber, query, season, sortOrder, nearbyDistance, district, videoOnly, latitude, longitude, isDefaultSort, 0);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    private void ensurePresenter() {
        // Creates the presenter once; onCreateView and searchResort both call this, and whichever
        // runs first creates it.
        if (presenter == null) {
            presenter = new Presenter_ResortList(activity, this);
        }
    }

    @Override
    public void showListData(ResortListModel.DataBean dataBean) {
        // A null or empty resort list, or a destroyed view, leaves the list and hint panel as they
        // are.
        if (dataBean.getSki_ranches() != null && dataBean.getSki_ranches().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            resortList.setVisibility(View.VISIBLE);
            // Page one passes true to the adapter and every later page passes false.
            if (pageNumber == 1) {
                adapter.fillData(dataBean.getSki_ranches(), true);
            } else {
                adapter.fillData(dataBean.getSki_ranches(), false);
            }
        }
    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {
        // Shows the empty-result hint without a refresh button, unlike the no-network hint.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // Null once the views are reset, so late presenter callbacks change nothing.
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
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a location request that may still be running when the fragment leaves the screen.
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is destroyed along with the view because onCreateView creates a new
        // one each time.
        mLocationClient.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This check keeps an older fragment's destruction from clearing a newer instance.
        if (instance == this) {
            instance = null;
        }
    }

    public void searchResort(String query, int type) {
        // A new search starts at page one and clears the season, distance, district, default-sort
        // and video filters, keeping sortOrder and the last coordinates.
        pageNumber = 1;
        ensurePresenter();
        season = null;
        nearbyDistance = null;
        district = null;
        this.query = query;
        isDefaultSort = null;
        videoOnly = null;
        if (NetWorkUtils.isNetworkConnected()) {
            // type is passed only from here; scroll and refresh requests send 0.
            presenter.getListData(pageNumber, this.query, season, sortOrder, nearbyDistance, district, videoOnly, latitude, longitude, isDefaultSort, type);
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // Error code 0 marks a successful fix; any other code is logged and the previous
                // coordinates are kept.
                if (location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };
}
