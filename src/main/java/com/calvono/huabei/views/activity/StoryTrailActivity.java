/*
 * Shows a paged list of trails inside a pull-to-refresh layout and reacts to the presenter through
 * the Inter_storyTrail callbacks. onCreate binds the views first, then init reads fromWhere from
 * the intent, styles the refresh header and builds the presenter and adapter, then initListeners
 * wires the back and refresh handlers and requests page 1. The page field is shared: the refresh
 * handlers reset or advance it before each request, and showListData reads it to decide whether to
 * end a refresh or a load-more and whether to replace or append the rows. noData and noMoreData
 * end the pull animations, and noData also shows the empty layout.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.calvono.huabei.model.StoryTrailModel;
import com.calvono.huabei.presenters.Presenter_StoryTrail;
import com.calvono.huabei.presenters.mvpinterface.Inter_storyTrail;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.StoryTrailListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

/**
 * @功能描述：拍摄轨迹信息
 */
public class StoryTrailActivity extends BaseActivity implements Inter_storyTrail {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.trail_list)
    ListView trailList;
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

    private Presenter_StoryTrail presenter;
    private StoryTrailListAdapter adapter;
    /**
     * Read from the TAG_FROM_WHERE extra, 0 when absent; passed to the adapter and to every list
     * request.
     */
    private int fromWhere;
    /**
     * Page of the latest request, starting at 1; it already holds the new value when the result
     * reaches showListData.
     */
    private int page = 1;
    public static final String TAG_FROM_WHERE = "StoryTrailActivity.tag_from_where";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_trail);
        // Views must be bound before init, which uses refresh, themeNameText and trailList.
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);//底部不回弹
        themeNameText.setText("选择轨迹");
        // The presenter is built only when absent, so the adapter created next always receives a
        // non-null one.
        if (presenter == null)
            presenter = new Presenter_StoryTrail(this, this);
        adapter = new StoryTrailListAdapter(this, presenter, fromWhere);
        trailList.setAdapter(adapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Back to 1 so the result ends the refresh animation and replaces the rows rather
                // than appending.
                page = 1;
                if (presenter != null)
                    presenter.getList(page, fromWhere);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment requests the following page, e.g. 2 after the first load; page
                // keeps the new value whatever the request returns.
                if (presenter != null)
                    presenter.getList(++page, fromWhere);
            }
        });

        // This first load depends on the presenter built in init, so onCreate must call
        // that method first.
        presenter.getList(page, fromWhere);
    }

    @Override
    public void showProgressBar() {
        // The null check covers callbacks that arrive after onDestroy has reset the bound views.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void showListData(StoryTrailModel.DataBean dataBean) {
        // Only a non-null, non-empty track list updates the screen; a null or empty list changes
        // nothing in this method.
        if (dataBean.getTracks() != null && dataBean.getTracks().size() > 0) {
            // mIsViewDestroyed comes from BaseActivity and skips all view work once the view is
            // marked destroyed.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);

                if (page == 1)
                    refresh.finishRefreshing();
                else
                    refresh.finishLoadmore();

                // A single total page turns load-more off; any other count, e.g. 3, turns it on.
                if (dataBean.getTotal_pages() == 1)
                    refresh.setEnableLoadmore(false);
                else
                    refresh.setEnableLoadmore(true);

                // The flag is true only for page 1, e.g. page 1 replaces the rows while page 2
                // passes false to fillData.
                if (page == 1)
                    adapter.fillData(dataBean.getTracks(), true);
                else
                    adapter.fillData(dataBean.getTracks(), false);
            }
        }
    }

    /**
     * Only ends the load-more animation; whether load-more stays enabled is left unchanged.
     */
    @Override
    public void noMoreData() {
        if (refresh != null)
            refresh.finishLoadmore();
    }

    @Override
    public void noData() {
        // Ends a pull-down refresh before the empty hint is shown; the retry button is hidden
        // because no reload is offered.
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
    protected void onDestroy() {
        super.onDestroy();
        // Resetting after super.onDestroy nulls the bound views, which is why the progress and
        // refresh callbacks check for null.
        ButterKnife.reset(this);
    }
}
