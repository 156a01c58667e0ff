/*
 * Screen with the settings for one group ("mass") chat: its name, expiry time, member grid,
 * location switches, invite sharing, and quit or disband. On each onStart it asks Presenter_Mass
 * for the mass data, and the presenter answers through the Inter_Mass callbacks. showChatDatas
 * fills the shared state fields (massData, room, massId, expiredAt, inviteText) that the click
 * handlers and bus handlers read later, so most actions only do something once data has arrived.
 * Results from other screens and popups come back as HermesEventBus events, and a successful
 * change reloads the data.
 */
package com.calvono.huabei.views.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MassDisbandedModel;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.QuitMassIsSuccessEventBus;
import com.calvono.huabei.model.QuiteChatEveBus;
import com.calvono.huabei.model.SelectSnowSeasonEventBus;
import com.calvono.huabei.model.ShowSelfLocationModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.ChatMembersDataAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.calvono.huabei.views.customview.SelectSnowSeasonPopupWindow;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ChatSettingActivity extends BaseActivity implements Inter_Mass {


    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    /**
     * 数据列表
     */
    @InjectView(R.id.member_grid)
    NoScrollGridView memberGrid;

    @InjectView(R.id.right_one_image)
    ImageView rightOneImage;

    @InjectView(R.id.chat_name_text)
    TextView chatNameText;

    @InjectView(R.id.name_layout)
    RelativeLayout nameLayout;

    @InjectView(R.id.right_two_image)
    TextView rightTwoImage;

    @InjectView(R.id.code_layout)
    RelativeLayout codeLayout;

    @InjectView(R.id.quit_button)
    Button quitButton;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created in init and handed to the member adapter as well, so the adapter and this screen
     * send requests through the same presenter.
     */
    private Presenter_Mass presenter;
    private ChatMembersDataAdapter membersAdapter;

    /**
     * Stays 0 when no user is logged in; it is compared with the room's admin id to decide
     * admin-only actions and is the id sent when quitting.
     */
    private int userId;

    @InjectView(R.id.hint_image)
    ImageView hintImage;

    @InjectView(R.id.hint_text)
    TextView hintText;

    @InjectView(R.id.refresh_button)
    Button refreshButton;

    public static String TAG_SKI_RANCH_ID = "ChatSettingActivity.tag_ski_ranch_id";

    /**
     * Null until showChatDatas receives a room. While it is null, the quit button falls back to
     * the plain quit dialog and renaming is blocked.
     */
    private MassModel.DataBean.RoomBean room;

    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    @InjectView(R.id.quited_layout)
    RelativeLayout quitedLayout;

    @InjectView(R.id.filter_name_text)
    TextView filterNameText;

    @InjectView(R.id.change_box)
    CheckBox changeBox;

    /**
     * Set by the two platform buttons and read by sure_button; while it is null, confirming only
     * closes the window.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Built in showChatDatas from the room's secret key and the user's nickname; before data
     * arrives it is null, and that null is what gets copied.
     */
    private String inviteText;

    @InjectView(R.id.WX_button)
    LinearLayout WXButton;

    @InjectView(R.id.QQ_button)
    LinearLayout QQButton;

    @InjectView(R.id.share_layout)
    LinearLayout shareLayout;

    @InjectView(R.id.divider)
    View divider;

    @InjectView(R.id.cancel_button)
    TextView cancelButton;

    @InjectView(R.id.sure_button)
    TextView sureButton;

    @InjectView(R.id.hint_layout)
    RelativeLayout hintLayout;

    @InjectView(R.id.window_layout)
    RelativeLayout windowLayout;

    private String nickname;

    @InjectView(R.id.root_layout)
    RelativeLayout rootLayout;

    @InjectView(R.id.name_text)
    TextView nameText;

    @InjectView(R.id.expired_text)
    TextView expiredText;

    /**
     * Number of real members, taken before the invite and remove placeholders are added to the
     * list.
     */
    private int memberCount;
    private SelectSnowSeasonPopupWindow seasonPopup;

    private MassModel.DataBean massData;
    private int massId;
    /**
     * Room expiry in seconds, as shown by the *1000 used for display and the day*86400 added when
     * extending it.
     */
    private long expiredAt;

    @InjectView(R.id.change_box2)
    CheckBox changeBox2;

    @InjectView(R.id.hint_text2)
    TextView hintText2;

    /**
     * Order matters. Views are injected before anything touches them. init restores the
     * checkbox states before bindListeners attaches listeners, so restoring saved values neither
     * posts ShowSelfLocationModel nor calls showLngLatSetting. The bus registration is matched by
     * the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        bindListeners();
    }

    /**
     * If no user is logged in, userId and nickname keep their defaults. Both preference keys
     * default to true, so on first run both boxes start checked.
     */
    private void init() {
        filterNameText.setVisibility(View.GONE);
        presenter=new Presenter_Mass(this);
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(ChatSettingActivity.this);

        if (userLogined != null) {
            userId = userLogined.getId();
            nickname = userLogined.getNickname();
        }
        memberGrid.setFocusable(false);
        membersAdapter = new ChatMembersDataAdapter(this, presenter);
        memberGrid.setAdapter(membersAdapter);

        // The hint colour follows the location-sharing switch: the highlight colour when it is on,
        // the plain hint colour when it is off. The listener keeps the same pairing later.
        if(PreferencesUtils.getBoolean(this, "key_save_send_location_status", true)){
            changeBox.setChecked(true);
            hintText2.setTextColor(ContextCompat.getColor(this, R.color.color_ff5b5a));
        }else{
            changeBox.setChecked(false);
            hintText2.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
        }

        if(PreferencesUtils.getBoolean(this, "key_save_show_lnt_lat", true)){
            changeBox2.setChecked(true);
        }else{
            changeBox2.setChecked(false);
        }
    }

    private void bindListeners(){
        // Each change is saved to preferences and posted as ShowSelfLocationModel, so other bus
        // subscribers learn whether the user's own location should be shown.
        changeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    PreferencesUtils.putBoolean(ChatSettingActivity.this, "key_save_send_location_status", true);
                    HermesEventBus.getDefault().post(new ShowSelfLocationModel(true));
                    hintText2.setTextColor(ContextCompat.getColor(ChatSettingActivity.this, R.color.color_ff5b5a));
                }else{
                    PreferencesUtils.putBoolean(ChatSettingActivity.this, "key_save_send_location_status", false);
                    HermesEventBus.getDefault().post(new ShowSelfLocationModel(false));
                    hintText2.setTextColor(ContextCompat.getColor(ChatSettingActivity.this, R.color.hint_text));
                }
            }
        });
        // Saves the choice and sends 1 or 0 to the server through the presenter. Because
        // showChatDatas later calls setChecked with the server's value, a difference between that
        // value and the saved one also fires this listener.
        changeBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    PreferencesUtils.putBoolean(ChatSettingActivity.this, "key_save_show_lnt_lat", true);
                    presenter.showLngLatSetting(1);
                }else{
                    PreferencesUtils.putBoolean(ChatSettingActivity.this, "key_save_show_lnt_lat", false);
                    presenter.showLngLatSetting(0);
                }
            }
        });
    }

    /**
     * Closes this screen when a disband notice arrives on the bus; a model whose disband is false
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MassDisbandedModel model) {
        if (model.disband) {
            finish();
        }
    }

    /**
     * Single entry point for every view wired in the injector, chosen by view id; the ids listed
     * here must match the ones that injector binds.
     */
    @OnClick({R.id.name_layout, R.id.left_back_button, R.id.code_layout, R.id.quit_button, R.id.window_layout, R.id.WX_button, R.id.QQ_button, R.id.cancel_button, R.id.sure_button, R.id.refresh_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_layout:
                //修改群名称
                if (room != null && massData.getRoom().getAdmin_user_id()==userId) {
                    ToggleActivityUtils.toChangeMassNameActivity(this, massId);
                }
                break;
            case R.id.left_back_button:
                finish();
                break;
            case R.id.code_layout:
                //时间
                if(massData != null && massData.getRoom().getAdmin_user_id()==userId) {
                    showSeasonPopup();
                }
                break;
            case R.id.quit_button:
                // Type 1 asks to disband and type 2 asks to quit. Before any room is loaded, or
                // for a non-admin, the quit dialog is used.
                if (room != null && room.getAdmin_user_id() == userId) {
                    //解散
                    showConfirmDialog("确认解散集结？", 1);
                } else {
                    //退出
                    showConfirmDialog("确认退出集结？", 2);
                }
                break;
            case R.id.window_layout:
                windowLayout.setVisibility(View.GONE);
                break;
            // Choosing a platform copies the invite text and turns the window from the platform
            // list into the hint step; sure_button then opens the chosen app.
            case R.id.WX_button:
                shareMedia = SHARE_MEDIA.WEIXIN;
                shareLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
                copyInviteText();
                break;
            case R.id.QQ_button:
                shareMedia = SHARE_MEDIA.QQ;
                shareLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
                copyInviteText();
                break;
            case R.id.cancel_button:
                windowLayout.setVisibility(View.GONE);
                break;
            case R.id.sure_button:
                windowLayout.setVisibility(View.GONE);
                // 分别打开QQ、微信
                ComponentName componentName = null;
                // Each platform opens its app by an explicit launcher component. NEW_TASK starts
                // it in its own task, separate from this app's back stack.
                if (shareMedia == SHARE_MEDIA.QQ) {
                    componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                }

                if (componentName != null) {
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.refresh_button:
                refreshMassData();
                break;
        }
    }

    /**
     * The clip has a null label. The "clip_board" preference flag is set to true each time text is
     * copied.
     */
    private void copyInviteText() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, inviteText));
        PreferencesUtils.putBoolean(this, "clip_board", true);
    }

    /**
     * A new popup with three fixed durations is built every time; the chosen label is not returned
     * here but posted as a SelectSnowSeasonEventBus event.
     */
    private void showSeasonPopup() {
        ArrayList<String> seasons = new ArrayList<>();
        seasons.add("2天");
        seasons.add("7天");
        seasons.add("14天");

        seasonPopup = new SelectSnowSeasonPopupWindow(this, seasons);
        seasonPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Converts the chosen label into a new expiry and sends it with a null name, so only the
     * expiry changes; e.g. "7天" loses 天 to give 7, and 7*24*60*60 = 604800 seconds are added to
     * the stored expiredAt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectSnowSeasonEventBus bus) {
        if (presenter != null) {
            if(bus.seasonName!=null) {
                String day = bus.seasonName.replace("天", "");
                // A label that is not a plain number after stripping would make Long.valueOf throw
                // NumberFormatException.
                long expiredAt=this.expiredAt+(Long.valueOf(day)*24*60*60);
                presenter.changeMassName(massId, null,expiredAt+"");
            }
        }
    }

    /**
     * The dialog closes on any button, but only bt_ok starts the request. QuiteChatEveBus(true) is
     * posted as soon as the request is sent, before the presenter reports success or failure.
     */
    private void showConfirmDialog(String warn, final int type) {
        String sure = "";
        if (type == 1) {
            sure = "解散";
        } else {
            sure = "退出";
        }

        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    if (type == 1) {
                        presenter.disbandMass(massId);
                    } else {
                        // The quit request takes an array of user ids; here it holds only the
                        // current user.
                        presenter.quitMass(new int[]{userId}, massId);
                    }
                    HermesEventBus.getDefault().post(new QuiteChatEveBus(true));
                }
            }
        }, this, view, warn, "取消", sure);
    }

    /**
     * Reloads on every onStart, so returning from the rename or remove-member screens shows fresh
     * data. Offline, it shows the empty layout with a refresh button instead.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMassData();
        } else {
            // mIsViewDestroyed comes from BaseActivity and guards against touching views after
            // they are gone.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves the screen if the user is no longer in the room. Otherwise it stores the data, syncs
     * the position switch with the user's own entry, and gives the adapter a list with
     * placeholders added first.
     */
    @Override
    public void showChatDatas(MassModel.DataBean data) {
        if (!mIsViewDestroyed) {
            if(!data.isIn_room()){
                //不在集结中
                finish();
            }else {
                massData = data;
                // The invite embeds the room's secret key and the nickname read in init; it is
                // rebuilt on every load.
                inviteText = "#滑呗集结口令# 长按复制这条信息后，打开滑呗APP即可加入集结。或在集结功能中，输入集结口令【" + data.getRoom().getSecret_key() + "】。@" + nickname + " 正在等你哦，记得升级到最新版滑呗App(3.1.0及以上版本)";

                if (data.isIn_room()) {
                    List<UserBean> users = data.getUsers();
                    if (users != null && users.size() > 0) {
                        if(users.size()==1){
                            filterNameText.setVisibility(View.GONE);
                        }
                        for(UserBean bean:users){
                            // Only the entry whose id matches userId sets changeBox2; if no entry
                            // matches, the box keeps its saved state.
                            if(bean.getId()==userId){
                                if(bean.isShow_position()){
                                    changeBox2.setChecked(true);
                                }else{
                                    changeBox2.setChecked(false);
                                }
                            }
                        }
                        // Taken before placeholders are inserted; e.g. an admin in a room of 3
                        // with limit 5 gets the list [invite, remove, u1, u2, u3] while
                        // memberCount stays 3.
                        memberCount = users.size();
                        massId=data.getRoom().getId();
                        noLayout.setVisibility(View.GONE);
                        quitedLayout.setVisibility(View.GONE);

                        if (data.getRoom() != null) {
                            room = data.getRoom();
                            chatNameText.setText(data.getRoom().getName());
                        }

                        if (data.getRoom() != null) {
                            // The invite placeholder (tempData 1) goes first only while the member
                            // count is below the room's limit.
                            if (users.size() >= data.getRoom().getLimit()) {

                            } else {
                                UserBean bean = new UserBean();
                                bean.setTempData(1);
                                bean.setNickname("邀请");
                                users.add(0, bean);
                            }

                            // For the admin, the labels switch to the common text colour, the
                            // button text becomes disband, and a remove placeholder (tempData 2)
                            // is inserted at index 1.
                            if (data.getRoom().getAdmin_user_id() == userId) {
                                nameText.setTextColor(ContextCompat.getColor(this, R.color.common_text));
                                expiredText.setTextColor(ContextCompat.getColor(this, R.color.common_text));
                                quitButton.setText("解散集结");

                                UserBean bean = new UserBean();
                                bean.setTempData(2);
                                bean.setNickname("移除");
                                users.add(1, bean);
                            }
                        }

                        // The adapter receives the list with placeholders, the admin id and the
                        // real member count, and tells the kinds of entries apart by tempData.
                        membersAdapter.fillData(users, massId, data.getRoom().getAdmin_user_id(), memberCount);
                    }
                } else {
                    quitedLayout.setVisibility(View.VISIBLE);
                }

                expiredAt=data.getRoom().getExpried_at();
                chatNameText.setText(data.getRoom().getName());
                // The expiry in seconds is multiplied by 1000 to give milliseconds for formatting.
                rightTwoImage.setText(DateUtil.formatDateLong(expiredAt * 1000, DateUtil.FORMAT_LONG_No_Second));
            }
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

    /**
     * Required by Inter_Mass; there is nothing to update here when joining or creating.
     */
    @Override
    public void joinSuccess() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    public void createSuccess() {

    }

    /**
     * Opens the unmassed screen, notifies other listeners, closes the chat socket and then
     * finishes. It touches no views, so it runs even when the room's destroy on the socket has
     * closed this screen before the answer came. quitSuccess follows the same steps.
     */
    @Override
    public void disbandSuccess() {
        ToggleActivityUtils.toUnmassActivity(this);
        HermesEventBus.getDefault().post(new QuitMassIsSuccessEventBus(true));
        ChatWebsocket.closeWebSocket();
        finish();
    }

    @Override
    public void quitSuccess() {
        ToggleActivityUtils.toUnmassActivity(this);
        HermesEventBus.getDefault().post(new QuitMassIsSuccessEventBus(true));
        ChatWebsocket.closeWebSocket();
        finish();
    }

    /**
     * Reloads after a rename or expiry change so the new values are shown.
     */
    @Override
    public void changeSuccess() {
        refreshMassData();
    }

    /**
     * Unlike onStart, going offline here only shows a toast and leaves the current layout as it
     * is.
     */
    private void refreshMassData() {
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMassData();
        } else {
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    @Subscribe
    public void onEvent(Boolean b) {

    }

    /**
     * ButterKnife.reset nulls the bound views, which is why the progress-bar callbacks check for
     * null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Opens the invite window at its first step, the platform list; the hint step appears only
     * after a platform is picked.
     */
    public void inviteMembers() {
        windowLayout.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
    }

    public void removeMembers() {
        ToggleActivityUtils.toRemoveMemberActivity(this);
    }
}
