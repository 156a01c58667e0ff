/*
 * Shows a paged list of ticket orders with pull-to-refresh, acting as the view side of
 * Presenter_TicketList. The origin passed to newInstance travels through the argument bundle into
 * fromWhere, which goes to the adapter and to every getList request. page holds the page last
 * requested: onStart and pull-down reset it to 1, and pull-up advances it. The presenter answers
 * through showDataList, noMoreData or noData, which read page to decide how rows reach the adapter
 * and which pull directions stay enabled.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortTicketOrderModel;
import com.calvono.huabei.presenters.Presenter_TicketList;
import com.calvono.huabei.presenters.mvpinterface.Inter_TicketList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.TicketOrderAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 券列表fragment
 */

public class TicketListFragment extends BaseFragment implements Inter_TicketList, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Bundle key shared by newInstance, which writes the origin, and onCreate, which reads it
     * back.
     */
    private static final String KEY_FROM_WHERE = "MedalListFragment.tag_from_where";
    @InjectView(R.id.ticket_list)
    PullToRefreshListView ticketList;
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
    private int fromWhere;
    private Activity activity;

    private TicketOrderAdapter adapter;
    /**
     * Footer view last returned by ViewUtils in noMoreData; null until then.
     */
    private View footerView;
    private int page = 1;
    private Presenter_TicketList presenter;


    /**
     * @param from 来自何处
     */
    public static TicketListFragment newInstance(int from) {

        TicketListFragment fragment = new TicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM_WHERE, from);
        // Keeping the origin in the arguments rather than in a field lets onCreate recover it when
        // the system recreates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as the context for the presenter, adapter and toasts; onAttach runs before
        // onCreateView, so setupViews sees it set.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, fromWhere keeps its default of 0.
            fromWhere = getArguments().getInt(KEY_FROM_WHERE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_list, container, false);
        // Injection must come before setupViews, which uses the bound list and button.
        ButterKnife.inject(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // The presenter is created once and kept when the view is rebuilt, while the adapter below
        // is new each time.
        if (presenter == null) {
            presenter = new Presenter_TicketList(activity, this);
        }

        ticketList.setOnRefreshListener(this);
        ticketList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TicketOrderAdapter(activity, presenter, fromWhere);
        ticketList.setAdapter(adapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Loads page 1: the button shows only from onStart, which reset the page.
                    presenter.getList(fromWhere, page);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from the first page.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getList(fromWhere, page);
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataList(ResortTicketOrderModel.DataBean dataBean) {
        // An empty or null order list changes nothing here.
        if (dataBean.getOrders() != null && dataBean.getOrders().size() > 0) {
            if (mIsViewDestroyed) return;
            noLayout.setVisibility(View.GONE);

            if (ticketList != null) {
                ticketList.onRefreshComplete();
                if (footerView != null) {
                    ViewUtils.hideListFooter(ticketList, footerView);
                }
                // Pull-up stays on only when more pages may follow: page 1 of total_pages 1 allows
                // pull-down alone, while page 1 of 3, or any later page, keeps both directions.
                if (page == 1 && dataBean.getTotal_pages() == 1) {
                    ticketList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    ticketList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // A page-1 result, from onStart, pull-down or the refresh button, is passed with
                // true; results from pull-up pass false.
                if (page == 1) {
                    adapter.fillData(dataBean.getOrders(), true);
                } else {
                    adapter.fillData(dataBean.getOrders(), false);
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (presenter != null) {
            presenter.getList(fromWhere, page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // page is advanced before the call, so after page 1 is shown the first pull-up
            // requests page 2.
            presenter.getList(fromWhere, ++page);
        }
    }

    @Override
    public void noMoreData() {
        if (ticketList != null) {
            ticketList.onRefreshComplete();
            // Keeps the returned footer so a later showDataList can hide it.
            footerView = ViewUtils.changeRefreshModeList(activity, ticketList, null);
        }
    }

    @Override
    public void noData() {
        if (ticketList != null) {
            ticketList.onRefreshComplete();
            // With no data only pull-down remains, so the user can retry from page 1.
            ticketList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // The refresh button stays hidden here, unlike in the offline hint in onStart.
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null checks cover calls that arrive after onDestroyView has cleared the bound views.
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
    public void showToast(String hint) {
        ToastUtils.show(activity, hint);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is why the other callbacks check for null or
        // mIsViewDestroyed before touching views.
        ButterKnife.reset(this);
    }
}
