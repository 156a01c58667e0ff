/*
 * Shows the invitations the user has received in a list and lets the user answer them. onCreate
 * binds the views, registers on the HermesEventBus and asks the presenter for the list. The
 * presenter answers through showInviteList, showNoContent and showToast, and each of these does
 * nothing once mIsViewDestroyed is set. An answer to one invitation arrives as a
 * DealInviteInfoModel event and is passed back to the presenter, after a confirmation dialog when
 * a chat room id is stored. onDestroy unregisters from the bus.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DealInviteInfoModel;
import com.calvono.huabei.model.InviteListModel;
import com.calvono.huabei.presenters.Presenter_InviteList;
import com.calvono.huabei.presenters.mvpinterface.Inter_InviteList;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.InviteListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.RecycleViewDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 邀请卡片列表
 */

public class InviteListActivity extends BaseActivity implements Inter_InviteList {
    @InjectView(R.id.left_back_button)
    TextView leftBackButton;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.invite_info_list)
    RecyclerView inviteInfoList;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * This is created lazily in init. onClick and onEventMainThread call it without a
     * null check, so they rely on onCreate having run first.
     */
    private Presenter_InviteList presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_list);
        // Injection must follow setContentView, because the injector looks the views up in the
        // inflated layout, and must precede init, which uses inviteInfoList.
        ButterKnife.inject(this);
        // Registration happens before the first request so that answer events are received while
        // the list is open. onDestroy undoes it.
        HermesEventBus.getDefault().register(this);

        init();
    }

    /**
     * 更新界面
     */
    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inviteInfoList.setLayoutManager(linearLayoutManager);
        //设置分割线（高度为10dp）
        int space = ImageUtils.dp2px(InviteListActivity.this, 10);
        inviteInfoList.addItemDecoration(new RecycleViewDivider(InviteListActivity.this,
                LinearLayoutManager.VERTICAL, space,
                getResources().getColor(R.color.color_272728)));

        if (null == presenter) {
            presenter = new Presenter_InviteList(this, InviteListActivity.this);
        }
        // The list is requested at once, and the refresh button sends the same request again.
        presenter.getInviteInfolist();
    }

    @OnClick({R.id.left_back_button, R.id.filter_name_text, R.id.refresh_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                presenter.clearInviteInfo();
                break;
            case R.id.refresh_button:
                presenter.getInviteInfolist();
                break;
        }
    }

    @Override
    public void showInviteList(InviteListModel inviteListModel) {
        // If any level of the response is missing, from the model down to its user list, the
        // screen stays as it was, including an empty-state layout that is already showing.
        if (!mIsViewDestroyed
                && null != inviteListModel
                && null != inviteListModel.getData()
                && null != inviteListModel.getData().getInvite_room_users()) {
            //界面更新
            noLayout.setVisibility(View.GONE);

            // A new adapter is built for each response and replaces the old one, so a refresh
            // shows the fresh list instead of adding to the old one. The presenter is passed to
            // the adapter as well.
            InviteListAdapter inviteListAdapter = new InviteListAdapter(
                    InviteListActivity.this,
                    inviteListModel.getData().getInvite_room_users(), presenter);
            inviteInfoList.setAdapter(inviteListAdapter);
        }
    }

    @Override
    public void showToast(String hText) {
        if (!mIsViewDestroyed) {
            ToastUtils.show(this, hText);
        }
    }

    @Override
    public void showNoContent() {
        if (!mIsViewDestroyed) {
            // This is the only place that makes the empty-state layout visible; showInviteList
            // hides it again when a list arrives.
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Because the thread mode is MAIN, the dialog and the presenter calls below run on the UI
     * thread even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DealInviteInfoModel dealInviteInfoModel) {
        if (null != dealInviteInfoModel) {
            int fromWhere = dealInviteInfoModel.getFromWhere();    //2表示拒绝，1表示同意进入
            int notification_id = dealInviteInfoModel.getNotification_id();
            // A stored room id other than 0 means the user is already in a group chat, so
            // confirmation is asked first before agreeing. A reject is sent directly.
            if (fromWhere == 2 || PreferencesUtils.getInt(this, "key_save_chat_room_id", 0) == 0) {
                // The id becomes text by concatenation, so a notification id of 42 is sent as
                // "42". Any fromWhere other than 2, not only 1, takes this path when no room id is
                // stored.
                presenter.dealInviteInfo(fromWhere, notification_id + "");
            } else {
                //有当前群聊，在群聊界面
                showConfirmDialog("确定退出当前群聊，加入新群聊吗？", notification_id + "");
            }
        }
    }

    /**
     * 显示确认对话框
     *
     * @param hint
     */
    private void showConfirmDialog(String hint, final String notificaion_id) {
        final View confirmView;
        confirmView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);

        View.OnClickListener leaveListener;
        leaveListener = new View.OnClickListener() {    //弹窗监听器
            @Override
            public void onClick(View v) {
                // The dialog is closed for either button before the id is checked, so cancel only
                // dismisses it and sends nothing.
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:    //确定
                        // Confirming always sends the agree code 1, with the id captured when the
                        // dialog was built.
                        presenter.dealInviteInfo(1, notificaion_id);
                        break;
                }
            }
        };
        ViewUtils.showPromptDiaog(leaveListener, this, confirmView, hint, "取消", "确定");
    }
}
