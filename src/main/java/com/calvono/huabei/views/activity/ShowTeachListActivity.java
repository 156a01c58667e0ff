/*
 * Shows one paged, pull-to-refresh list of teaching videos whose kind comes from the launching
 * intent. onCreate reads the extras, builds the presenter and the single adapter that matches
 * teachType, then requests page 1. The activity registers itself as the Inter_TeachVideo view,
 * whose methods below take the results and the progress and toast calls. currentPage is the shared
 * cursor: pull-down resets it to 1, pull-up advances it, and showDataList reads it to decide
 * whether rows replace or extend the adapter. The hint panel noLayout is shown by init and noData,
 * and hidden again once data arrives.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.calvono.huabei.model.TeachVideoModel;
import com.calvono.huabei.presenters.Presenter_TeachVideo;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideo;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.AskForVideoAdapter;
import com.calvono.huabei.views.adapter.MyRequestVideoAdapter;
import com.calvono.huabei.views.adapter.TeachedVideoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ShowTeachListActivity extends BaseActivity implements Inter_TeachVideo, PullToRefreshBase.OnRefreshListener2<ListView> {
  public static final String TAG_SKI_TYPE = "ShowTeachListActivity.tag_ski_type";
  public static final String TAG_SKI_STYLE = "ShowTeachListActivity.tag_ski_style";
  public static final String TAG_TEACH_TYPE = "ShowTeachListActivity.tag_teach_type";
  public static final String TAG_STYLE_NAME = "ShowTeachListActivity.tag_style_name";
  @InjectView(R.id.left_back_button)
  ImageButton leftBackButton;
  @InjectView(R.id.theme_name_text)
  TextView themeNameText;
  @InjectView(R.id.teach_list)
  PullToRefreshListView teachList;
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
  @InjectView(R.id.activity_show_teach_list)
  RelativeLayout activityShowTeachList;
  private TeachedVideoAdapter teachedVideoAdapter;
  private AskForVideoAdapter askForVideoAdapter;
  private MyRequestVideoAdapter myRequestVideoAdapter;
  private Presenter_TeachVideo presenter;
  private View footerView;
  private int skiType, skiStyle, teachType;
  private String styleName;
  /**
   * Page cursor sent with every list request; it starts at 1 so the first response replaces rows
   * rather than appending.
   */
  private int currentPage = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_teach_list);
    // Injection must come before init and setListeners, since both dereference the injected views.
    ButterKnife.inject(this);
    init();
    setListeners();
  }

  private void init() {
    //接收传递过来的信息
    Intent intent = getIntent();
    // Missing extras default to 0, and a teachType of 0, or any value outside 1, 2, 4, 5 and 6,
    // builds no adapter in the switch below.
    skiType = intent.getIntExtra(TAG_SKI_TYPE, 0);
    skiStyle = intent.getIntExtra(TAG_SKI_STYLE, 0);
    teachType = intent.getIntExtra(TAG_TEACH_TYPE, 0);//课程类型
    styleName = intent.getStringExtra(TAG_STYLE_NAME);//课程类型名字
    themeNameText.setText(styleName);//设置标题

    if (presenter == null) {
      presenter = new Presenter_TeachVideo(this, this, skiType, skiStyle, null);//传递雪板类型和风格，初始化网络请求方法
    }
    teachList.setMode(PullToRefreshBase.Mode.BOTH);//设置上拉下拉刷新
    teachList.setOnRefreshListener(this);//设置刷新监听
    //根据不同的课程类型来设置对应的适配器
    switch (teachType) {
      // Only one adapter field is set per teachType: 1 gets AskForVideoAdapter, 5 gets
      // MyRequestVideoAdapter, and 2, 4 and 6 share TeachedVideoAdapter; showDataList and
      // onDestroy branch on the same values.
      case 1:
        askForVideoAdapter = new AskForVideoAdapter(ShowTeachListActivity.this, skiType, teachType, 2);
        break;
      case 2:
      case 4:
      case 6:
        teachedVideoAdapter = new TeachedVideoAdapter(ShowTeachListActivity.this, skiType, teachType, 2);
        break;
      case 5:
        myRequestVideoAdapter = new MyRequestVideoAdapter(ShowTeachListActivity.this, skiType, teachType, 2);
        break;
    }
    // The row adapters are RecyclerView adapters, which the list can't take: their rows show in a RecyclerView above it.
    RecyclerView rows = new RecyclerView(this);
    rows.setLayoutManager(new LinearLayoutManager(this));
    // Picks the adapter the switch built: 1 and 5 map to their own adapters, and any other value
    // maps to teachedVideoAdapter.
    rows.setAdapter(teachType == 1 ? askForVideoAdapter : teachType == 5 ? myRequestVideoAdapter : teachedVideoAdapter);
    ((ViewGroup) teachList.getParent()).addView(rows, ((ViewGroup) teachList.getParent()).indexOfChild(teachList));
    //判断网络状况
    if (NetWorkUtils.isNetworkConnected()) {
      //发送网络请求,获取列表数据
      presenter.getVideoList(teachType, currentPage, null, skiType, null, 0);
    } else {
      if (mIsViewDestroyed) {
        return;
      }
      // Offline start: nothing is requested, so the panel offers the refresh button, which retries
      // the same request once a network is found.
      noLayout.setVisibility(View.VISIBLE);
      hintImage.setImageResource(R.drawable.claim_finish_icon);//无网络icon显示
      hintText.setText(R.string.no_network);//设置无网络文本
      refreshButton.setVisibility(View.VISIBLE);
    }
  }

  private void setListeners() {
    //返回上一页
    leftBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    //刷新数据
    refreshButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //判断网络状况
        if (NetWorkUtils.isNetworkConnected()) {
          //发送网络请求,获取列表数据
          presenter.getVideoList(teachType, currentPage, null, skiType, null, 0);
        } else {
          // An offline retry leaves the panel as it is and only shows a toast.
          ToastUtils.show(ShowTeachListActivity.this, R.string.no_network_hint);
        }
      }
    });
  }

  //展示数据
  @Override
  public void showDataList(TeachVideoModel.DataBean data) {
    // Runs only for a non-empty page while the views exist; an empty or null consultations list
    // leaves the screen unchanged.
    if (data.getConsultations() != null && data.getConsultations().size() > 0 && !mIsViewDestroyed) {
      //显示数据则隐藏无数据布局
      noLayout.setVisibility(View.GONE);

      if (null != teachList) {
        // Ends the pull animation and, if noMoreData stored a footer view, hides it again through
        // ViewUtils.
        teachList.onRefreshComplete();
        if (null != footerView) {
          ViewUtils.hideListFooter(teachList, footerView);
        }
        // Example: page 1 with total_pages 1 allows only pull-down; page 1 of 3, or any later
        // page, keeps both directions.
        if (currentPage == 1 && data.getTotal_pages() == 1) {//只有一页，取消底部上拉动画
          teachList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {//有多页数据则同时开启上下拉刷新
          teachList.setMode(PullToRefreshBase.Mode.BOTH);
        }
      }

      //设置适配器填充数据，第一页时替换原有数据
      if (teachType == 1) {
        // Later pages pass false, so after three loaded pages the adapter holds the rows of all
        // three.
        if (currentPage == 1) {
          askForVideoAdapter.fillData(data.getConsultations(), true);
        } else {
          askForVideoAdapter.fillData(data.getConsultations(), false);
        }
      } else if (teachType == 5) {
        if (currentPage == 1) {
          myRequestVideoAdapter.fillData(data.getConsultations(), true);
        } else {
          myRequestVideoAdapter.fillData(data.getConsultations(), false);
        }
      } else {
        // Every teachType other than 1 and 5 lands here, matching the adapter chosen in init.
        if (currentPage == 1) {
          teachedVideoAdapter.fillData(data.getConsultations(), true);
        } else {
          teachedVideoAdapter.fillData(data.getConsultations(), false);
        }
      }
    }
  }

  @Override
  public void noMoreData() {
    //已经没有更多数据，不可以上拉
    if (null != teachList) {
      teachList.onRefreshComplete();
      // Keeps the footer view that ViewUtils returns, so showDataList can hide it when a later
      // load brings data.
      footerView = ViewUtils.changeRefreshModeList(this, teachList, null);
    }
  }

  //没有数据
  @Override
  public void noData() {
    //没有数据，只可以下拉
    if (null != teachList) {
      teachList.onRefreshComplete();
      // Pull-up is turned off here; showDataList turns it back on when a multi-page result
      // arrives.
      teachList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
    //没有数据则显示无数据操作提示
    if (mIsViewDestroyed) {
      return;
    }
    noLayout.setVisibility(View.VISIBLE);
    hintImage.setImageResource(R.drawable.no_claimed_photo_icon);//无数据icon显示
    hintText.setText(R.string.no_data);//设置无数据文本
    // Unlike the offline panel, the empty-data panel hides the refresh button, leaving pull-down
    // as the way to retry.
    refreshButton.setVisibility(View.GONE);
  }

  @Override
  public void showProgressBar() {
    // The null check covers callbacks that arrive after ButterKnife.reset cleared the field in
    // onDestroy.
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
  public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    //下拉刷新，重置页码
    currentPage = 1;
    //获取数据
    if (null != presenter) {
      // Pull-down always reloads page 1, so the next showDataList replaces the rows.
      presenter.getVideoList(teachType, currentPage, null, skiType, null, 0);
    }
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    if (null != presenter) {
      // Pre-increment: from page 1 this requests page 2, and currentPage already holds 2 when
      // showDataList compares it.
      presenter.getVideoList(teachType, ++currentPage, null, skiType, null, 0);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // reset nulls the injected views, which is why the callbacks above test them against null.
    ButterKnife.reset(this);
    // init made at most the one adapter of this teachType; the others are null.
    if (askForVideoAdapter != null) HermesEventBus.getDefault().unregister(askForVideoAdapter);
    if (teachedVideoAdapter != null) HermesEventBus.getDefault().unregister(teachedVideoAdapter);
    if (myRequestVideoAdapter != null) HermesEventBus.getDefault().unregister(myRequestVideoAdapter);
  }
}
