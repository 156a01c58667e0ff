/*
 * Shows a paged list of TV items in a RecyclerView, loaded through Presenter_TvList, which calls
 * back into this fragment through Inter_TvList. fromWhere, read from the arguments, chooses the
 * request: 1 calls getTvList with category, inOrOut, preference and keyword, and 2 calls
 * getVideoList by series id. page is shared by the scroll listener, the public condition setters
 * and the presenter callbacks. The setters reset page to 1, reaching the bottom of the list
 * advances it, and failure or no-more-data callbacks step it back. The setters also post the
 * chosen condition on HermesEventBus as a SearchConditionModel.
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
import com.calvono.huabei.model.TvListModel;
import com.calvono.huabei.presenters.Presenter_TvList;
import com.calvono.huabei.presenters.mvpinterface.Inter_TvList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.TvListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * TV列表碎片
 */

public class TvListFragment extends BaseFragment implements Inter_TvList,IsChildRequestScrollListener {

    /**
     * Only the values 1 and 2 are acted on. With any other value, every switch below sends no
     * request.
     */
    public static final String TAG_FROM_WHERE = "TvListFragment.tag_from_where";     //标记按照哪个条件进入
    public static final String TAG_VIDEO_SERIES_ID = "TvListFragment.tag_video_series_id";
    private static final String TAG_CATEGORY = "TvListFragment.category";

    private Activity activity;
    private TvListAdapter adapter;
    private Presenter_TvList presenter;

    private String category;
    private String videoSeriesId;
    private int fromWhere;
    private int page = 1;
    // True from showProgressBar to hideProgressBar, i.e. while a request is pending.
    private boolean loading;
    /**
     * inOrOut and preference go into every getTvList call. searchTV and clearCondition set them
     * back to 0 and 3.
     */
    private int inOrOut = 0;
    private int preference = 0;                       //条件
    private String keyword;
    /**
     * Compared with the next searchTV keyword to choose the last getTvList argument: the same
     * keyword sends 0, and a different one sends 2.
     */
    private String lastKeyword = "";

    @InjectView(R.id.activity_tv_list)
    RelativeLayout activityTvList;
    @InjectView(R.id.tv_list)
    RecyclerView tvList;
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
     * Arguments go in a Bundle so they survive fragment recreation; onCreate reads them back.
     */
    public static TvListFragment newInstance(int fromWhere, String videoSeriesId, String category) {
        TvListFragment instance = new TvListFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_FROM_WHERE, fromWhere);
        args.putString(TAG_VIDEO_SERIES_ID, videoSeriesId);
        args.putString(TAG_CATEGORY, category);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the presenter, layout manager, adapter and toasts, which all need it before or
        // after the view exists.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fromWhere stays 0 and none of the switches send a request.
        if(getArguments() != null) {
            fromWhere = getArguments().getInt(TAG_FROM_WHERE);
            videoSeriesId = getArguments().getString(TAG_VIDEO_SERIES_ID);
            category = getArguments().getString(TAG_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_list,container,false);
        // Must come before loadData, which uses tvList, refreshButton and the hint views.
        ButterKnife.inject(this,view);
        // Runs on every onCreateView. When the view is recreated, the layout manager, adapter and
        // listeners are rebuilt and the list is loaded again from page 1.
        page = 1;
        loadData();
        return view;
    }

