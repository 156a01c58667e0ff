/*
 * Runs one phone-number verification screen that serves request modes 1 to 4, read from the
 * launching Intent, each with its own title, button text and hints. ButterKnife binds the widgets.
 * Three TextWatchers share three filled flags and enable the submit button only when phone, code
 * and password are all non-empty. onClick validates the input, builds the phone number from the
 * zone button's text and hands it to Presenter_Register; mode 3 alone goes through
 * thridPartyRegist with the token, openId and uid from the Intent. The presenter answers through
 * the Inter_Register methods for code errors, progress, toasts and an image dialog that moves on
 * to the next screen. A HermesEventBus subscription receives chosen area codes, and it is undone
 * in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AreaCodeEveBus;
import com.calvono.huabei.model.LoginInEveBus;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.OnlyImageModel;
import com.calvono.huabei.presenters.Presenter_Register;
import com.calvono.huabei.presenters.mvpinterface.Inter_Register;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, Inter_Register {
    /**
     * Intent extra keys, read once in init. Missing string extras arrive as null, and missing int
     * extras arrive as 0.
     */
    public static final String TAG_FROM_WHICH_REQUEST = "RegisterActivity_tag_from_where_request";
    public static final String TAG_THRID_PARTY_TYPE = "RegisterActivity_tag_thrid_party_type";
    public static final String TAG_TOKEN = "RegisterActivity_tag_token";
    public static final String TAG_OPEN_ID = "RegisterActivity_tag_open_id";
    public static final String TAG_UID = "RegisterActivity_tag_uid";
    /**
     * Set only by the three TextWatchers. Each watcher updates its own flag and then reads all
     * three, so the button state follows the latest edit in any field.
     */
    private boolean photoCodeFilled;
    private boolean passwordFilled;
    private boolean identityCodeFilled;

    /**
     * Created once in init and used for every request from this screen, including the countdown
     * timer on the code button.
     */
    private Presenter_Register presenter;
    private int requestType = 1; // 1注册  2忘记密码  3账号安全  4修改密码
    /**
     * Read only for mode 3 submission and for sendCode; stays 0 when the extra is missing.
     */
    private int thirdPartyType = 0;
    /**
     * Passed only to thridPartyRegist in mode 3; each is null when the launching Intent lacks it.
     */
    private String token, openId, uid;
    private int uploadType = 0; //验证码类型 0默认  1语音

    /**
     * The fields are package-private, not private, so RegisterActivity$$ViewInjector in the same
     * package can assign and clear them.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.bar_layout)
    RelativeLayout barLayout;
    @InjectView(R.id.height_id)
    TextView heightId;
    @InjectView(R.id.bind_photo_hint_text)
    TextView bindPhotoHintText;
    @InjectView(R.id.select_zone_button)
    Button selectZoneButton;
    @InjectView(R.id.input_photo_code_text)
    EditText inputPhotoCodeText;
    @InjectView(R.id.clear_content_button)
    ImageButton clearContentButton;
    @InjectView(R.id.photo_code_layout)
    RelativeLayout photoCodeLayout;
    @InjectView(R.id.content_image)
    ImageView contentImage;
    @InjectView(R.id.text_one)
    TextView textOne;
    @InjectView(R.id.voice_image)
    ImageView voiceImage;
    @InjectView(R.id.code_type_layout)
    RelativeLayout codeTypeLayout;
    @InjectView(R.id.identity_code_text)
    EditText identityCodeText;
    @InjectView(R.id.get_identity_code_button)
    Button getIdentityCodeButton;
    @InjectView(R.id.identity_code_layout)
    LinearLayout identityCodeLayout;
    @InjectView(R.id.input_password_text)
    EditText inputPasswordText;
    @InjectView(R.id.control_password_button)
    ImageButton controlPasswordButton;
    @InjectView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @InjectView(R.id.select_protocol_item_box)
    CheckBox selectProtocolItemBox;
    @InjectView(R.id.agree_protocol_item_text)
    TextView agreeProtocolItemText;
    @InjectView(R.id.two_height_id)
    TextView twoHeightId;


    @InjectView(R.id.login_button)
    Button loginButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything that touches the injected views, which is why it
        // comes before init and initListeners.
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // Registration lets onEventMainThread receive AreaCodeEveBus posts. It is paired with
        // unregister in onDestroy; without that, the bus would keep a reference to this finished
        // activity.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which replaces the field's initial 1. With 0,
        // the switch below changes no views, submit sends nothing, and sendCode receives 0 as the
        // mode.
        requestType = intent.getIntExtra(TAG_FROM_WHICH_REQUEST, 0);
        thirdPartyType = intent.getIntExtra(TAG_THRID_PARTY_TYPE, 0);
        token = intent.getStringExtra(TAG_TOKEN);
        openId = intent.getStringExtra(TAG_OPEN_ID);
        uid = intent.getStringExtra(TAG_UID);

        switch (requestType) {
            case 1://注册
                themeNameText.setText(R.string.register);
                loginButton.setText(R.string.next);
                bindPhotoHintText.setVisibility(View.GONE);
                inputPasswordText.setHint(R.string.input_login_password);
                selectProtocolItemBox.setVisibility(View.VISIBLE);
                agreeProtocolItemText.setVisibility(View.VISIBLE);
                break;
            case 2://忘记密码
                themeNameText.setText(R.string.forget_password_bar);
                loginButton.setText(R.string.ok);
                bindPhotoHintText.setVisibility(View.GONE);
                inputPasswordText.setHint(R.string.input_new_login_password);
                selectProtocolItemBox.setVisibility(View.GONE);
                agreeProtocolItemText.setVisibility(View.GONE);
                // twoHeightId is made visible only in modes 2 and 4; modes 1 and 3 leave its
                // layout visibility untouched.
                twoHeightId.setVisibility(View.VISIBLE);
                break;
            case 3: //账号安全
                themeNameText.setText(R.string.account_safe);
                loginButton.setText(R.string.ok);
                // Mode 3 is the only mode that shows bindPhotoHintText.
                bindPhotoHintText.setVisibility(View.VISIBLE);
                inputPasswordText.setHint(R.string.input_login_password);
                selectProtocolItemBox.setVisibility(View.VISIBLE);
                agreeProtocolItemText.setVisibility(View.VISIBLE);
                break;
            case 4://修改密码
                themeNameText.setText(R.string.update_password_bar);
                loginButton.setText(R.string.ok);
                bindPhotoHintText.setVisibility(View.GONE);
                inputPasswordText.setHint(R.string.input_new_login_password);
                selectProtocolItemBox.setVisibility(View.GONE);
                agreeProtocolItemText.setVisibility(View.GONE);
                twoHeightId.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The null check keeps a single presenter per activity instance; this activity is passed
        // as both constructor arguments.
        if (presenter == null) {
            presenter = new Presenter_Register(this, this);
        }
        // Starts disabled to match the three filled flags, which stay false until text is entered.
        loginButton.setEnabled(false);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        selectZoneButton.setOnClickListener(this);
        clearContentButton.setOnClickListener(this);
        getIdentityCodeButton.setOnClickListener(this);
        controlPasswordButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreeProtocolItemText.setOnClickListener(this);
        contentImage.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        // Each of the three watchers reapplies the same enable rule after every edit. For example,
        // with code and password typed, clearing the phone field sets photoCodeFilled false, greys
        // the button text with hint_text and disables the button; typing one digit re-enables it
        // with white text.
        inputPhotoCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = inputPhotoCodeText.getText().toString();
                // getText().toString() does not return null, so only the empty string clears the
                // flag; whitespace alone still counts as filled.
                if (phone == null || phone.equals("")) {
                    photoCodeFilled = false;
                } else {
                    photoCodeFilled = true;
                }
                if (photoCodeFilled && passwordFilled && identityCodeFilled) {
                    loginButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.hint_text));
                    loginButton.setEnabled(false);
                }
            }
        });
        inputPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = inputPasswordText.getText().toString();
                if (password == null || password.equals("")) {
                    passwordFilled = false;
                } else {
                    passwordFilled = true;
                }
                if (photoCodeFilled && passwordFilled && identityCodeFilled) {
                    loginButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.hint_text));
                    loginButton.setEnabled(false);
                }
            }
        });
        identityCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String identityCode = identityCodeText.getText().toString();
                if (identityCode == null || identityCode.equals("")) {
                    identityCodeFilled = false;
                } else {
                    identityCodeFilled = true;
                }
                if (photoCodeFilled && passwordFilled && identityCodeFilled) {
                    loginButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.hint_text));
                    loginButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.select_zone_button://地区选择
                ToggleActivityUtils.toAreaCodeListActivity(this);
                break;
            case R.id.clear_content_button:
                inputPhotoCodeText.setText("");
                break;
            case R.id.control_password_button:
                // The identity comparison works because PasswordTransformationMethod.getInstance
                // returns one shared instance. While the password is masked, the button switches
                // it to visible text with HideReturnsTransformationMethod; otherwise it masks it
                // again.
                if (inputPasswordText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    controlPasswordButton.setImageResource(R.drawable.show_password);
                    inputPasswordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    controlPasswordButton.setImageResource(R.drawable.hide_password);
                    inputPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_button:
                // Checks run in this order and stop at the first failure with a toast: empty
                // phone, empty code, password shorter than 8 characters, then an unticked protocol
                // box. A 7-character password with the other fields filled shows
                // password_least_count and sends nothing.
                if (inputPhotoCodeText.getText().toString().equals("")) {
                    ToastUtils.show(this, R.string.please_input_photo);
                    return;
                }
                if (identityCodeText.getText().toString().equals("")) {
                    ToastUtils.show(this, R.string.please_input_code);
                    return;
                }
                if (inputPasswordText.getText().toString().length() < 8) {
                    ToastUtils.show(this, R.string.password_least_count);
                    return;
                }
                if (!selectProtocolItemBox.isChecked()) {
                    ToastUtils.show(this, R.string.please_select_userProtocol);
                    return;
                }
                String phoneNumber;
                // The "+86" zone is dropped, and any other zone text is prefixed as it stands.
                // Zone "+852" with "12345678" gives "+85212345678", while "+86" with "12345678"
                // gives "12345678".
                if (selectZoneButton.getText().toString().equals("+86")) {
                    phoneNumber = inputPhotoCodeText.getText().toString();
                } else {
                    phoneNumber = selectZoneButton.getText().toString() + inputPhotoCodeText.getText().toString();
                }
                // Modes 1, 2 and 4 share regist, with the mode passed as its last argument. Mode 3
                // goes to thridPartyRegist with the stored third-party values, and any other mode
                // sends nothing.
                switch (requestType) {
                    case 1:
                        presenter.regist(phoneNumber, identityCodeText.getText().toString(),
                                inputPasswordText.getText().toString(), 1);
                        break;
                    case 2:
                        presenter.regist(phoneNumber, identityCodeText.getText().toString(),
                                inputPasswordText.getText().toString(), 2);
                        break;
                    case 3:
                        presenter.thridPartyRegist(phoneNumber, identityCodeText.getText().toString(),
                                inputPasswordText.getText().toString(), thirdPartyType, token, openId, uid);
                        break;
                    case 4:
                        presenter.regist(phoneNumber, identityCodeText.getText().toString(),
                                inputPasswordText.getText().toString(), 4);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.content_image:
                // uploadType only records the choice; it takes effect when the next code request
                // passes it to sendCode. After either click, one image shows upload_photo_checked
                // and the other upload_photo_unchecked.
                uploadType = 0;
                contentImage.setImageResource(R.drawable.upload_photo_checked);
                voiceImage.setImageResource(R.drawable.upload_photo_unchecked);
                break;
            case R.id.voice_image:
                uploadType = 1;
                voiceImage.setImageResource(R.drawable.upload_photo_checked);
                contentImage.setImageResource(R.drawable.upload_photo_unchecked);
                break;
            case R.id.get_identity_code_button:
                // The keyboard is hidden before validation, so it also closes when the empty-phone
                // toast is shown.
                ViewUtils.hideIMEInThisActivity(this);
                if (inputPhotoCodeText.getText().toString().equals("")) {
                    ToastUtils.show(this, R.string.please_input_photo);
                } else {
                    // The timer is attached to the code button and started before the request is
                    // sent. If sending fails, sendIdentifyCodeeError cancels it, resets the button
                    // text and sets the button clickable.
                    presenter.setCountDownTimer(getIdentityCodeButton);
                    presenter.startTimer();
                    String phone;
                    if (selectZoneButton.getText().toString().equals("+86")) {
                        phone = inputPhotoCodeText.getText().toString();
                    } else {
                        phone = selectZoneButton.getText().toString() + inputPhotoCodeText.getText().toString();
                    }
                    // sendCode gets the phone in the same format as submission, plus the mode, the
                    // third-party type and the chosen uploadType.
                    presenter.sendCode(phone, requestType, thirdPartyType, uploadType);
                }
                break;
            case R.id.agree_protocol_item_text:
                ToggleActivityUtils.toCommonWebviewActivity(this, 5);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendIdentifyCodeeError(int code) {
        if (!mIsViewDestroyed) {
            if (code == -1) {
                getIdentityCodeButton.setText(R.string.get_identifying_code);
            } else {
                getIdentityCodeButton.setText(R.string.get_identify_code_again);
            }
            presenter.cancleTimer();
            getIdentityCodeButton.setClickable(true);
        }
    }

    @Override
    public void showGiveGrade(OnlyImageModel.DataBean dataBean) {
        // Shows the dialog only while the view is alive and dataBean, its cover and the cover's
        // X600 URL are all non-null; otherwise the call does nothing.
        if (!mIsViewDestroyed && dataBean != null && dataBean.getCover() != null) {
            if (dataBean.getCover().getX600() != null) {
                showImageDialog(dataBean.getCover().getX600());
            }
        }
    }

    @Override
    public void showImageCode(NewMessCountModel.DataBean dataBean) {

    }

    //图片弹窗，点击后进入完善资料或主页
    private void showImageDialog(String url) {
        // The inflated view, this activity and the URL go to ViewUtils.showImageDiaog together
        // with the click listener below.
        View view = View.inflate(this, R.layout.only_image_dialog_layout, null);
        ViewUtils.showImageDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // The dialog closes on any click, but navigation happens only for clicks on
                // only_image. When the user returned by LoginManager.getUserLogined has status 0,
                // it opens the personal info screen; any other status opens the main screen.
                if (v.getId() == R.id.only_image) {
                    if (LoginManager.getUserLogined(RegisterActivity.this).getStatus() == 0) {
                        ToggleActivityUtils.toPerfectPersonalInfoActivity(
                                RegisterActivity.this, LoginManager.getUserLogined(RegisterActivity.this));
                    } else {
                        ToggleActivityUtils.toMainActivity(RegisterActivity.this);
                    }
                    // The event is posted before finish, so subscribers receive
                    // LoginInEveBus(true) before this activity closes.
                    HermesEventBus.getDefault().post(new LoginInEveBus(true));
                    finish();
                }
            }
        }, this, view, url);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // progressBar is null after onDestroy's ButterKnife.reset, so a late call does nothing
        // instead of throwing.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Subscribe
    public void onEvent(Boolean model) {
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the zone button can be updated
     * directly. A null areaCode leaves the current zone unchanged; a new one changes the prefix
     * used by later submits and code requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaCodeEveBus bus) {
        if (bus.areaCode != null) {
            selectZoneButton.setText(bus.areaCode);
        }
    }

    @Override
    protected void onDestroy() {
        // reset clears the injected view fields, and unregistering stops further AreaCodeEveBus
        // deliveries to this destroyed activity.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
