/*
 * Shows the user's blacklist in a grid and lets the user switch the grid into a delete mode.
 * onCreate inflates the layout, binds the views, builds a Presenter_DeFriend and a
 * BlackListAdapter that shares it, and wires the click listeners. Each onStart then asks the
 * presenter for the list when the network is up, or shows the no-network hint when it is not. The
 * presenter reports back through the Inter_BlackList callbacks: showDatas fills the adapter,
 * noData shows the empty hint, and the progress and toast methods drive the spinner and messages.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.BlackListModel;
import com.calvono.huabei.presenters.Presenter_DeFriend;
import com.calvono.huabei.presenters.mvpinterface.Inter_BlackList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.BlackListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * 黑名单
 */

public class BlackListActivity extends BaseActivity implements View.OnClickListener,
        Inter_BlackList, PullToRefreshBase.OnRefreshListener2<GridView> {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.gv_black_list)
    PullToRefreshGridView gvBlackList;
    @InjectView(R.id.progress_bar)
    android.widget.ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * Created in init together with the presenter, so the rows act through the same presenter the
     * activity uses for loading.
     */
    private BlackListAdapter adapter;
    /**
     * Created once in init; the null check there keeps a single instance. onStart and the refresh
     * button call through it.
     */
    private Presenter_DeFriend presenter;

    /**
     * inject must follow setContentView so the annotated views exist; init and
     * setListeners then rely on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.inject(this);
        init();
        setListeners();
    }

    private void init() {
        themeNameText.setText(R.string.black_list);
        filterNameText.setText(R.string.delete);

        if (presenter == null) {
            presenter = new Presenter_DeFriend(this, this);
        }

        // The adapter receives the presenter so that a row's delete action goes through it.
        adapter = new BlackListAdapter(this, presenter);
        gvBlackList.setAdapter(adapter);
        // Pull gestures are turned off, and this activity is never registered as the grid's
        // refresh listener. The list therefore reloads only through onStart and the refresh
        // button.
        gvBlackList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from another screen, so the list is
        // reloaded each time it becomes visible.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getDefriendList();
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.refresh_button:
                // When offline, the tap does nothing and the no-network hint stays on screen.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getDefriendList();
                }
                break;
            case R.id.filter_name_text:
                // The mode follows the label text. While the label reads 删除, a tap changes it to
                // 取消 and tells the adapter to enter delete mode; any other text switches it back
                // and cancels. The label starts from R.string.delete, set in init, so this toggle
                // relies on that string equalling the literal here.
                if (filterNameText.getText().toString().equals("删除")) {
                    filterNameText.setText("取消");
                    adapter.click_detele();
                } else {
                    filterNameText.setText("删除");
                    adapter.click_cancel();
                }

                break;
        }
    }

    /**
     * Left empty because init sets the grid's mode to DISABLED.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void showDatas(BlackListModel.DataBean dataBean) {
        // Only a non-null bean with at least one user hides the empty layout and fills the
        // adapter. An empty list leaves whatever hint is already showing.
        if (dataBean != null && dataBean.getUsers().size() > 0) {
            noLayout.setVisibility(View.GONE);
            adapter.fillData(dataBean.getUsers());
        }
    }

    @Override
    public void noData() {
        // Unlike the offline hint in onStart, this empty-state view hides the refresh button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // The null check lets this callback run even when the field has already been cleared.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }
}
