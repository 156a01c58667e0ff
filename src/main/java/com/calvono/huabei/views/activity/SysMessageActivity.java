/*
 * Shows one of three message lists, chosen by the fromWhere intent extra, in a pull-to-refresh
 * list fed by Presenter_SysMessage through the Inter_SysMessage callbacks. onCreate binds the
 * views and registers with HermesEventBus. init then picks the title and adapter for fromWhere and
 * either loads page 1 or shows an offline hint. The pull callbacks reset or advance the shared
 * page before each request. showDataList, noData and noMoreData end the pull animation, switch the
 * list mode and fill the rows or show the empty hint. A successful logout event closes the screen,
 * and onDestroy unregisters from the bus.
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
import com.calvono.huabei.model.LoginOutEveBus;
import com.calvono.huabei.model.SystemMessModel;
import com.calvono.huabei.presenters.Presenter_SysMessage;
import com.calvono.huabei.presenters.mvpinterface.Inter_SysMessage;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CareMessageAdapter;
import com.calvono.huabei.views.adapter.SysMessageAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * @功能描述：关注和接收消息列表信息
 */
public class SysMessageActivity extends BaseActivity implements View.OnClickListener, Inter_SysMessage, PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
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

    private Presenter_SysMessage presenter;
    /**
     * Values 1 and 3 use sysMessageAdapter and 2 uses careMessageAdapter; any other value,
     * including the default 0, creates no adapter.
     */
    private int fromWhere;
    private CareMessageAdapter careMessageAdapter;
    private SysMessageAdapter sysMessageAdapter;
    private int page = 1;
    public static final String TAG_FROM_WHERE = "SysMessageActivity.tag_from_where";
    /**
     * Footer returned by ViewUtils.changeRefreshModeList when noMoreData runs; null until then,
     * and showDataList hides it on a later successful load.
     */
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_message);
        ButterKnife.inject(this);
        // Registration happens before any request is made, and onDestroy unregisters.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        if (presenter == null) {
            presenter = new Presenter_SysMessage(this, this);
        }
        // Only pull-up is enabled at first, so the first gesture that triggers a callback runs
        // onPullUpToRefresh.
        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        messageList.setOnRefreshListener(this);
        switch (fromWhere) {
            case 1:
                themeNameText.setText(R.string.system_message);
                sysMessageAdapter = new SysMessageAdapter(this, fromWhere, presenter);
                messageList.setAdapter(sysMessageAdapter);
                break;
            case 2:
                themeNameText.setText(R.string.fans_message);
                careMessageAdapter = new CareMessageAdapter(this);
                messageList.setAdapter(careMessageAdapter);
                break;
            case 3:
                themeNameText.setText("教学消息");
                sysMessageAdapter = new SysMessageAdapter(this, fromWhere, presenter);
                messageList.setAdapter(sysMessageAdapter);
                break;
            // For any other fromWhere, the title is unchanged and no adapter is set; the fill
            // switches in showDataList skip such values too.
            default:
                break;
        }
        // When offline, no request is made and the empty layout shows the network hint with a
        // visible retry button.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMessageList(fromWhere, page);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.refresh_button:
                // Retry requests the current page, which is 1 unless a pull has changed it; when
                // still offline it only shows a toast.
                if (NetWorkUtils.isNetworkConnected())
                    presenter.getMessageList(fromWhere, page);
                else
                    ToastUtils.show(this, R.string.no_network_hint);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataList(SystemMessModel.DataBean dataBean) {
        // Only a non-null, non-empty message list updates the screen; otherwise this method does
        // nothing.
        if (dataBean.getSystem_informations() != null && dataBean.getSystem_informations().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (messageList != null) {
                    messageList.onRefreshComplete();
                    // Hides the footer added by noMoreData, if one was added.
                    if (footerView != null)
                        ViewUtils.hideListFooter(messageList, footerView);
                }

                // A first page with one total page disables pulling; any other case keeps pull-up,
                // e.g. page 1 of 3 keeps PULL_FROM_END.
                if (page == 1 && dataBean.getTotal_pages() == 1) {
                    if (messageList != null)
                        messageList.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    if (messageList != null)
                        messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }

                // Page 1 replaces the adapter contents and later pages append. The adapter is
                // chosen by fromWhere, matching the one created in init.
                if (page == 1) {
                    switch (fromWhere) {
                        case 1:
                        case 3:
                            sysMessageAdapter.fillData(dataBean.getSystem_informations(), true);
                            break;
                        case 2:
                            careMessageAdapter.fillData(dataBean.getSystem_informations(), true);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (fromWhere) {
                        case 1:
                        case 3:
                            sysMessageAdapter.fillData(dataBean.getSystem_informations(), false);
                            break;
                        case 2:
                            careMessageAdapter.fillData(dataBean.getSystem_informations(), false);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // Ends the pull animation and keeps the footer returned by changeRefreshModeList so
        // showDataList can hide it later.
        if (messageList != null) {
            messageList.onRefreshComplete();
            footerView = ViewUtils.changeRefreshModeList(this, messageList, null);
        }
    }

    @Override
    public void noData() {
        // An empty result disables pulling entirely and shows the no-data hint without a retry
        // button.
        if (messageList != null) {
            messageList.onRefreshComplete();
            messageList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void delMess(int id) {
        // An id of 0 is ignored, and so is any id on the fans list, which has no
        // sysMessageAdapter.
        if (sysMessageAdapter != null && id != 0)
            sysMessageAdapter.updateData(id);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to 1 so the result replaces the rows instead of appending them.
        page = 1;
        if (presenter != null)
            presenter.getMessageList(fromWhere, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pre-increment requests the next page, e.g. 2 after the first load.
        if (presenter != null)
            presenter.getMessageList(fromWhere, ++page);
    }

    @Override
    public void showProgressBar() {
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

    @Subscribe
    public void onEvent(Boolean isSuccess) {
    }


    /**
     * Runs on the main thread, so finish is called there; an unsuccessful logout event leaves the
     * screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEveBus event) {
        boolean logoutSuccess = event.isSuccess;
        if (logoutSuccess) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Unregistering stops bus events from reaching this activity after it is destroyed.
        HermesEventBus.getDefault().unregister(this);
    }
}
