/*
 * The screen collects the account password, a zone code chosen on another screen, the new number
 * and a verification code, and passes them to Presenter_UpdatePhone. Clicks on eight views all
 * reach onClick, where the view id picks the action. Zone codes come back as AreaCodeEveBus events
 * on HermesEventBus, which is registered in onCreate and unregistered in onDestroy. The presenter
 * drives the countdown on the get-code button and reports through sendIdentifyCodeeError,
 * updateSuccess, the progress methods and showToast. The success dialog's button clears the stored
 * session, stops tracking and both chat sockets, posts a logout event and navigates with
 * toAttractUserActivity.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AreaCodeEveBus;
import com.calvono.huabei.model.LoginOutEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_UpdatePhone;
import com.calvono.huabei.presenters.mvpinterface.Inter_UpdatePhone;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.receiver.TrackCommandReceiver;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.customview.chat.WebsocketClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Changes the bound phone number using the password, the new number with its zone, and a
 * verification code. On success, if the screen is still open, the user is logged out.
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener, Inter_UpdatePhone {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.old_phone_text)
    TextView oldPhoneText;
    @InjectView(R.id.input_password_text)
    EditText inputPasswordText;
    @InjectView(R.id.control_password_button)
    ImageButton controlPasswordButton;
    @InjectView(R.id.select_zone_button)
    Button selectZoneButton;
    @InjectView(R.id.input_photo_code_text)
    EditText inputPhotoCodeText;
    @InjectView(R.id.clear_content_button)
    ImageButton clearContentButton;
    @InjectView(R.id.content_image)
    ImageView contentImage;
    @InjectView(R.id.voice_image)
    ImageView voiceImage;
    @InjectView(R.id.identity_code_text)
    EditText identityCodeText;
    @InjectView(R.id.get_identity_code_button)
    Button getIdentityCodeButton;
    @InjectView(R.id.submit_button)
    Button submitButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Changed only by the two channel images in onClick, and sent with each code request.
     */
    private int codeChannel = 0; // ! 0:内容  1：语音验证码
    private Presenter_UpdatePhone presenter;
    /**
     * Stays 0 when init finds no logged-in user; the logout path then skips deleting the push
     * alias.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        // Views must be injected before registering and before initListeners and init, since the
        // zone event handler and both setup methods touch the bound fields.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        initListeners();
        init();
    }

    private void init() {
        themeNameText.setText("更改手机号");
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
        if (null != userLogined) {
            oldPhoneText.setText("当前绑定的手机号：" + userLogined.getPhone());
            userId = userLogined.getId();
        }
        // Created after the listeners are set, but clicks cannot be delivered before onCreate
        // returns, so onClick always finds a presenter.
        presenter = new Presenter_UpdatePhone(this, this);

    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        selectZoneButton.setOnClickListener(this);
        clearContentButton.setOnClickListener(this);
        getIdentityCodeButton.setOnClickListener(this);
        controlPasswordButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contentImage.setOnClickListener(this);
        voiceImage.setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeEveBus eveBus) {
        // A null code leaves the button text unchanged. That text is what onClick later compares
        // with +86 to build the number.
        if (null != eveBus.areaCode) {
            selectZoneButton.setText(eveBus.areaCode);
        }
    }

    @Subscribe
    public void onEvent(Boolean loginOutEveBus) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.select_zone_button:
                ToggleActivityUtils.toAreaCodeListActivity(this);
                break;
            case R.id.clear_content_button:
                inputPhotoCodeText.setText("");
                break;
            case R.id.control_password_button:  //! 控制密码是否可见
                // Compares by identity with the shared PasswordTransformationMethod instance. If
                // the field is masked it switches to plain text and the show icon; in any other
                // state it is masked again.
                if (inputPasswordText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    controlPasswordButton.setImageResource(R.drawable.show_password);
                    inputPasswordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    controlPasswordButton.setImageResource(R.drawable.hide_password);
                    inputPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.content_image:
                codeChannel = 0;
                contentImage.setImageResource(R.drawable.upload_photo_checked);
                voiceImage.setImageResource(R.drawable.upload_photo_unchecked);
                break;
            case R.id.voice_image:
                codeChannel = 1;
                voiceImage.setImageResource(R.drawable.upload_photo_checked);
                contentImage.setImageResource(R.drawable.upload_photo_unchecked);
                break;
            case R.id.get_identity_code_button:
                ViewUtils.hideIMEInThisActivity(this);
                if (inputPhotoCodeText.getText().toString().equals("")) {
                    ToastUtils.show(this, R.string.please_input_photo);
                    return;
                }

                String phoneNumber = "";
                // Only the exact text +86 sends the bare number; any other zone is prefixed, so
                // zone +44 with 7700900123 yields +447700900123.
                if (selectZoneButton.getText().toString().equals("+86")) { // ! 国内
                    phoneNumber = inputPhotoCodeText.getText().toString();
                } else { // ! 其他国家 需要加上国家代码
                    phoneNumber = selectZoneButton.getText().toString() + inputPhotoCodeText.getText().toString();
                }
                // The countdown is bound to the button and started before the request is sent. If
                // sending fails, sendIdentifyCodeeError cancels it and makes the button clickable
                // again.
                presenter.setCountDownTimer(getIdentityCodeButton); // ! 设置计时器
                presenter.startTimer(); // ! 开始计时
                presenter.sendCode(phoneNumber, codeChannel);
                break;
            case R.id.submit_button:
                // Checks run in the order password, number, code, and only the first failure is
                // reported. A password of 7 characters stops here.
                if (inputPasswordText.getText().toString().length() < 8) {
                    ToastUtils.show(this, R.string.password_least_count);
                    return;
                } else if (inputPhotoCodeText.getText().toString().equals("")) {
                    ToastUtils.show(this, R.string.please_input_photo);
                } else if (identityCodeText.getText().toString().equals("")) {
                    ToastUtils.show(this, R.string.please_input_code);
                } else {
                    String phone = "";
                    // Builds the number with the same +86 rule as the code request, so both calls
                    // see the same string for the same inputs.
                    if (selectZoneButton.getText().toString().equals("+86")) {
                        phone = inputPhotoCodeText.getText().toString();
                    } else {
                        phone = selectZoneButton.getText().toString() + inputPhotoCodeText.getText().toString();
                    }
                    presenter.updatePhone(inputPasswordText.getText().toString(), phone, identityCodeText.getText().toString());
                }
                break;
        }
    }

    @Override
    public void sendIdentifyCodeeError(int errorNum) {
        if (!mIsViewDestroyed) {
            // -1 restores the first-time label; any other error number shows the retry label.
            if (errorNum == -1) {
                getIdentityCodeButton.setText(R.string.get_identifying_code);
            } else {
                getIdentityCodeButton.setText(R.string.get_identify_code_again);
            }
            // Cancelling the timer and re-enabling the button lets the user request a new code at
            // once instead of waiting out the countdown.
            presenter.cancleTimer(); //! 取消计时
            getIdentityCodeButton.setClickable(true);
        }
    }

    @Override
    public void updateSuccess() {  //! 修改电话号码成功
        // Skipped once the screen is left, since a dialog cannot be shown for a finished window.
        if (isFinishing() || mIsViewDestroyed) return;
        View iconView = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.know_button: //! 点击后退出

                        //! 点击退出登录后取消推送
                        if (userId != 0) {
                            // Reached only when userId is nonzero, meaning init found a logged-in
                            // user whose push alias is removed here.
                            JPushInterface.deleteAlias(UpdatePhoneActivity.this, userId);
                        }

                        // Nulls each stored session and user entry so that no saved login remains.
                        PreferencesUtils.putString(UpdatePhoneActivity.this, "save_request_token_info", null);
                        PreferencesUtils.putString(UpdatePhoneActivity.this, "save_request_token_type_info", null);
                        PreferencesUtils.putString(UpdatePhoneActivity.this, "save_request_client_info", null);
                        PreferencesUtils.putString(UpdatePhoneActivity.this, "save_request_expiry_info", null);
                        PreferencesUtils.putString(UpdatePhoneActivity.this, "save_request_uid_info", null);
                        PreferencesUtils.putString(UpdatePhoneActivity.this, "save_user_info_logined", null);

                        // Stops trip tracking by broadcast and records the trail status as off.
                        TrackCommandReceiver.sendCancelTrackBroadcast(UpdatePhoneActivity.this);
                        SaveModelToSP.saveTrailStatusSpInfo(false);

                        // Both chat socket clients are closed so that no connection outlives the
                        // logout.
                        ChatWebsocket.closeWebSocket();
                        WebsocketClient.closeWebSocket();

                        // Posted on HermesEventBus so that subscribers in other processes also
                        // learn of the logout before this screen navigates away and finishes.
                        HermesEventBus.getDefault().post(new LoginOutEveBus(true));
                        ToggleActivityUtils.toAttractUserActivity(UpdatePhoneActivity.this);
                        finish();
                        break;
                }
            }
        }, this, iconView, "您的手机号已修改成功！\n点击确定重新登录。", "确定");
    }

    @Override
    public void showProgressBar() {
        // progressBar is null after ButterKnife.reset in onDestroy, so a late call from the
        // presenter does nothing instead of throwing.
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
    public void showToast(String hint) {
        ToastUtils.show(this, hint);
    }
}
