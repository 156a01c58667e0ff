/*
 * Shows either one invitation to a group chat or the notice that someone refused one, and sends
 * the user's answer to a presenter. init reads the kind of window and a JSON text from the intent,
 * shows one of the two cards and parses the sender into user. For an invitation it also keeps an
 * action string, which every later answer sends along with a code: 2 for refuse, 1 for agree, 3
 * for close. Agreeing while a chat room id is stored goes through a confirmation dialog first.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_InviteWindow;
import com.calvono.huabei.presenters.mvpinterface.Inter_InviteWindow;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请进入群聊窗口或拒绝界面
 */

public class InviteWindowActivity extends BaseActivity implements Inter_InviteWindow {
    /**
     * These are intent extra keys: the JSON text of the sender goes under TAG_USER_INFO and the
     * window kind under TAG_FROM_WHERE.
     */
    public static final String TAG_USER_INFO = "InviteWindowActivity.tag_user_info";
    public static final String TAG_FROM_WHERE = "InviteWindowActivity.tag_from_where";

    @InjectView(R.id.user_head)
    CircleImageView userHead;
    @InjectView(R.id.user_sex_image)
    ImageView userSexImage;
    @InjectView(R.id.close_button)
    ImageView closeButton;
    @InjectView(R.id.user_nickname)
    TextView userNickname;
    @InjectView(R.id.invite_info_text)
    TextView inviteInfoText;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.refuse_button)
    TextView refuseButton;
    @InjectView(R.id.agree_button)
    TextView agreeButton;
    @InjectView(R.id.invite_window_layout)
    RelativeLayout inviteWindowLayout;
    @InjectView(R.id.refuse_user_head)
    CircleImageView refuseUserHead;
    @InjectView(R.id.refuse_user_sex_image)
    ImageView refuseUserSexImage;
    @InjectView(R.id.refuse_close_button)
    ImageView refuseCloseButton;
    @InjectView(R.id.refuse_user_nickname)
    TextView refuseUserNickname;
    @InjectView(R.id.refuse_invite_info_text)
    TextView refuseInviteInfoText;
    @InjectView(R.id.refuse_window_layout)
    RelativeLayout refuseWindowLayout;
    private Presenter_InviteWindow presenter;
    /**
     * Filled from the intent in init. It stays null when the JSON cannot be parsed, and in that
     * case neither bind method runs.
     */
    private UserBean user;
    /**
     * Only the invitation path sets this; the refusal path leaves it null.
     */
    private String action;
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_window);
        ButterKnife.inject(this);

        init();
    }

    /**
     * 更新界面
     */
    private void init() {
        //更新数据显示
        Intent intent = getIntent();
        // A missing extra counts as 2, and every value except 1 shows the refusal card.
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 2);
        String userInfo = intent.getStringExtra(TAG_USER_INFO);
        if (null == presenter) {
            presenter = new Presenter_InviteWindow(this, InviteWindowActivity.this);
        }
        if (fromWhere == 1) {   //邀请聊天界面
            inviteWindowLayout.setVisibility(View.VISIBLE);
            refuseWindowLayout.setVisibility(View.GONE);
            try {
                JSONObject user_info_json = new JSONObject(userInfo);

                String act = user_info_json.getString("action");
                // The action text must contain an underscore. The piece between the first and
                // second underscore is kept, so "a_b_c" gives "b".
                action = act.split("_")[1];
                JSONObject user_info = user_info_json.getJSONObject("user_info");
                Gson gson = new Gson();
                // The nested user_info object is turned back into text so that Gson can map it
                // onto UserBean.
                user = gson.fromJson(user_info.toString(), UserBean.class);
                bindInviteUser();
            } catch (JSONException e) {
                // A parse failure is only printed, so the chosen card stays visible with whatever
                // the layout shows by default.
                e.printStackTrace();
            }
        } else {    //拒绝聊天界面
            inviteWindowLayout.setVisibility(View.GONE);
            refuseWindowLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject mJsonObject = new JSONObject(userInfo);
                JSONObject user_info = mJsonObject.getJSONObject("user_info");
                Gson gson = new Gson();
                user = gson.fromJson(user_info.toString(), UserBean.class);

                bindRefuseUser();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 给对方绑定数据
     */
    private void bindRefuseUser() {
        //昵称
        refuseUserNickname.setText(user.getNickname());
        //头像
        ImageUtils.showNetworkImg(this, refuseUserHead, user.getAvatar().getX100(), R.drawable.default_portrait);
        //性别
        if (user.getGender() == 1) {    //男
            refuseUserSexImage.setImageResource(R.drawable.boy_icon);
        } else {
            // This branch is taken for any gender value other than 1.
            refuseUserSexImage.setImageResource(R.drawable.girl_icon);
        }
    }

    /**
     * 给邀请人绑定数据
     */
    private void bindInviteUser() {
        //昵称
        userNickname.setText(user.getNickname());
        //头像
        ImageUtils.showNetworkImg(this, userHead, user.getAvatar().getX100(), R.drawable.default_portrait);
        //性别
        if (user.getGender() == 1) {    //男
            userSexImage.setImageResource(R.drawable.boy_icon);
        } else {
            userSexImage.setImageResource(R.drawable.girl_icon);
        }
    }

    @OnClick({R.id.refuse_button, R.id.agree_button, R.id.close_button, R.id.refuse_close_button, R.id.user_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refuse_button:    //拒绝
                // Code 2 marks a refusal, and the window closes at once without waiting for the
                // presenter's reply.
                presenter.dealInviteInfo(2, action);
                finish();
                break;
            case R.id.agree_button: //同意
                // A stored room id of 0 means there is no current group chat, so the agreement is
                // sent directly. Any other id first asks whether to leave that chat.
                if (PreferencesUtils.getInt(InviteWindowActivity.this, "key_save_chat_room_id") == 0) {
                    presenter.dealInviteInfo(1, action);
                    finish();
                } else {    //原本聊天界面不为空
                    // The invitation card is hidden while the dialog is up. Both dialog buttons
                    // end the activity.
                    inviteWindowLayout.setVisibility(View.GONE);
                    showExitChatDialog("确定退出当前群聊，加入新群聊吗？");
                }

                break;
            case R.id.close_button: //关闭
                // Closing the invitation is reported with code 3, whereas the refusal card's close
                // sends nothing.
                presenter.dealInviteInfo(3, action);
                finish();
                break;
            case R.id.refuse_close_button:
                finish();
                break;
        }
    }

    /**
     * 显示退出群聊或者取消离开群聊的界面
     *
     * @param hint 提示语
     */
    private void showExitChatDialog(String hint) {
        final View confirmView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);

        //弹窗监听器
        View.OnClickListener leaveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the id is checked, so any button closes it.
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:    //确定
                        presenter.dealInviteInfo(1, action);
                        finish();
                        break;

                    // Every button other than bt_ok, including cancel, ends the activity without
                    // sending an answer, since the invitation card is already hidden.
                    default:    //取消
                        finish();
                }
            }
        };
        ViewUtils.showPromptDiaog(leaveListener, InviteWindowActivity.this, confirmView, hint, "取消", "确定");

    }


    @Override
    public void showToast(String hText) {
        // The toast is skipped once the base class marks the view as destroyed, so a presenter
        // reply that arrives after finish shows nothing.
        if (!mIsViewDestroyed) {
            ToastUtils.show(this, hText);
        }
    }
}
