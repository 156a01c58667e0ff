/*
 * Shows a paged list of teaching series in a RecyclerView and lets the host narrow it by board
 * type, keyword and sort order. Every load goes through Presenter_TeachTv.getSeriesList with the
 * current skiType, page, searchKeyword and orderBy, and the fragment is handed to the presenter as
 * its Inter_TeachTv view. page is shared state: initList and the filter methods reset it to 1, the
 * scroll listener raises it at the bottom of the list, and noMoreData and showToast lower it
 * again. onCreate registers with HermesEventBus and onDestroy unregisters, so board-type events
 * arrive only in between.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.calvono.huabei.R;
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.model.TeachSeriesModel;
import com.calvono.huabei.model.UpdateSkiTypeEveBus;
import com.calvono.huabei.presenters.Presenter_TeachTv;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachTv;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.TeachSeriesAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 教学-教学指导TV
 */
public class TeachTvFragment extends BaseFragment implements Inter_TeachTv, IsChildRequestScrollListener {

    @InjectView(R.id.video_list)
    RecyclerView videoList;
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
    /**
     * Bundle key under which newInstance stores the starting board type for onCreate to read back.
     */
    public static final String TAG_TEACH_TYPE = "TeachTvFragment.tag_teach_type";
    /**
     * Each newInstance call overwrites this, so it refers to the most recently created fragment
     * until that fragment is destroyed.
     */
    private static TeachTvFragment instance = null;
    private Presenter_TeachTv presenter;
    private TeachSeriesAdapter seriesAdapter;
    private Activity activity;
    private int skiType;               //滑雪板类型
    /**
     * Board type from the arguments, kept so clearCondition can return to it after filters have
     * changed skiType.
     */
    private int initialSkiType;
    /**
     * Page of the latest request; showListDatas reads it when data arrives to choose between the
     * first-page and later-page fill.
     */
    private int page = 1;
    // True from showProgressBar to hideProgressBar, i.e. while a request is pending.
    private boolean loading;
    private String searchKeyword;      //搜索条件
    /**
     * Sort field. order changes it, while searchCourse and clearCondition set it back to
     * created_at.
     */
    private String orderBy = "created_at"; //排序字段
    /**
     * Keyword of the previous searchCourse call, compared with the next keyword to pick the last
     * argument of the request.
     */
    private String lastSearchKeyword = ""; //上次搜索词

