/*
 * Lists the user's conversations page by page through Presenter_PerMessage and links to the black
 * list screen. The presenter reports back through showDataList, noMoreData and noData, plus the
 * progress and toast methods. Loading starts in onStart at page 1. Pulling down reloads page 1,
 * pulling up requests the next page, and a PerMessRemindEveBus event with a positive count reloads
 * page 1. Leaving by the back button or the system back key first starts a background thread that
 * asks the presenter to clear letter messages.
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
import com.calvono.huabei.model.ConversationListModel;
import com.calvono.huabei.model.PerMessRemindEveBus;
import com.calvono.huabei.presenters.Presenter_PerMessage;
import com.calvono.huabei.presenters.mvpinterface.Inter_PerMessage;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.PerMessageAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PerMessageActivity extends BaseActivity implements View.OnClickListener, Inter_PerMessage, PullToRefreshBase.OnRefreshListener2<ListView> {
    //--------------------成员变量-----------------------------------//
    private Presenter_PerMessage presenter;
    private PerMessageAdapter adapter;
    /**
     * Footer returned by ViewUtils.changeRefreshModeList in noMoreData, kept so showDataList can
     * hide it when a later load brings data.
     */
    private View footerView;
    /**
     * One-based page of conversations. onStart, a pull-down and a new-message event reset it to 1,
     * and each pull-up raises it by one.
     */
    private int page = 1;

    //--------------------view注解-----------------------------------//
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.message_list)
    PullToRefreshListView messageList;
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


    //--------------------生命周期---------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_message);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }


    private void init() {
        themeNameText.setText(R.string.personal_message);
        filterNameText.setText(R.string.black_list);
        if (presenter == null) {
            presenter = new Presenter_PerMessage(this, this);
        }
        // Starts with pulling enabled only at the bottom of the list, which onPullUpToRefresh
        // turns into a request for the next page.
        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        messageList.setOnRefreshListener(this);
        adapter = new PerMessageAdapter(this);
        messageList.setAdapter(adapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, for example on return from a chat. It
        // reloads from page 1.
        page = 1;
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMessageList(page);
        } else {
            // Offline, the empty-state layout shows the no-network hint and a refresh button that
            // retries in onClick.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }

    }

    //--------------------点击响应---------------------------------//
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                // The clear runs on a new thread so that finish is not held up behind it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.clearLetterMessages();
                    }
                }).start();
                finish();
                break;
            case R.id.filter_name_text:
                ToggleActivityUtils.toBlackListActivity(this);
                break;
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retries with the current page value.
                    presenter.getMessageList(page);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }


    //--------------------数据交互---------------------------------//
    @Override
    public void showDataList(ConversationListModel.DataBean dataBean) {
        // A null or empty conversation list is ignored.
        if (dataBean.getConversations() != null && dataBean.getConversations().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (messageList != null) {
                    messageList.onRefreshComplete();
                    // A footer added earlier by noMoreData is hidden again once data arrives.
                    if (footerView != null) {
                        ViewUtils.hideListFooter(messageList, footerView);
                    }
                }
                // Pulling is disabled only when page 1 is also the last page; otherwise bottom
                // pulling is restored.
                if (page == 1 && dataBean.getTotal_pages() == 1) {
                    if (messageList != null) {
                        messageList.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {
                    if (messageList != null) {
                        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }
                // fillData gets true only for page 1, marking a fresh load apart from a later
                // page.
                if (page == 1) {
                    adapter.fillData(dataBean.getConversations(), true);
                } else {
                    adapter.fillData(dataBean.getConversations(), false);
                }

            }
        }

    }

    @Override
    public void noMoreData() {
        if (messageList != null) {
            messageList.onRefreshComplete();
            // changeRefreshModeList receives the list and returns a footer view, which is stored
            // so showDataList can hide it later.
            footerView = ViewUtils.changeRefreshModeList(this, messageList, null);
        }
    }

    @Override
    public void noData() {
        if (messageList != null) {
            messageList.onRefreshComplete();
            messageList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Unlike noMoreData, noData also shows the empty-state layout, with the no-data hint and
        // without the refresh button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down restarts from page 1.
        page = 1;
        if (presenter != null) {
            presenter.getMessageList(page);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // The compound assignment raises page before the call, so from page 1 the request is
            // for page 2 and page stays 2 afterwards.
            presenter.getMessageList(page += 1);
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
    public void showToast(String str) {
        ToastUtils.show(this, str);
    }

    @Override
    public void onBackPressed() {
        // Same background clear as the back button in onClick, followed by the normal back
        // handling; here the presenter is null-checked inside the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.clearLetterMessages();
                }

            }
        }).start();
        super.onBackPressed();
    }

    //--------------------系统方法---------------------------------//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PerMessRemindEveBus eve) {
        // Only a positive remindCount triggers the toast and a reload from page 1.
        if (eve.remindCount > 0) {
            if (presenter != null) {
                ToastUtils.show(this, "您有新消息了");
                page = 1;
                presenter.getMessageList(page);
            }
        }

    }

    @Subscribe
    public void onEvent(Boolean isSubscriber) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the injected view fields, which the null checks on messageList and
        // progressBar allow for, and unregistering ends event delivery.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

}
