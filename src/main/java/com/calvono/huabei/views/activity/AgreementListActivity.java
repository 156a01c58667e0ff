/*
 * Shows a paged list of agreement entries for one video, fetched through
 * Presenter_LikeAndAgreeList and drawn by AgreeListAdapter in a pull-to-refresh list. onCreate
 * injects the views, reads the video id and list kind from the Intent, and builds the presenter
 * and adapter. onStart then requests page 1, a pull-down requests page 1 again and a pull-up
 * requests the next page. The presenter reports back through showAgreementList, noMoreData, noData
 * and the progress and toast callbacks. showAgreementList reads the shared page counter to choose
 * between filling a first page and a later one, and to pick the refresh mode.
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

public class AgreementListActivity extends BaseActivity implements View.OnClickListener, Inter_LikeAndAgreeList, PullToRefreshBase.OnRefreshListener2<ListView> {
    public static final String TAG_AGREEMENT_VIDEO_ID = "AgreementListActivity.tag_agreement_video_id";
    public static final String TAG_FROM_WHERE = "AgreementListActivity.tag_from_where";
    /**
     * Sent to the presenter with every request; it is 0 when the Intent has no such extra.
     */
    private int agreementVideoId;
    /**
     * 1 selects the approve-list title and any other value, including the default 0, selects the
     * fixed alternative title; the value is also passed unchanged to the presenter.
     */
    private int fromWhere;
    /**
     * Holds the page last requested: onStart and pull-down reset it to 1, pull-up increments it,
     * and showAgreementList compares it with 1 when results arrive.
     */
    private int page = 1;
    private AgreeListAdapter adapter;
    private Presenter_LikeAndAgreeList presenter;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.agreement_list)
    PullToRefreshListView agreementList;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_list);
        // This must run after setContentView and before initViews, because initViews reads the
        // injected fields.
        ButterKnife.inject(this);
        initViews();
        setListeners();
    }

    private void initViews() {
        Intent intent = getIntent();
        agreementVideoId = intent.getIntExtra(TAG_AGREEMENT_VIDEO_ID, 0);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        if (fromWhere == 1 ) {
            themeNameText.setText(R.string.approve_list);
        } else {
            themeNameText.setText("不认可的人");
        }
        // Pulling stays off until a non-empty result arrives and showAgreementList or noData picks
        // a mode.
        agreementList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (presenter == null) {
            presenter = new Presenter_LikeAndAgreeList(this, this);
        }
        adapter = new AgreeListAdapter(this);
        agreementList.setAdapter(adapter);
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        agreementList.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.refresh_button:
                // The retry reuses the current page value, which onStart has set to 1 unless a
                // pull-up has advanced it since.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getAgreementList(agreementVideoId, fromWhere, page);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    /**
     * Runs on every return to the foreground, so the list is requested again each time from page
     * 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        page = 1;
        // With no network, the empty layout shows a no-network hint and the refresh button so the
        // user can retry.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getAgreementList(agreementVideoId, fromWhere, page);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (presenter != null) {
            presenter.getAgreementList(agreementVideoId, fromWhere, page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // The page is incremented before the request so the presenter receives the next page;
            // for example, after page 1 loads, a pull-up asks for page 2.
            ++page;
            presenter.getAgreementList(agreementVideoId, fromWhere, page);
        }
    }

    @Override
    public void showAgreementList(AgreeListModel.DataBean dataBean) {
        // A null or empty agreements list leaves the screen unchanged here.
        if (dataBean.getAgreements() != null
                && dataBean.getAgreements().size() > 0
                && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (agreementList != null) {
                agreementList.onRefreshComplete();
                // For example, page 1 of a one-page result allows only pull-down because there is
                // nothing more to load, while page 1 of 3, or any later page, allows both
                // directions so a pull-up can fetch more.
                if (page == 1 && dataBean.getTotal_pages() == 1) {
                    agreementList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    agreementList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
                // fillData receives true for page 1 and false for every later page.
                if (page == 1) {
                    adapter.fillData(dataBean.getAgreements(), true);
                } else {
                    adapter.fillData(dataBean.getAgreements(), false);
                }

            }
        }
    }

    @Override
    public void noMoreData() {
        if (agreementList != null) {
            agreementList.onRefreshComplete();
            // Stops the spinner and leaves the choice of refresh mode to
            // ViewUtils.changeRefreshModeList.
            ViewUtils.changeRefreshModeList(this, agreementList, null);
        }
    }

    @Override
    public void noData() {
        if (agreementList != null) {
            agreementList.onRefreshComplete();
            // Only pull-down stays enabled, so the list can still be reloaded.
            agreementList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // Unlike the no-network state set in onStart, the refresh button is hidden here.
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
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
        ToastUtils.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields after the base teardown, so the activity no longer
        // references its views.
        ButterKnife.reset(this);
    }
}
