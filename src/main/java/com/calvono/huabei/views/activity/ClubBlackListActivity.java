/*
 * Lists a club's blacklisted members in a pull-to-refresh list that loads page by page. onCreate
 * reads the club id, builds one Presenter_MemberList and a ClubBlackListAdapter, and sets the list
 * to refresh in both directions. Each onStart reloads page 1 or, when offline, shows the
 * no-network layout. Pulling down requests page 1 again and pulling up requests the next page. The
 * presenter reports back through the Inter_MemberList callbacks, and pageNum is the shared state
 * that ties each request to how its result is shown.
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
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.presenters.Presenter_MemberList;
import com.calvono.huabei.presenters.mvpinterface.Inter_MemberList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.ClubBlackListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ClubBlackListActivity extends BaseActivity implements View.OnClickListener,
        Inter_MemberList, PullToRefreshBase.OnRefreshListener2<ListView> {


    // 俱乐部id tag
    public static final String TAG_CLUB_ID = "ClubBlackListActivity.tag_club_id";
    // 页面头部
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    // 页面主体
    @InjectView(R.id.black_list)
    PullToRefreshListView blackList;
    // 加载进度动画
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    // 页面无数据布局
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    // 页面当前页
    private int pageNum = 1;
    private String clubId;
    private ClubBlackListAdapter adapter;
    private Presenter_MemberList presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_black_list);
        // 加载注解框架
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    private void init() {
        // 获取俱乐部id并保存
        Intent intent = getIntent();
        clubId = intent.getStringExtra(TAG_CLUB_ID);
        // 页面标题
        themeNameText.setText(R.string.club_member);

        // 加载ListView加载模式
        blackList.setMode(PullToRefreshBase.Mode.BOTH);
        // 布局List下拉刷新加载控件
        blackList.setOnRefreshListener(this);
        if (presenter == null) {
            presenter = new Presenter_MemberList(this, this);
        }
        // The adapter also receives the club id. onDestroy unregisters it from HermesEventBus.
        adapter = new ClubBlackListAdapter(this, clubId);
        blackList.setAdapter(adapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 on every onStart, so coming back after paging refills the list.
        if (NetWorkUtils.isNetworkConnected()) {
            // 获取黑名单列表
            pageNum = 1;
            presenter.getBlackList(clubId, pageNum);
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
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retries whatever pageNum holds, so after a pull-up whose page never arrived
                    // it asks again for that same page.
                    presenter.getBlackList(clubId, pageNum);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataList(MemberListModel.DataBean data) {
        // data itself must be non-null. An empty or missing member list changes nothing here,
        // leaving the previous rows and the refresh state as they were.
        if (data.getMembers() != null && data.getMembers().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (blackList != null) {
                blackList.onRefreshComplete();
                // 如果第一页数据不能实现一页则上拉功能关闭
                if (pageNum == 1 && data.getTotal_pages() == 1) {
                    blackList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    // 恢复上拉,下拉加载
                    blackList.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            // fillData gets true only for page 1, so a pull-down restarts the list, while later
            // pages are passed with false.
            if (pageNum == 1) {
                adapter.fillData(data.getMembers(), true);
            } else {
                adapter.fillData(data.getMembers(), false);
            }
        }
    }

    @Override
    public void noMoreData() {
        if (blackList != null) {
            blackList.onRefreshComplete();
            // The pending refresh is ended first, and then ViewUtils sets the refresh mode for the
            // list once it has no more pages.
            ViewUtils.changeRefreshModeList(this, blackList, null);
        }
    }

    @Override
    public void noData() {
        if (blackList != null) {
            blackList.onRefreshComplete();
            // With nothing to show, only pull-down stays enabled, so the user can retry without
            // paging.
            blackList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        if (!mIsViewDestroyed) {
            // 请求无数据则显示无数据布局
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // The refresh button is hidden here, unlike the offline case in onStart, where it is
            // shown.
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
    public void showToast(String s) {
        ToastUtils.show(this, s);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉
        pageNum = 1;
        // pageNum is reset even when presenter is null, so the next result is still treated as
        // page 1.
        if (presenter != null) {
            // 下拉刷新重新获取第一页数据
            presenter.getBlackList(clubId, pageNum);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载下一页数据
        if (presenter != null) {
            // The pre-increment advances pageNum before the request. From 1 the call asks for page
            // 2, and the counter stays at 2 even if that page never arrives.
            presenter.getBlackList(clubId, ++pageNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Unregistered after ButterKnife.reset, so the adapter stops receiving events once the
        // activity is gone.
        HermesEventBus.getDefault().unregister(adapter);
    }
}
