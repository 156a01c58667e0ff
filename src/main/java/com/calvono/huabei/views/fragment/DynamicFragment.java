/*
 * Shows a paged, pull-to-refresh list of items of one type, filled by a Presenter_Dynamic that
 * answers through the Inter_Dynamic callbacks here. newInstance stores an origin id and a type in
 * the arguments, and onCreate reads them back. onCreateView binds the views, registers on the
 * HermesEventBus and runs initViews, which builds the presenter and adapter and asks for page 1.
 * The page field is shared by requests and callbacks: refresh resets it to 1, load-more raises it,
 * showToast steps it back after a failure, and showDataList reads it to choose between finishing a
 * refresh and finishing a load-more. A type-change event with a matching origin swaps the type and
 * reloads from page 1.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.UpdateDyTypeEveBus;
import com.calvono.huabei.presenters.Presenter_Dynamic;
import com.calvono.huabei.presenters.mvpinterface.Inter_Dynamic;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.DynamicAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DynamicFragment extends BaseFragment implements View.OnClickListener, Inter_Dynamic {
    /**
     * Bundle keys under which newInstance stores the origin id and type, and under which onCreate
     * reads them.
     */
    private static final String fromWhereTag = "DynamicFragment.tag_from_where";
    private static final String dynamicTypeTag = "DynamicFragment.tag_dynamic_type";
    @InjectView(R.id.dynamic_list)
    ListView dynamicList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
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
    @InjectView(R.id.dynamic_list_fragment)
    RelativeLayout dynamicListFragment;
    private Activity activity;
    private Presenter_Dynamic presenter;
    /**
     * Page most recently requested, starting at 1; the callbacks read it to tell a first-page
     * answer from a later page.
     */
    private int page = 1;
    private DynamicAdapter adapter;
    private View headerView;
    /**
     * Origin id from the arguments; type-change events carrying a different fromWhere are ignored.
     */
    private int fromWhere;
    private String dynamicType;
    private int filterType = 0;

    public static DynamicFragment newInstance(int fromWhere, String type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putInt(fromWhereTag, fromWhere);
        args.putString(dynamicTypeTag, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built without newInstance, fromWhere
        // stays 0 and dynamicType stays null.
        if (getArguments() != null) {
            fromWhere = getArguments().getInt(fromWhereTag);
            dynamicType = getArguments().getString(dynamicTypeTag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // Injection must come before initViews, which uses the bound fields. The register call is
        // paired with the unregister in onDestroyView.
        ButterKnife.inject(this, view);
        HermesEventBus.getDefault().register(this);
        initViews();
        return view;
    }

    private void initViews() {
        BezierLayout headerView = new BezierLayout(activity);
        headerView.setWaveColor(ContextCompat.getColor(activity, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        // If the fragment instance outlives its view, the existing presenter is reused, while a
        // new adapter is made on every call.
        if (presenter == null) {
            presenter = new Presenter_Dynamic(activity, this);
        }
        adapter = new DynamicAdapter(activity, 1);
        dynamicList.setAdapter(adapter);
        adapter.setType(dynamicType);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down always asks again for the first page.
                page = 1;
                if (presenter != null)
                    presenter.getDyFilterList(dynamicType, filterType, page);
            }

            //上拉加载更多
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request, so the first load-more after page 1 asks for
                // page 2; showToast lowers it again if that request fails.
                if (presenter != null)
                    presenter.getDyFilterList(dynamicType, filterType, ++page);
            }
        });
        refreshButton.setOnClickListener(this);
        // Releases the adapter's player when an item leaves the screen during a touch scroll or
        // fling.
        dynamicList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean scrolling;
            private View firstVisibleView;
            private View lastVisibleView;
            private int prevFirstVisibleItem;
            private int prevLastVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    case SCROLL_STATE_FLING:
                        scrolling = true;
                        break;
                    case SCROLL_STATE_IDLE:
                        scrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll is also reported while idle, so only a real scroll may release the
                // player.
                if (!scrolling || adapter == null)
                    return;
                // If the first index grew (for example 3 to 4), the top item scrolled off.
                // Otherwise, if the previous last index is past the new one (previous last 8, now
                // first 2 with 6 visible, so last 7), the bottom item scrolled off.
                if (prevFirstVisibleItem < firstVisibleItem) {
                    adapter.releasePlayer();
                } else if (prevLastVisibleItem > (firstVisibleItem + visibleItemCount - 1)) {
                    adapter.releasePlayer();
                }
                // These are updated only while scrolling, so the first scroll compares against the
                // starting values of 0.
                prevFirstVisibleItem = firstVisibleItem;
                prevLastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                firstVisibleView = view.getChildAt(0);
                lastVisibleView = view.getChildAt(visibleItemCount - 1);
            }
        });
        // Offline, no request is made and the retry panel is shown instead; the retry button later
        // asks for the current page.
        if (NetWorkUtils.isNetworkConnected()) {
            page = 1;
            presenter.getDyFilterList(dynamicType, filterType, page);
        } else {
            // Views are only touched while the flag inherited from BaseFragment says the view
            // still exists.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retries the current page rather than page 1; after an offline start or a
                    // type change that is page 1.
                    presenter.getDyFilterList(dynamicType, filterType, page);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void showData(DynamicModel dynamicModel) {

    }

    @Override
    public void showDataList(DynamicListModel.DataBean dataBeanList) {
        // A presenter reply can arrive after the view is gone, and then nothing is touched.
        if (!mIsViewDestroyed) {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            noLayout.setVisibility(View.GONE);
            // page decides which gesture to close: 1 ends the pull-down, and any higher page ends
            // the load-more.
            if (page == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
            // Load-more stays on for any total page count other than 1, including 0.
            if (dataBeanList.getTotal_pages() != 1) {
                refresh.setEnableLoadmore(true);
            } else {
                refresh.setEnableLoadmore(false);
            }
            // A null or empty item list leaves the adapter as it was. Page 1 passes true to
            // fillData and later pages pass false.
            if (dataBeanList.getActivities() != null && dataBeanList.getActivities().size() > 0) {
                if (mIsViewDestroyed)
                    return;
                if (page == 1) {
                    adapter.fillData(dataBeanList.getActivities(), true);
                } else {
                    adapter.fillData(dataBeanList.getActivities(), false);
                }
            }
        }

    }

    @Override
    public void noMoreData() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (refresh != null)
            refresh.finishLoadmore();
    }

    @Override
    public void noData() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (refresh != null)
            refresh.finishRefreshing();
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String msg) {
        // A failed page request ends here: the pull is finished, and a failed later page is
        // asked for again on the next pull-up.
        if (page > 1) {
            page--;
            if (refresh != null)
                refresh.finishLoadmore();
        } else if (refresh != null) {
            refresh.finishRefreshing();
        }
        ToastUtils.show(activity, msg);
    }

    @Subscribe
    public void onEvent(Boolean isActive) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDyTypeEveBus bus) {
        // Events from other instances arrive on the same bus, so only an event whose fromWhere
        // matches this fragment's is handled.
        if (fromWhere != bus.fromWhere) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        if (headerView != null) {
            dynamicList.removeHeaderView(headerView);
            headerView = null;
        }
        dynamicType = bus.type;
        adapter.setType(dynamicType);
        // A type change always restarts at page 1, offline too, so that the retry button asks for
        // the new type's first page. Online it shows the spinner.
        page = 1;
        if (NetWorkUtils.isNetworkConnected() && presenter != null) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            presenter.getDyFilterList(dynamicType, filterType, page);

        } else {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
        // Scrolls back to the top so the new type starts at its first item.
        dynamicList.setSelection(0);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.releasePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        // reset nulls the bound fields, so a callback that arrives later relies on its null checks
        // or on the destroyed flag.
        super.onDestroyView();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

}