    /**
     * The board type travels in the arguments so that it survives until onCreate reads it; the new
     * fragment is also stored in instance.
     */
    public static TeachTvFragment newInstance(int teach_type) {
        instance = new TeachTvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_TEACH_TYPE, teach_type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; board-type events reach onEventMainThread only
        // while registered.
        HermesEventBus.getDefault().register(this);
        // Without arguments, both skiType and initialSkiType stay 0.
        if (getArguments() != null) {
            skiType = getArguments().getInt(TAG_TEACH_TYPE);
            initialSkiType = getArguments().getInt(TAG_TEACH_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_tv, container, false);
        // Binds the view fields before initList and the scroll listener use them.
        ButterKnife.inject(this, view);
        initList();
        initScrollListener();
        // Retry after the offline hint: rebuilds the list and asks for page 1 again.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                initList();
            }
        });
        return view;
    }

    private void initList() {
        // The presenter is made once and kept, because initList runs again on every onCreateView
        // and on every refresh click.
        if (presenter == null) {
            presenter = new Presenter_TeachTv(activity, this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        // A fresh adapter drops any rows shown before, which makes this also the reset used by the
        // refresh button.
        seriesAdapter = new TeachSeriesAdapter(activity);
        videoList.setAdapter(seriesAdapter);
        // The new adapter is empty, so loading starts again at page 1.
        page = 1;
        // Offline, no request is made and the no-network hint with its refresh button is shown.
        // Online, the hint is left as it is until showListDatas hides it.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getSeriesList(skiType, page, searchKeyword, orderBy, 0);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initScrollListener() {
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The listener can outlive the bound views. After onDestroyView, ButterKnife.reset
                // leaves videoList null, so nothing runs then.
                if (videoList != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) videoList.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    // Loads more only when scrolling stops with the last item fully visible. With
                    // 10 items, position 9 must be fully shown. On an empty list both sides are
                    // -1, so an idle scroll asks for page 1 again.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (NetWorkUtils.isNetworkConnected() && !loading) {
                            // The page advances before the request; a failed or empty page steps
                            // it back (showToast, noMoreData), so the next idle scroll asks again.
                            page = totalItemCount == 0 ? 1 : page + 1;
                            presenter.getSeriesList(skiType, page, searchKeyword, orderBy, 0);
                        } else {
                            // This branch is also reached while a request is pending. In that case
                            // nothing happens; only an offline check shows the hint.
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

        });
    }

    @Override
    public void showListDatas(TeachSeriesModel.DataBean dataBean) {
        // A null or empty series list changes nothing here, and page is not stepped back in that
        // case.
        if (dataBean.getSeries() != null && dataBean.getSeries().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                // page is read when the data arrives, not when it was requested, so a filter call
                // that reset it to 1 in the meantime makes this result fill as a first page.
                if (page == 1) {
                    seriesAdapter.fillData(dataBean.getSeries(), true);
                } else {
                    seriesAdapter.fillData(dataBean.getSeries(), false);
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // Undoes the scroll listener's advance and never goes below 1. If page 3 comes back empty,
        // page returns to 2 and the next idle scroll at the bottom asks for 3 again.
        if (page > 1) {
            page--;
        }
        ToastUtils.show(activity, "无更多内容");
    }

    @Override
    public void noData() {
        // Unlike the offline hint, this one hides the refresh button, leaving it to refreshView
        // and the filter methods to ask again.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        loading = true;
        // progressBar is null once onDestroyView has reset the bindings.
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
    public void showToast(String msg) {
        // A failed page request ends here: a failed later page is asked for again on the next
        // idle scroll at the bottom.
        if (page > 1) {
            page--;
        }
        ToastUtils.show(activity, msg);
    }

    @Subscribe
    public void onEvent(Boolean isRefreshWindow) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateSkiTypeEveBus event) {
        // Keeps the keyword and order, changes the board type and restarts at page 1.
        skiType = event.skiType;
        page = 1;
        // Before onCreateView builds the presenter, the new type is only stored; the first
        // initList request then uses it.
        if (presenter != null) {
            presenter.getSeriesList(skiType, page, searchKeyword, orderBy, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the null checks in the callbacks and in the scroll listener keep
        // later calls off them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HermesEventBus.getDefault().unregister(this);
        // Clears instance only if no newer fragment has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        // isScrollingDown true asks about scrolling toward later items (direction 1), false
        // toward earlier ones (-1). It returns true only while the list can still move that way.
        if ((isScrollingDown && ViewCompat.canScrollVertically(videoList, 1))
                || (!isScrollingDown && ViewCompat.canScrollVertically(videoList, -1))) {
            return true;
        } else {
            return false;
        }
    }

    //搜索课程
    public void searchCourse(String searchKeyword) {
        // A search drops any board filter: skiType goes to 0, page to 1 and the order to
        // created_at. The keyword is kept for later pages and for board-type events.
        this.searchKeyword = searchKeyword;
        skiType = 0;
        page = 1;
        orderBy = "created_at"; //搜索的时候只根据发布时间排序
        if (presenter != null) {
            // The last argument is 0 when the keyword repeats the previous search and 2 when it
            // differs. A null keyword never equals the stored string, so it takes 2.
            if (lastSearchKeyword.equals(searchKeyword)) {
                presenter.getSeriesList(skiType, page, this.searchKeyword, orderBy, 0);
            } else {
                presenter.getSeriesList(skiType, page, this.searchKeyword, orderBy, 2);
            }
        }
        // Recorded even when presenter is null, so repeating the same keyword later counts as
        // unchanged.
        lastSearchKeyword = searchKeyword;
        // Announces the search on the bus with 0 as the middle value, whereas filterByCategory
        // posts 1.
        HermesEventBus.getDefault().post(new SearchConditionModel("课程", 0, this.searchKeyword));
    }

    //根据点击筛选上方的单双板来筛选
    public void filterByCategory(int skiType) {
        // Drops the keyword but keeps orderBy.
        this.skiType = skiType;
        page = 1;
        searchKeyword = null;
        if (presenter != null) {
            presenter.getSeriesList(this.skiType, page, searchKeyword, orderBy, 0);
        }
        // Only 1 and 2 get their own label; any other value, 0 included, posts the third label.
        if (skiType == 1) {//单板
            HermesEventBus.getDefault().post(new SearchConditionModel("课程", 1, "单板"));
        }else if (skiType == 2){//双板
            HermesEventBus.getDefault().post(new SearchConditionModel("课程", 1, "双板"));
        }else{
            HermesEventBus.getDefault().post(new SearchConditionModel("课程", 1, "全部"));
        }
    }

    //清空筛选条件
    public void clearCondition() {
        // Returns to the board type from the arguments and the default order. Unlike searchCourse
        // and filterByCategory, it posts nothing on the bus.
        skiType = initialSkiType;
        page = 1;
        searchKeyword = null;
        orderBy = "created_at";
        if (presenter != null) {
            presenter.getSeriesList(skiType, page, searchKeyword, orderBy, 0);
        }
    }

    //刷新页面
    public void refreshView() {
        // Keeps every condition, and does nothing before the presenter exists.
        if (presenter != null) {
            // Restarts at page 1 so the result replaces the list.
            page = 1;
            presenter.getSeriesList(skiType, page, searchKeyword, orderBy, 0);
        }
    }

    //排序
    public void order(String order) {
        // Sorting clears the keyword but keeps skiType.
        searchKeyword = null;
        page = 1;
        orderBy = order;
        if (presenter != null) {
            presenter.getSeriesList(skiType, page, searchKeyword, orderBy, 0);
        }
    }
}
