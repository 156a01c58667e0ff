/*
 * Shows the user's upgrade history as a paged pull-to-refresh list. The data comes from
 * Presenter_UpgradeHistory, which calls back into the Inter_UpgradeHistory methods below. onCreate
 * injects the views and builds the presenter and adapter. onStart then asks for page 1, or shows
 * the no-network panel when there is no connection. Pull-down resets the shared page counter to 1
 * and pull-up advances it. The callbacks use page to decide whether the list is refilled from the
 * start. The same callbacks switch the list's pull modes, the "no more" footer and the empty-state
 * panel.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UpgradeHistoryModel;
import com.calvono.huabei.presenters.Presenter_UpgradeHistory;
import com.calvono.huabei.presenters.mvpinterface.Inter_UpgradeHistory;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.UpgradeHyAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UpgradeHistoryActivity extends BaseActivity
        implements View.OnClickListener, Inter_UpgradeHistory,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.upgrade_history_list)
    PullToRefreshListView upgradeHistoryList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;


    private UpgradeHyAdapter adapter;
    private Presenter_UpgradeHistory presenter;
    /**
     * Holds the last page requested. Pull-down and onStart set it to 1, pull-up pre-increments it,
     * and the refresh button re-sends whatever value it holds.
     */
    private int page = 1; // 当前页码
    /**
     * Set by noMoreData from ViewUtils.changeRefreshModeList and hidden again by showHistoryData
     * when a later page brings rows.
     */
    private View footerView;//上拉加载, 已经全部加载完时的底部视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_history);
        // Must follow setContentView and precede init, because init and setListeners dereference
        // the injected fields.
        ButterKnife.inject(this);
        init();
        setListeners();
    }

    /**
     * 显示页面
     */
    private void init() {

        themeNameText.setText("晋级历史");

        // BOTH allows pull-down and pull-up. showHistoryData and noData later narrow this to
        // PULL_FROM_START when there is nothing further to load.
        upgradeHistoryList.setMode(PullToRefreshBase.Mode.BOTH);
        upgradeHistoryList.setOnRefreshListener(this);

        // Keeps an existing presenter instead of replacing it. The activity is passed both as the
        // context and as the callback view.
        if (presenter == null) {
            presenter = new Presenter_UpgradeHistory(this, this);
        }

        adapter = new UpgradeHyAdapter(this);

        upgradeHistoryList.setAdapter(adapter);
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    /**
     * onStart runs each time the screen returns, so page 1 is requested again, not only on first
     * open.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //检查网络
        if (NetWorkUtils.isNetworkConnected()) {

            //加载数据
            page = 1;
            presenter.getHistoryUpgrade(page);
        } else {
            // mIsViewDestroyed is inherited from BaseActivity. The panel is only changed while the
            // views have not been marked destroyed.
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
            case R.id.left_back_button://返回按钮
                finish();
                break;

            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    // Re-requests the current page rather than page 1. For example, if a pull-up
                    // moved page to 2, the retry asks for page 2 again.
                    presenter.getHistoryUpgrade(page);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    /**
     * 下拉刷新, 刷新顶部
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        page = 1;

        if (presenter != null) {
            presenter.getHistoryUpgrade(page);
        }
    }

    /**
     * 上拉刷新,刷新底部
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (presenter != null) {
            // The pre-increment raises page before the call. After page 1 the first pull-up
            // requests 2, and page keeps that value whichever callback follows.
            presenter.getHistoryUpgrade(++page);
        }
    }

    /**
     * 加载数据成功
     */
    @Override
    public void showHistoryData(UpgradeHistoryModel.DataBean data) {

        // A missing or empty list, or destroyed views, returns here before the panel, footer, mode
        // or adapter is touched.
        if (data.getUpgrades() == null || data.getUpgrades().size() <= 0 || mIsViewDestroyed) {
            return;
        }
        noLayout.setVisibility(View.GONE);

        if (upgradeHistoryList != null) {
            upgradeHistoryList.onRefreshComplete();
            if (footerView != null) {
                ViewUtils.hideListFooter(upgradeHistoryList, footerView);
            }

            // Example: page 1 with total_pages 1 leaves only pull-down enabled. Page 1 of 3, or
            // any later page, re-enables both directions.
            if (page == 1 && data.getTotal_pages() == 1) {
                //不需要显示加载更多
                upgradeHistoryList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                upgradeHistoryList.setMode(PullToRefreshBase.Mode.BOTH);
            }
            adapter.notifyDataSetChanged();
            // fillData gets true only for the first page and false for every later page.
            if (page == 1) {
                adapter.fillData(data.getUpgrades(), true);
            } else {
                adapter.fillData(data.getUpgrades(), false);
            }
        }
    }

    /**
     * 没有更多数据
     */
    @Override
    public void noMoreData() {

        if (upgradeHistoryList != null) {
            upgradeHistoryList.onRefreshComplete();
            //还原风格以及提示文字
            footerView = ViewUtils.changeRefreshModeList(this, upgradeHistoryList, null);
        }
    }

    /**
     * 没有数据
     */
    @Override
    public void noData() {

        if (upgradeHistoryList != null) {
            upgradeHistoryList.onRefreshComplete();
            // With no data at all, only pull-down stays available so the user can retry from the
            // top.
            upgradeHistoryList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // The refresh button is hidden for an empty result and is shown only on the no-network
            // path in onStart.
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressBar() {

        // The null check covers presenter callbacks that arrive after ButterKnife.reset has
        // cleared the field in onDestroy.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示
     */
    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs the injector's reset, nulling every injected field. This is why several callbacks
        // above check their views for null.
        ButterKnife.reset(this);
    }
}
