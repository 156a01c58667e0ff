/*
 * Lists official notices page by page, with pull-to-refresh and load-more driven by a
 * TwinklingRefreshLayout. init styles the refresh header, creates the presenter and adapter, hooks
 * up the back button and refresh callbacks, then requests page 1. The presenter is given this
 * activity, which implements Inter_SysMessage to receive progress, data and empty-list callbacks.
 * page holds the page last requested and loadedPage the last one shown; showDataList reads page to
 * choose which refresh animation to end and which flag fillData gets. noData shows the empty-state
 * layout, and noMoreData only stops the load-more animation.
 */
package com.calvono.huabei.views.activity;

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
import com.calvono.huabei.model.SystemMessModel;
import com.calvono.huabei.presenters.Presenter_SysMessage;
import com.calvono.huabei.presenters.mvpinterface.Inter_SysMessage;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.OfficialMessageAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

public class OfficialMessageActivity extends BaseActivity implements Inter_SysMessage {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.message_list)
    ListView messageList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Starts at 1, so the first request in init asks for the first page.
     */
    private int page = 1;
    /**
     * The last page whose data was shown; load-more asks for the page after it.
     */
    private int loadedPage = 1;
    private Presenter_SysMessage presenter;
    private OfficialMessageAdapter adapter;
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
        setContentView(R.layout.activity_official_message);
        ButterKnife.inject(this);
        init();
    }

    private void init() {

        //下拉刷新布局 是否显示底部
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        //设置标题
        themeNameText.setText("官方通知");

        // The presenter is only created when absent, so running init again would reuse the
        // existing one.
        if (presenter == null) {
            presenter = new Presenter_SysMessage(this, this);
        }

        adapter = new OfficialMessageAdapter(this);
        messageList.setAdapter(adapter);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down resets page to 1, so showDataList treats the reply as a first page.
                page = 1;
                if (presenter != null) {
                    presenter.getOffMessList(page);
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Asks for the page after the last one shown: after page 1 this asks for page 2.
                    page = loadedPage + 1;
                    presenter.getOffMessList(page);
                }
            }
        });

        // The first load asks for page 1; when it succeeds, showDataList calls finishRefreshing
        // just as it does after a pull-down.
        presenter.getOffMessList(page);
    }


    @Override
    public void showProgressBar() {
        // The null checks here and in the other callbacks cover replies that arrive after reset
        // has cleared the bound views.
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
    public void showToast(String toastStr) {
        ToastUtils.show(this, toastStr);
    }

    @Override
    public void delMess(int position) {

    }

    @Override
    public void showDataList(SystemMessModel.DataBean systemMessModelList) {
        // Missing or empty rows, or mIsViewDestroyed being set, leave the screen untouched. Only
        // non-empty data goes on to update the list.
        if (systemMessModelList.getSystem_informations() == null || systemMessModelList.getSystem_informations().size() <= 0 || mIsViewDestroyed) {

        } else {
            noLayout.setVisibility(View.GONE);
            // loadedPage is recorded only here, so a load-more that returns nothing keeps the old
            // value. With loadedPage at 2, an empty reply for page 3 means the next load-more asks
            // for page 3 again.
            loadedPage = page;
            if (page == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
            // A total_pages of 1 turns load-more off; any other value, including 0, turns it on.
            if (systemMessModelList.getTotal_pages() == 1) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }
            // The boolean tells fillData whether these rows are the first page (true) or a later
            // one (false).
            if (page == 1) {
                adapter.fillData(systemMessModelList.getSystem_informations(),true);
            } else {
                adapter.fillData(systemMessModelList.getSystem_informations(),false);
            }
        }

    }

    @Override
    public void noMoreData() {
        if (refresh != null) {
            refresh.finishLoadmore();
        }
    }

    @Override
    public void noData() {
        if (refresh != null) {
            refresh.finishRefreshing();
        }
        // The empty state reuses the no-claimed-photo icon and hides its refresh button, which
        // leaves retrying to a pull-down.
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
        // Clears the bound fields, which is why the callbacks above check their views for null
        // before using them.
        ButterKnife.reset(this);
    }
}