    /**
     * Runs once per created view. The presenter is made once per fragment and reused, but each
     * call makes a new layout manager, adapter and listeners for the freshly inflated
     * RecyclerView, then sends the first request.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new Presenter_TvList(activity, this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvList.setLayoutManager(layoutManager);

        adapter = new TvListAdapter(activity);
        tvList.setAdapter(adapter);

        tvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // After ButterKnife.reset, tvList is null, so a scroll event that arrives late
                // does nothing.
                if(tvList != null) {
                    LinearLayoutManager manager = (LinearLayoutManager) tvList.getLayoutManager();
                    int totalItemCount = manager.getItemCount();
                    //如果滑到了底部
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                // Asks for more only when the last item is fully visible and scrolling has
                // stopped. With 20 items, the last fully visible position must be 19. With an
                // empty list both sides are -1, so a settled scroll asks for page 1 again.
                if (lastVisibleItem == totalItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (NetWorkUtils.isNetworkConnected() && !loading) {
                        // page advances before the request; a failed or empty page steps it back
                        // (showToast, noMoreData), so the next settled scroll asks for it again.
                        page = totalItemCount == 0 ? 1 : page + 1;
                        // The same fromWhere switch as the initial load, now with the advanced
                        // page.
                        switch (fromWhere) {
                            case 1:
                                presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
                                break;
                            case 2:
                                presenter.getVideoList(videoSeriesId, page);
                                break;
                        }
                    } else if (!NetWorkUtils.isNetworkConnected() && !mIsViewDestroyed) {
                        noLayout.setVisibility(View.VISIBLE);
                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                        hintText.setText(R.string.no_network);
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            }
        });

        // Retries the current page value, not page 1, with the same arguments the scroll listener
        // uses. When offline, it only shows a toast.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    switch (fromWhere) {
                        case 1:
                            presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
                            break;
                        case 2:
                            presenter.getVideoList(videoSeriesId, page);
                            break;
                    }
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });

        // First request, for the page set to 1 in onCreateView.
        if (NetWorkUtils.isNetworkConnected()) {
            switch (fromWhere) {
                case 1:
                    presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
                    break;
                case 2:
                    presenter.getVideoList(videoSeriesId, page);
                    break;
            }
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataList(TvListModel.DataBean data) {
        // A null or empty list changes nothing here, and the panel keeps whatever state it had.
        // fillData is passed true only when page is 1; for example, page 3 passes false.
        if (data.getHuabei_tvs() != null && data.getHuabei_tvs().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (page == 1) {
                adapter.fillData(data.getHuabei_tvs(), true);
            } else {
                adapter.fillData(data.getHuabei_tvs(), false);
            }
        }
    }

    @Override
    public void noMoreData() {
        // page never drops below 1. For example, an empty page 4 returns page to 3, so the next
        // settled scroll asks for 4 again.
        if (page > 1) {
            page--;
        }
        ToastUtils.show(activity, "没有更多了");
    }

    @Override
    public void noData() {
        // Shows the empty-result panel without a refresh button, unlike the no-network panel.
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
        // progressBar is null after ButterKnife.reset, but the loading flag is still updated so
        // the scroll listener stays consistent.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        loading = false;
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        // A failed page request ends here: a failed later page is asked for again on the next
        // settled scroll at the bottom.
        if (page > 1) {
            page--;
        }
        ToastUtils.show(activity, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views. Later presenter callbacks rely on the null checks and
        // mIsViewDestroyed to avoid touching them.
        ButterKnife.reset(this);
    }

    /**
     * 查询关键字,type为0
     * @param keyword
     */
    public void searchTV(String keyword) {
        // The conditions are stored even when presenter is still null, before the first
        // onCreateView. loadData later sends them with its first request.
        this.keyword = keyword;
        category = null;
        inOrOut = 0;
        preference = 3;
        page = 1;

        if(presenter != null) {
            // A repeated keyword sends 0 as the last argument, and a new keyword sends 2.
            // lastKeyword is updated afterwards, so the next call compares against this one.
            if(lastKeyword.equals(keyword)) {
                presenter.getTvList(page, category, inOrOut, preference, this.keyword, 0);
            } else {
                presenter.getTvList(page, category, inOrOut, preference, this.keyword, 2);
            }
        }
        lastKeyword = keyword;
        // Posted whether or not a request was sent, with condition type 0 and the keyword.
        HermesEventBus.getDefault().post(new SearchConditionModel("TV", 0, keyword));
    }

    /**
     * 按照最新或者最热的类型
     * @param condition
     */
    public void showByNewOrHot(String condition) {
        // Keeps inOrOut and preference, clears the keyword, and posts the category as condition
        // type 3.
        page = 1;
        category = condition;
        keyword = null;

        if(presenter != null) {
            presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
        }
        HermesEventBus.getDefault().post(new SearchConditionModel("TV", 3, condition));
    }

    /**
     * 国内或者国外,type为1
     * @param situation
     */
    public void showTvInOrOut(int situation) {
        // The request is sent for any value, but an event is posted only for 1 or 2.
        inOrOut = situation;
        keyword = null;
        page = 1;

        if(presenter != null) {
            presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
        }
        if(situation == 1) {
            HermesEventBus.getDefault().post(new SearchConditionModel("TV", 1, "国内"));
        } else if(situation == 2) {
            HermesEventBus.getDefault().post(new SearchConditionModel("TV", 1, "国外"));
        }
    }

    /**
     * 单板或者双板,type为2
     * @param preference
     */
    public void showPreference(int preference) {
        // The parameter shadows the field. The request below passes the parameter, which equals
        // the field just set. Events are posted only for 1, 2 or 3.
        this.preference = preference;
        keyword = null;
        page = 1;

        if(presenter != null) {
            presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
        }
        if(preference == 1) {
            HermesEventBus.getDefault().post(new SearchConditionModel("TV", 2, "单板"));
        } else if(preference == 2) {
            HermesEventBus.getDefault().post(new SearchConditionModel("TV", 2, "双板"));
        }else if(preference == 3) {
            HermesEventBus.getDefault().post(new SearchConditionModel("TV", 2, "全部"));
        }
    }

    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        // Returns true while the list can still scroll in the gesture's direction. For example, at
        // the top of the list scrolling up, canScrollVertically(-1) is false, so the result is
        // false.
        if (isScrollingDown && ViewCompat.canScrollVertically(tvList, 1) ||
                !isScrollingDown && ViewCompat.canScrollVertically(tvList, -1)) {
            return true;
        }
        return false;
    }

    /**
     * Restores the default conditions: no keyword, preference 3, category "newest", inOrOut 0. It
     * then reloads page 1 and posts no event.
     */
    public void clearCondition() {
        keyword = null;
        preference = 3;
        category = "newest";
        inOrOut = 0;
        page = 1;

        if(presenter != null) {
            presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
        }
    }

    /**
     * 刷新页面
     */
    public void refreshView() {
        // Reloads from page 1 with the current conditions, so the result replaces the list.
        page = 1;
        // presenter is null until the first onCreateView, so an earlier call does nothing.
        if(presenter != null) {
            presenter.getTvList(page, category, inOrOut, preference, keyword, 0);
        }
    }
}
