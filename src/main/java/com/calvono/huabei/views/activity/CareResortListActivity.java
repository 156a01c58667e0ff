/*
 * Lists the ski resorts the user follows, page by page, in a RecyclerView wrapped in a
 * TwinklingRefreshLayout. Every path shares currentPage: onStart and pull-to-refresh reset it to
 * 1, load-more increments it before asking Presenter_ResortList for that page, and the retry
 * button requests the current value again. The presenter answers through Inter_ResortList.
 * showListData reads currentPage to decide whether to end a refresh or a load-more, and whether
 * the rows start over or are added. The adapter is put in care mode with the same presenter.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortListModel;
import com.calvono.huabei.presenters.Presenter_ResortList;
import com.calvono.huabei.presenters.mvpinterface.Inter_ResortList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.ResortListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

/**
 * 我关注的雪场列表
 */

public class CareResortListActivity extends BaseActivity implements Inter_ResortList{


    @InjectView(R.id.resort_list)
    RecyclerView resortList;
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
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    private ResortListAdapter adapter;
    private Presenter_ResortList presenter;
    /**
     * Holds the page of the most recent request and starts at 1. For example, a refresh requests
     * 1, and two load-mores then request 2 and 3.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_resort_list);
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        // Builds a Bezier wave header tinted from a color resource. setMaxHeadHeight caps how far
        // the header can be pulled, and setOverScrollBottomShow(false) turns off the bottom
        // over-scroll effect.
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);

        if (presenter == null) {
            presenter = new Presenter_ResortList(this, this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resortList.setLayoutManager(layoutManager);
        adapter = new ResortListAdapter(this);
        resortList.setAdapter(adapter);
        // Passes the presenter so that care-mode rows can act through it. Otherwise, only
        // showListData feeds the list.
        adapter.setIsCare(true, presenter);

        themeNameText.setText("我关注的雪场");
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so showListData ends the refresh and passes
                // true to fillData.
                currentPage = 1;
                if (presenter!=null){
                    presenter.getCareList(currentPage);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (presenter!=null){
                    // The pre-increment raises currentPage before the call. From page 1 this
                    // requests page 2, and showListData then sees 2 and ends the load-more.
                    presenter.getCareList(++currentPage);
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page held in currentPage; when offline it only shows a toast.
                if (NetWorkUtils.isNetworkConnected()){
                    presenter.getCareList(currentPage);
                }else {
                    ToastUtils.show(CareResortListActivity.this, R.string.no_network_hint);
                }
            }
        });
    }

    /**
     * Runs on every start, so returning restarts at page 1 and showListData replaces the rows.
     */
    @Override
    protected void onStart() {
        super.onStart();
        currentPage = 1;
        if (NetWorkUtils.isNetworkConnected()){
            presenter.getCareList(currentPage);
        }else if (!mIsViewDestroyed){
            // When offline, the empty layout switches to the no-network image and shows the
            // refresh button so the user can retry.
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgressBar() {
        if (progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this,text);
    }

    @Override
    public void showListData(ResortListModel.DataBean resortList) {
        if (!mIsViewDestroyed){
            noLayout.setVisibility(View.GONE);
            // Page 1 comes from onStart, a refresh or a retry at page 1, so the header spinner is
            // stopped. Any later page comes from load-more.
            if (currentPage == 1){
                refresh.finishRefreshing();
            }else {
                refresh.finishLoadmore();
            }
            // Load-more stays enabled unless the server reports a single page. With total_pages of
            // 3, for example, it stays on for every page.
            if (resortList.getTotal_pages()==1){
                refresh.setEnableLoadmore(false);
            }else {
                refresh.setEnableLoadmore(true);
            }
            // A null or empty page leaves the adapter unchanged, although the empty layout has
            // already been hidden above.
            if (resortList.getSki_ranches()!=null&&resortList.getSki_ranches().size()>0){
                if (!mIsViewDestroyed){
                    // Passes true on page 1 and false on later pages, matching whether this page
                    // starts the list or continues it.
                    if (currentPage == 1){
                        adapter.fillData(resortList.getSki_ranches(),true);
                    }else {
                        adapter.fillData(resortList.getSki_ranches(),false);
                    }
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // Stops only the load-more footer. Earlier rows stay, and currentPage keeps the number
        // already requested.
        if (refresh!=null){
            refresh.finishLoadmore();
        }
    }

    @Override
    public void noData() {
        // Stops the header spinner because noData can answer a refresh. The null check covers a
        // call that arrives after ButterKnife.reset.
        if (refresh!=null){
            refresh.finishRefreshing();
        }
        if (!mIsViewDestroyed){
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound field, which is why the callbacks above check refresh and progressBar
        // for null.
        ButterKnife.reset(this);
    }
}
