/*
 * Shows one conversation with another user: it loads pages of letters through
 * Presenter_PerMessDetail, lets the user send a new letter, and lets the user block or unblock the
 * other user. The presenter answers through the Inter_PerMessDetail callbacks showDataList,
 * noMoreData, noData and showIsBlock, plus the progress and toast methods, which update the
 * pull-to-refresh list and the empty-state layout. page is shared state: pulling down from the top
 * raises it to fetch the next page, and a SendSuccessEveBus event resets it to 1 and reloads. The
 * activity registers with HermesEventBus in onCreate and unregisters in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MessageModel;
import com.calvono.huabei.model.SendSuccessEveBus;
import com.calvono.huabei.presenters.Presenter_PerMessDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_PerMessDetail;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.PerMessDetailAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PerMessDetailActivity extends BaseActivity implements View.OnClickListener, Inter_PerMessDetail, PullToRefreshBase.OnRefreshListener2<ListView> {

    //----------------------成员变量-----------------------------------//
    private Presenter_PerMessDetail presenter;
    /**
     * Built in init, then given each received page of letters by showDataList.
     */
    private PerMessDetailAdapter adapter;
    /**
     * destUserId, destUserName and conversationId are read from the launching Intent in init; both
     * ids default to 0 when the extra is absent.
     */
    private int destUserId;
    private String destUserName;
    private int conversationId;
    /**
     * One-based page number sent with every getMessageList call. It starts at 1, only
     * onPullDownToRefresh raises it, and onEventMainThread sets it back to 1.
     */
    private int page = 1;
    private String messageText;
    /**
     * Local block state for destUserId. showIsBlock sets it from the presenter, and onClick flips
     * it at once before asking the presenter to change it.
     */
    private boolean isBlocked;
    //----------------------view注解-----------------------------------//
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
    @InjectView(R.id.send_button)
    ImageButton sendButton;
    @InjectView(R.id.mess_edit)
    EditText messEdit;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    //--------------------常量-------------------------------------//
    public static final String TAG_DEST_USER_ID = "PerMessDetailActivity.tag_dest_user_id";
    public static final String TAG_DEST_USER_NAME = "PerMessDetailActivity.tag_dest_user_name";
    public static final String TAG_CONVERSATION_ID = "PerMessDetailActivity.tag_conversation_id";

    //--------------------生命周期---------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_mess_detail);
        // Must run before init and initListeners, because both use the injected view
        // fields.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    /**
     * 填充界面数据
     */
    private void init() {
        Intent intent = getIntent();
        destUserId = intent.getIntExtra(TAG_DEST_USER_ID, 0);
        destUserName = intent.getStringExtra(TAG_DEST_USER_NAME);
        conversationId = intent.getIntExtra(TAG_CONVERSATION_ID, 0);
        themeNameText.setText(destUserName);
        if (presenter == null) {
            presenter = new Presenter_PerMessDetail(this, this);
        }
        // Only a pull from the top of the list starts a refresh here, and onPullDownToRefresh
        // turns it into a request for the next page.
        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        messageList.setOnRefreshListener(this);
        adapter = new PerMessDetailAdapter(this);
        messageList.setAdapter(adapter);
        // With a network, page 1 is requested at once. Without one, the empty-state layout shows
        // the no-network hint and the refresh button, which retries through onClick.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMessageList(conversationId, page, destUserId);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        messEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. It returns true when a letter was
                // sent, and false for empty input (after the toast) or for any other action, so
                // the event is left unconsumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        messageText = messEdit.getText().toString().trim();
                        // Input of only spaces trims to an empty string and is refused like empty
                        // input.
                        if (messageText.equals("")) {
                            ToastUtils.show(PerMessDetailActivity.this, "说点什么呗");
                        } else {
                            presenter.sendMessage(destUserId, messageText, conversationId);
                            // The list is not reloaded here; onEventMainThread reloads it when a
                            // SendSuccessEveBus with isSend true arrives.
                            messEdit.setText("");
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the start of a drag, hides the soft
                // keyboard.
                ViewUtils.hideIMEInThisActivity(PerMessDetailActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    //--------------------点击响应-----------------------------------//
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                // The flag and label flip before the presenter call, so the text changes at once;
                // showIsBlock later sets both from the presenter's answer. For example, with
                // isBlocked false a tap sets it to true, shows the unblock text and calls
                // toDefriend.
                if (isBlocked) {
                    isBlocked = false;
                    filterNameText.setText(R.string.block);
                    presenter.removeDefriend(destUserId);
                } else {
                    isBlocked = true;
                    filterNameText.setText(R.string.unblock);
                    presenter.toDefriend(destUserId);
                }
                break;
            case R.id.send_button:
                // Same trim, empty check and send as the keyboard send action in initListeners.
                messageText = messEdit.getText().toString().trim();
                if (messageText.equals("")) {
                    ToastUtils.show(this, "说点什么呗");
                } else {
                    presenter.sendMessage(destUserId, messageText, conversationId);
                    messEdit.setText("");
                }
                break;
            case R.id.refresh_button:
                // Retries with the current page value rather than resetting it to 1.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getMessageList(conversationId, page, destUserId);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    //--------------------数据交互---------------------------------//
    @Override
    public void showDataList(MessageModel.DataBean dataBean) {
        // A null or empty list of letters is ignored, leaving the list and its refresh mode as
        // they were.
        if (dataBean.getPersonal_letters() != null && dataBean.getPersonal_letters().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (messageList != null) {
                    messageList.onRefreshComplete();
                }
                // Pulling is turned off only when the first page is also the last one; otherwise
                // it stays on so that further pages can be requested.
                if (page == 1 && dataBean.getTotal_pages() == 1) {
                    if (messageList != null) {
                        messageList.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {
                    if (messageList != null) {
                        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
                // fillData gets true only for page 1, so a fresh load is flagged apart from a
                // later page.
                if (page == 1) {
                    adapter.fillData(dataBean.getPersonal_letters(), true);
                } else {
                    adapter.fillData(dataBean.getPersonal_letters(), false);
                }
                // Selects the index of the last letter in this batch; with 20 letters that is
                // position 19.
                messageList.getRefreshableView().setSelection(dataBean.getPersonal_letters().size() - 1);
            }
        }
    }

    @Override
    public void noMoreData() {
        // Both noMoreData and noData stop the refresh indicator and disable pulling, so no further
        // page can be requested by pulling.
        if (messageList != null) {
            messageList.onRefreshComplete();
            messageList.setMode(PullToRefreshBase.Mode.DISABLED);
        }

    }

    @Override
    public void noData() {
        if (messageList != null) {
            messageList.onRefreshComplete();
            messageList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void showIsBlock(boolean block) {
        // The flag is stored even after the views are gone; only the label update is skipped.
        isBlocked = block;
        if (!mIsViewDestroyed) {
            if (block) {
                filterNameText.setText(R.string.unblock);
            } else {
                filterNameText.setText(R.string.block);
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top asks for the next page: starting from page 1, the first pull
        // requests page 2.
        page += 1;
        presenter.getMessageList(conversationId, page, destUserId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }


    @Override
    public void showProgressBar() {
        // The null checks cover callbacks that arrive after onDestroy has reset the injected
        // views.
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

    //--------------------系统方法---------------------------------//

    @Subscribe
    public void onEvent(Boolean isSend) {

    }

    /**
     * 发送成功后刷新列表
     *
     * @param eve
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendSuccessEveBus eve) {
        // After a successful send, page goes back to 1 and the first page is reloaded, so the next
        // pull requests page 2 again. The MAIN thread mode lets this touch the views directly.
        if (eve.isSend) {
            page = 1;
            presenter.getMessageList(conversationId, page, destUserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the injected view fields, and unregistering stops event delivery to the
        // finished activity.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
