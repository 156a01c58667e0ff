/*
 * Shows a paged list of people who liked or voted on an item identified by dynamicId. Data comes
 * from Presenter_LikeAndAgreeList, which reports back through the Inter_LikeAndAgreeList callbacks
 * here. onStart and pull-down load page 1, pull-up loads the next page, and the retry button loads
 * the current page. pageIndex is shared state: showAgreementList reads it to pick the pull mode
 * and the flag it passes to the adapter. A missing network or an empty result shows noLayout with
 * a matching hint.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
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
import com.calvono.huabei.model.AgreeListModel;
import com.calvono.huabei.presenters.Presenter_LikeAndAgreeList;
import com.calvono.huabei.presenters.mvpinterface.Inter_LikeAndAgreeList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.AgreeListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 点赞列表页面
 */
public class LikeListActivity extends BaseActivity implements View.OnClickListener, Inter_LikeAndAgreeList, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Intent extra keys. Callers must use these exact strings for the values to be read in
     * init.
     */
    public static final String TAG_LIKE_DYNAMIC_ID = "LikeListActivity.tag_like_dynamic_id";//点赞的dynamicId
    /**
     * Read as an int with a default of 0. Only types 1 and 3 show the like-list title, and every
     * other value shows the voter title.
     */
    public static final String TAG_LIKE_TYPE = "LikeListActivity.tag_like_type";//赞的类型

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;//左上角 返回
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;//头部标题
    @InjectView(R.id.like_list)
    PullToRefreshListView likeList;//点赞列表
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
    private Presenter_LikeAndAgreeList presenter;
    private AgreeListAdapter adapter;
    private String dynamicId;//点赞的dynamicId
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Footer returned by ViewUtils.changeRefreshModeList in noMoreData. It is kept so the next
     * non-empty result can hide it instead of stacking another one.
     */
    private View footerView;
    private int likeType;//赞的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        ButterKnife.inject(this);
        init();
        initListeners();

    }

    /**
     * 取出前一个页面传过来的值
     */
    private void init() {
        Intent intent = getIntent();
        dynamicId = intent.getStringExtra(TAG_LIKE_DYNAMIC_ID);
        likeType = intent.getIntExtra(TAG_LIKE_TYPE, 0);
        // A missing extra gives likeType 0, which takes the voter title.
        if (likeType == 1 || likeType == 3) {
            themeNameText.setText(R.string.like_list);
        } else {
            themeNameText.setText("投票的人");
        }
        // BOTH allows pull-down to reload and pull-up to load more until a result narrows the
        // mode.
        likeList.setMode(PullToRefreshBase.Mode.BOTH);
        likeList.setOnRefreshListener(this);

        // init runs once from onCreate, so the presenter exists before onStart and onClick use it
        // without a check.
        if (null == presenter) {
            presenter = new Presenter_LikeAndAgreeList(this, this);
        }
        adapter = new AgreeListAdapter(this);
        likeList.setAdapter(adapter);

    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button://点击左上角 返回：退出页面
                finish();
                break;
            // A retry uses the current pageIndex, which onStart has set to 1.
            case R.id.refresh_button:

                // The button is only visible after onStart found no network, so this retries the
                // same page with dynamicId and likeType unchanged.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getLikeList(dynamicId, likeType, pageIndex);
                } else {
                    ToastUtils.show(LikeListActivity.this, R.string.no_network_hint);
                }
                break;

            default:
                break;

        }
    }


    /**
     * Runs on every start, not only the first, and resets pageIndex to 1. Returning to
     * the page after paging therefore reloads page 1, replacing the list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageIndex = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getLikeList(dynamicId, likeType, pageIndex);
        } else {
            // Skips the view changes when mIsViewDestroyed is set, because the bound views are
            // used directly below.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which is why the presenter callbacks check progressBar and
        // likeList for null.
        ButterKnife.reset(this);
    }

    @Override
    public void showProgressBar() {
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 before the request makes showAgreementList treat the result as the first
        // page.
        pageIndex = 1;
        if (null != presenter) {
            presenter.getLikeList(dynamicId, likeType, pageIndex);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (null != presenter) {
            // The page advances before the request, so the result is handled as a later page. For
            // example, page 2 passes false to fillData.
            pageIndex++;
            presenter.getLikeList(dynamicId, likeType, pageIndex);
        }
    }

    @Override
    public void showAgreementList(AgreeListModel.DataBean models) {
        // Only a non-empty list on a live view is handled; a null or empty list leaves the view
        // unchanged.
        if (null != models.getAgreements() && models.getAgreements().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (null != likeList) {
                likeList.onRefreshComplete();
//                    防止添加多个footerView
                if (footerView != null) {
                    ViewUtils.hideListFooter(likeList, footerView);
                }
//                        防止没有更多数据后 再加载一直显示加载更多数据,首次执行获取该页数据完成后有更多数据还是没有更多数据取决于接口参数
                if (pageIndex == 1 && models.getTotal_pages() == 1) {
                    // Only a single-page result on page 1 turns off pull-up. A first page with
                    // total_pages 3, or any later page, keeps BOTH.
                    likeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    likeList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
                // The flag passed to fillData is true for page 1 and false for every later page.
                if (pageIndex == 1) {
                    adapter.fillData(models.getAgreements(), true);
                } else {
                    adapter.fillData(models.getAgreements(), false);
                }
            }
        }

    }

    @Override
    public void noMoreData() {
        if (null != likeList) {
            likeList.onRefreshComplete();
            // Stores the footer so the next non-empty result can hide it; the pull mode is left
            // unchanged here.
            footerView = ViewUtils.changeRefreshModeList(this, likeList, null);
        }

    }

    @Override
    public void noData() {
        if (likeList != null) {
            likeList.onRefreshComplete();
            // With no data, only pull-down stays available to reload.
            likeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            // Unlike the no-network case in onStart, the refresh button is hidden here, so
            // pull-down is the only way to reload.
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }
}
