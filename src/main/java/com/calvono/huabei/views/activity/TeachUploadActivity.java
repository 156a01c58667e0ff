/*
 * Drives the screen where a user publishes a request for instruction on a video, either a local
 * file or an existing video id. The request carries a description, a board type and style, and an
 * optional appointed instructor or system reviewer. The presenter loads a config that fills the
 * style grids, pay options, free count and points balance. onClick then validates the input and
 * offers a free-chance confirmation, a points confirmation or a cash payment dialog. Confirmations
 * build a NativeVideoModel for the presenter, and payment results come back through the Alipay
 * handler or bus events, which show the success dialog or re-enable submission.
 */
package com.calvono.huabei.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativeVideoModel;
import com.calvono.huabei.model.NoPointHintEveBus;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PaySuccessEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShowSystemEveBus;
import com.calvono.huabei.model.ShowTeacherEveBus;
import com.calvono.huabei.model.TeachUploadConfig;
import com.calvono.huabei.model.TeachUploadedEveBus;
import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_TeachUpload;
import com.calvono.huabei.presenters.mvpinterface.Inter_teachUpload;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.BoardTypeAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 发布教学
 */
public class TeachUploadActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, Inter_teachUpload {

    //本地视频路径、视频id、用户id、头像路径
    public final static String TAG_LOCAL_PATH = "TeachUploadActivity.tag_local_path";
    /**
     * Intent extra keys, read once in init. A missing int extra reads as 0. For the
     * video id that means "publish the local file"; for the user id it means "no preset
     * instructor".
     */
    public static final String TAG_VIDEO_ID = "TeachUploadActivity.tag_video_id";
    public static final String TAG_USER_ID = "TeachUploadActivity.tag_user_id";
    /**
     * Image path shown in the portrait when a preset instructor is passed in. If it is null or
     * empty, the default portrait drawable is shown instead.
     */
    public static final String TAG_PORTRAIT_PATH = "TeachUploadActivity.tag_portrait_path";
    /**
     * These views are bound by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in
     * onDestroy. They are package-private so the injector can assign them.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.confirm_upload_text)
    TextView confirmUploadText;
    @InjectView(R.id.board_box)
    CheckBox boardBox;
    @InjectView(R.id.type_text)
    TextView typeText;
    @InjectView(R.id.board_type_grid)
    GridView boardTypeGrid;
    @InjectView(R.id.comment_edittext)
    EditText commentEdittext;
    @InjectView(R.id.comment_count)
    TextView commentCount;
    @InjectView(R.id.appoint_box)
    CheckBox appointBox;
    @InjectView(R.id.appoint_hint_text)
    TextView appointHintText;
    @InjectView(R.id.text_one)
    TextView textOne;
    @InjectView(R.id.one_pay_box)
    RadioButton onePayBox;
    @InjectView(R.id.one_pay_text)
    TextView onePayText;
    @InjectView(R.id.two_pay_box)
    RadioButton twoPayBox;
    @InjectView(R.id.two_pay_text)
    TextView twoPayText;
    @InjectView(R.id.three_pay_box)
    RadioButton threePayBox;
    @InjectView(R.id.three_pay_text)
    TextView threePayText;
    @InjectView(R.id.text_two)
    TextView textTwo;
    @InjectView(R.id.go_image)
    ImageView goImage;
    @InjectView(R.id.portrait_image)
    CircleImageView portraitImage;
    @InjectView(R.id.system_image)
    ImageView systemImage;
    @InjectView(R.id.pay_layout)
    RelativeLayout payLayout;
    @InjectView(R.id.text_three)
    TextView textThree;
    @InjectView(R.id.free_count_text)
    TextView freeCountText;
    @InjectView(R.id.get_free_text)
    TextView getFreeText;
    @InjectView(R.id.text_four)
    TextView textFour;
    @InjectView(R.id.need_score_text)
    TextView needScoreText;
    @InjectView(R.id.total_score_text)
    TextView totalScoreText;
    @InjectView(R.id.scroll_layout)
    ScrollView scrollLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.activity_teach_upload)
    RelativeLayout activityTeachUpload;
    @InjectView(R.id.select_layout)
    RelativeLayout selectLayout;
    public boolean hint = false;
    /**
     * Holds the snowboard style list shown while boardBox is unchecked; boardAdapter holds the ski
     * board list shown while it is checked. Swapping the grid between two adapter objects keeps
     * each list's selection apart.
     */
    private BoardTypeAdapter snowboardAdapter;
    private BoardTypeAdapter boardAdapter;
    /**
     * Server config, null until showConfigInfo receives a non-null value. While it is null,
     * submitting does nothing and several handlers skip their config-based updates.
     */
    private TeachUploadConfig.DataBean config;
    private String localVideoPath;
    private int videoDuration;
    /**
     * 2 when boardBox is checked and 1 otherwise. It is sent as ski_type in every publish model.
     */
    private int skiType;
    //是否可以提交
    private boolean canSubmit = true;
    //指定的指导员或系统id
    private int assignId;
    //指定类型：1为指导员，2为系统
    private int assignType;
    private Presenter_TeachUpload presenter;
    /**
     * Points and cash amount for the current choice, kept in step by the pay radio buttons and the
     * appoint checkbox. The starting values hold only until the config arrives.
     */
    private int assignPoints = 1500;
    private int assignAmounts = 1500;
    /**
     * Labels for the three pay options in order. showConfigInfo labels them by index from
     * config.getAssign_points.
     */
    private List<TextView> payOptionTexts = new ArrayList<>();
    //为0时发布本地视频，否则为已有视频的id
    private int videoId;
    //预先指定的指导员用户id
    private int userId;
    private String portraitPath;
    /**
     * Tag that the Alipay worker thread puts on its result message so payHandler recognizes it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Either "wx" or "alipay"; it is sent as pay_type. The field outlives each dialog, so the last
     * choice is preselected the next time the pay dialog opens.
     */
    private String payType = "wx";
    /**
     * Created on each WeChat payment and registered with the app id from the server response.
     */
    private IWXAPI wxApi;


    /**
     * Receives the Alipay result on the main thread. payV2 runs on a worker thread in aliPay, but
     * the dialog and canSubmit must be touched from the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, wrapped so its status field can be
                    // read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPublishSuccessDialog();
                    } else {
                        // Any other status re-enables the submit path so the user can try again.
                        canSubmit = true;
                    }
                    break;
                }
            }
        }
    };

    /**
     * setContentView must come before ButterKnife.inject, which needs the views to exist. Bus
     * registration happens before the config request goes out. init must come before
     * initListeners, which calls presenter.getConfig.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_upload);
        ButterKnife.inject(this);

        //注册一个事件
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        Intent intent = getIntent();
        // A zero videoId makes publishing use this local path; a nonzero videoId makes the path
        // unused.
        localVideoPath = intent.getStringExtra(TAG_LOCAL_PATH);
        videoId = intent.getIntExtra(TAG_VIDEO_ID, 0);
        userId = intent.getIntExtra(TAG_USER_ID, 0);
        portraitPath = intent.getStringExtra(TAG_PORTRAIT_PATH);

        themeNameText.setText("求教发布");

        if (presenter == null) {
            presenter = new Presenter_TeachUpload(this, this);
        }

        snowboardAdapter = new BoardTypeAdapter(this);
        boardAdapter = new BoardTypeAdapter(this);

        // This order matches the index used in showConfigInfo, so option i shows the i-th
        // assign_points value.
        payOptionTexts.add(onePayText);
        payOptionTexts.add(twoPayText);
        payOptionTexts.add(threePayText);

    }

    /**
     * Listeners are attached before the config request, so the checkbox changes made in
     * showConfigInfo run through onCheckedChanged just like user taps.
     */
    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        getFreeText.setOnClickListener(this);
        confirmUploadText.setOnClickListener(this);

        // Caps the description at 40 characters and keeps the counter in step.
        commentEdittext.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;
            // Shadows the activity's public hint field. It makes the over-limit toast appear only
            // the first time for this watcher, not on every overflow.
            private boolean hint = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored for afterTextChanged, which reads its length. It refers to the same text
                // as s.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = commentEdittext.getSelectionStart();
                editEnd = commentEdittext.getSelectionEnd();
                // For example, 12 characters shows "12/40". On overflow the long count shows
                // briefly, until the truncating setText reruns this method and shows "40/40".
                commentCount.setText(temp.length() + "/40");
                if (temp.length() > 40) {
                    if (hint) {
                        ToastUtils.show(TeachUploadActivity.this, "最多输入40个字哦");
                        hint = false;
                    }
                    // Clamps the caret position. Pasting up to 45 characters with the caret at 45
                    // truncates to the first 40 and puts the caret at 40; a caret at 10 stays at
                    // 10.
                    int tempSelection = Math.min(editStart, 40);
                    // setText triggers this watcher again, but the new length is 40, so the branch
                    // is skipped and the recursion ends.
                    commentEdittext.setText(s.subSequence(0, 40));
                    commentEdittext.setSelection(tempSelection);
                }
            }
        });

        appointBox.setOnCheckedChangeListener(this);
        boardBox.setOnCheckedChangeListener(this);

        onePayBox.setOnCheckedChangeListener(this);
        twoPayBox.setOnCheckedChangeListener(this);
        threePayBox.setOnCheckedChangeListener(this);

        // Without a network the config is never requested, so config stays null and submitting
        // does nothing.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getConfig();
        } else {
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            // Reachable only when showConfigInfo attached this click listener, which it does only
            // when no instructor was preset.
            case R.id.select_layout:
                ToggleActivityUtils.toSelectTeachActivity(this);
                break;
            case R.id.confirm_upload_text:
                String memo = commentEdittext.getText().toString().trim();
                // The length is counted after trimming, so surrounding spaces do not count toward
                // the 10-character minimum. The watcher caps the upper end at 40.
                if (memo.length() < 10) {
                    ToastUtils.show(this, "求教描述不能少于10个字");
                    return;
                }
                // Checking the appoint box resets assignId to 0. A pick from the select screen
                // then sets it through ShowTeacherEveBus or ShowSystemEveBus.
                if (appointBox.isChecked() && assignId == 0) {
                    ToastUtils.show(this, "你还没有选择指导员呦");
                    return;
                }
                if (config != null) {
                    // The free chance is offered when free times remain and no chosen instructor
                    // is appointed. For example, free_times 2 with appointBox unchecked opens the
                    // free-chance dialog and returns, while an appointed request with a chosen id
                    // skips to the price check below.
                    if (config.getFree_times() > 0 && !(config.getFree_times() > 0 && appointBox.isChecked() && assignId != 0)) {
                        if (config.getFree_times() > 0) {
                            // The free path reuses the points confirmation. Because appointBox is
                            // unchecked on this path, the model goes out with assign_points 0.
                            showConfirmDialog("本次求教使用1次免费机会", "取消", "确认", memo, 2);
                        }
                        return;
                    }
                    // With too few points, for example 800 remaining against 1500 needed, the user
                    // pays assignAmounts in cash instead. Otherwise the points are confirmed.
                    if (config.getRemain_points() < assignPoints) {
                        showPayDialog(assignAmounts, memo);
                        return;
                    }
                    showConfirmDialog("确认支付" + assignPoints + "积分吗？", "取消", "确认", memo, 2);
                }
                break;
            case R.id.get_free_text:
                // The dialog opens only when the config has non-empty text for how to get free
                // times.
                if (config != null && config.getGet_free_times() != null && !config.getGet_free_times().equals("")) {
                    showKnowDialog(config.getGet_free_times());
                }
        }
    }

    /**
     * Shows the cash payment dialog. The confirm button builds an "amounts" model and starts
     * publishing; the payment itself starts later, when wxPay or aliPay is invoked.
     */
    private void showPayDialog(int amount, String memo) {
        View view = View.inflate(this, R.layout.buy_photo_dialog, null);
        final CheckBox weixinCheckbox = (CheckBox) view.findViewById(R.id.weixin_checkbox);
        final CheckBox aliCheckbox = (CheckBox) view.findViewById(R.id.ali_checkbox);
        // The checkboxes are display-only. Taps on the surrounding rows set payType and move the
        // check, so exactly one box stays checked.
        weixinCheckbox.setClickable(false);
        aliCheckbox.setClickable(false);
        weixinCheckbox.setChecked("wx".equals(payType));
        aliCheckbox.setChecked("alipay".equals(payType));

        // A one-element array, so the anonymous listeners can change the flag. It starts true and
        // then follows the agreement checkbox.
        final boolean[] agreed = {true};
        // The last argument passes the dialog amount / 100 using integer division: 1500 becomes
        // 15, and 1550 also becomes 15.
        ViewUtils.consultationPayDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok:
                        if (agreed[0]) {
                            // canSubmit blocks a second publish while one is in flight. It is set
                            // back to true by IsSendAgainEveBus, by a failed or cancelled WeChat
                            // payment from this screen, or by a non-success Alipay result.
                            if (canSubmit) {
                                canSubmit = false;
                                NativeVideoModel model = new NativeVideoModel();
                                model.setPay_cate("amounts");
                                model.setPay_type(payType);
                                model.setPublished_type(1);
                                model.setSki_type(skiType);
                                model.setMemo(memo);
                                if (boardBox.isChecked()) {
                                    // getSelectedItem returns -1 when nothing is picked, so the
                                    // first style in the config is sent as the default.
                                    if (boardAdapter.getSelectedItem() == -1) {
                                        model.setSki_style(config.getSki_styles().getSki_board().get(0).getValue());
                                    } else {
                                        model.setSki_style(boardAdapter.getSelectedItem());
                                    }
                                } else {
                                    if (snowboardAdapter.getSelectedItem() == -1) {
                                        model.setSki_style(config.getSki_styles().getSnowboard().get(0).getValue());
                                    } else {
                                        model.setSki_style(snowboardAdapter.getSelectedItem());
                                    }
                                }
                                // Only an appointed request carries the amount, points, type and
                                // id. Otherwise points and amount are both sent as 0.
                                if (appointBox.isChecked()) {
                                    model.setAssign_amounts(amount);
                                    model.setAssign_points(assignPoints);
                                    model.setAssign_type(assignType);
                                    model.setAssign_id(assignId);
                                } else {
                                    model.setAssign_points(0);
                                    model.setAssign_amounts(0);
                                }
                                // A nonzero videoId republishes an existing video through
                                // publishVideoThird. Otherwise the local path and videoDuration go
                                // through publishVideoFirst.
                                if (videoId != 0) {
                                    model.setVideoId(videoId);
                                    presenter.publishVideoThird(model);
                                } else {
                                    NativeVideoModel.VideoAttributesBean videoAttributesBean = new NativeVideoModel.VideoAttributesBean();
                                    videoAttributesBean.setAttachment_path(localVideoPath);
                                    videoAttributesBean.setDuration(videoDuration);
                                    model.setVideo_attributes(videoAttributesBean);
                                    presenter.publishVideoFirst(model);
                                }
                            }
                            // The dialog closes on confirm even when canSubmit was false, so a
                            // repeated confirm is silently dropped.
                            ViewUtils.closePromptDiaog();
                        } else {
                            ToastUtils.show(TeachUploadActivity.this, "请阅读并同意照片下载使用协议");
                        }
                        break;
                    case R.id.weixin_pay_layout:
                        payType = "wx";
                        weixinCheckbox.setChecked(true);
                        aliCheckbox.setChecked(false);
                        break;
                    case R.id.ali_pay_layout:
                        payType = "alipay";
                        weixinCheckbox.setChecked(false);
                        aliCheckbox.setChecked(true);
                        break;
                    case R.id.protocol_text:
                        ToggleActivityUtils.toCommonWebviewActivity(TeachUploadActivity.this, 6);
                        break;
                    default:
                        ViewUtils.closePromptDiaog();
                }
            }
        }, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreed[0] = true;
                } else {
                    agreed[0] = false;

                }
            }
        }, this, view, amount / 100);
    }

    /**
     * Code 1 sends the user to recharge; any other code publishes with points. Calls in this class
     * pass only 1 or 2.
     */
    private void showConfirmDialog(String text, String leftText, String rightText, String memo, int code) {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the switch, so both buttons dismiss it, and the
                // cancel button does nothing else.
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        if (code == 1) {
                            ToggleActivityUtils.toRechargeActivity(TeachUploadActivity.this);
                            return;
                        }
                        if (canSubmit) {
                            canSubmit = false;
                            NativeVideoModel model = new NativeVideoModel();
                            // Unlike the cash path, this path sets no pay_type and no
                            // assign_amounts.
                            model.setPay_cate("points");
                            model.setPublished_type(1);
                            model.setSki_type(skiType);
                            model.setMemo(memo);
                            if (boardBox.isChecked()) {
                                if (boardAdapter.getSelectedItem() == -1) {
                                    model.setSki_style(config.getSki_styles().getSki_board().get(0).getValue());
                                } else {
                                    model.setSki_style(boardAdapter.getSelectedItem());
                                }
                            } else {
                                if (snowboardAdapter.getSelectedItem() == -1) {
                                    model.setSki_style(config.getSki_styles().getSnowboard().get(0).getValue());
                                } else {
                                    model.setSki_style(snowboardAdapter.getSelectedItem());
                                }
                            }
                            if (appointBox.isChecked()) {
                                model.setAssign_points(assignPoints);
                                model.setAssign_type(assignType);
                                model.setAssign_id(assignId);
                            } else {
                                model.setAssign_points(0);
                            }
                            if (videoId != 0) {
                                model.setVideoId(videoId);
                                presenter.publishVideoThird(model);
                            } else {
                                NativeVideoModel.VideoAttributesBean videoAttributesBean = new NativeVideoModel.VideoAttributesBean();
                                videoAttributesBean.setAttachment_path(localVideoPath);
                                videoAttributesBean.setDuration(videoDuration);
                                model.setVideo_attributes(videoAttributesBean);
                                presenter.publishVideoFirst(model);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, this, view, text, leftText, rightText);
    }

    /**
     * Handles the board-type checkbox, the appoint checkbox and the three pay radio buttons.
     * Checking one radio button unchecks the other two by hand.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.board_box:
                // Also fires when showConfigInfo sets the box, so the grid contents and skiType
                // follow its state whoever changes it.
                if (isChecked) {
                    typeText.setText("双板");
                    if (config != null && config.getSki_styles() != null) {
                        boardTypeGrid.setAdapter(boardAdapter);
                        boardAdapter.fillData(config.getSki_styles().getSki_board());
                    }
                    skiType = 2;
                } else {
                    typeText.setText("单板");
                    if (config != null && config.getSki_styles() != null) {
                        boardTypeGrid.setAdapter(snowboardAdapter);
                        snowboardAdapter.fillData(config.getSki_styles().getSnowboard());
                    }
                    skiType = 1;
                }
                break;
            case R.id.appoint_box:
                // Opening the appoint section clears any earlier pick and selects the first pay
                // option.
                if (isChecked) {
                    payLayout.setVisibility(View.VISIBLE);
                    portraitImage.setVisibility(View.GONE);
                    systemImage.setVisibility(View.GONE);
                    assignId = 0;
                    // This setChecked re-enters onCheckedChanged for one_pay_box, which loads the
                    // index-0 price again.
                    onePayBox.setChecked(true);
                    twoPayBox.setChecked(false);
                    threePayBox.setChecked(false);
                    if (config != null && config.getAssign_points() != null && config.getAssign_points().size() > 0) {
                        assignPoints = config.getAssign_points().get(0);
                        assignAmounts = config.getAssign_amounts().get(0);
                        needScoreText.setText(String.valueOf(assignPoints));
                    }
                } else {
                    // Closing the section falls back to the base points and amount from the
                    // config. For example, after choosing option three, unchecking restores
                    // config.getPoints().
                    payLayout.setVisibility(View.GONE);
                    if (config != null) {
                        assignPoints = config.getPoints();
                        assignAmounts = config.getAmounts();
                        needScoreText.setText(String.valueOf(assignPoints));
                    }
                }
                break;
            case R.id.one_pay_box:
                if (isChecked) {
                    twoPayBox.setChecked(false);
                    threePayBox.setChecked(false);
                    // Each radio button reads its own index, 0, 1 or 2, from the parallel
                    // assign_points and assign_amounts lists.
                    if (config != null && config.getAssign_points() != null && config.getAssign_points().get(0) != null) {
                        assignPoints = config.getAssign_points().get(0);
                        assignAmounts = config.getAssign_amounts().get(0);
                        needScoreText.setText(String.valueOf(assignPoints));
                    }
                }
                break;
            case R.id.two_pay_box:
                if (isChecked) {
                    onePayBox.setChecked(false);
                    threePayBox.setChecked(false);
                    if (config != null && config.getAssign_points() != null && config.getAssign_points().get(1) != null) {
                        assignPoints = config.getAssign_points().get(1);
                        assignAmounts = config.getAssign_amounts().get(1);
                        needScoreText.setText(String.valueOf(assignPoints));
                    }
                }
                break;
            case R.id.three_pay_box:
                if (isChecked) {
                    onePayBox.setChecked(false);
                    twoPayBox.setChecked(false);
                    if (config != null && config.getAssign_points() != null && config.getAssign_points().get(2) != null) {
                        assignPoints = config.getAssign_points().get(2);
                        assignAmounts = config.getAssign_amounts().get(2);
                        needScoreText.setText(String.valueOf(assignPoints));
                    }
                }
                break;
        }
    }

    /**
     * Applies the loaded config: fills the style grid for the preferred board type, labels the pay
     * options, and shows the free count and points balance. It then either locks in a preset
     * instructor or enables picking one.
     */
    @Override
    public void showConfigInfo(TeachUploadConfig.DataBean configure) {
        // The response can arrive after the views were destroyed. A null config leaves the old
        // state in place.
        if (mIsViewDestroyed) {
            return;
        }
        if (configure == null) {
            return;
        }
        this.config = configure;
        // Only one of the two defaults is taken from the config here. assignPoints is set again
        // below from getPoints when appointBox is unchecked.
        if (config.getAmounts() != 0) {
            assignAmounts = config.getAmounts();
        } else if (config.getPoints() != 0) {
            assignPoints = config.getPoints();
        }
        // A preference of 1 shows snowboard styles with the box unchecked; any other value shows
        // ski board styles. Changing the box here also triggers onCheckedChanged, which fills the
        // grid too.
        int board = config.getPreference();
        if (board == 1) {
            boardBox.setChecked(false);
            boardTypeGrid.setAdapter(snowboardAdapter);
            snowboardAdapter.fillData(config.getSki_styles().getSnowboard());
        } else {
            boardBox.setChecked(true);
            boardTypeGrid.setAdapter(boardAdapter);
            boardAdapter.fillData(config.getSki_styles().getSki_board());
        }
        if (config.getAssign_points() != null && config.getAssign_points().size() > 0) {
            for (int i = 0; i < config.getAssign_points().size(); i++) {
                Integer integer = config.getAssign_points().get(i);
                payOptionTexts.get(i).setText(String.valueOf(integer) + "积分");
            }
        }
        // Zero and negative free times both display "0".
        if (config.getFree_times() > 0) {
            freeCountText.setText(String.valueOf(config.getFree_times()));
        } else {
            freeCountText.setText("0");
        }
        totalScoreText.setText(config.getRemain_points() + "积分");
        if (!appointBox.isChecked()) {
            assignPoints = config.getPoints();
            needScoreText.setText(String.valueOf(assignPoints));
        }
        // Set from the board box, so skiType matches the type selected above.
        skiType = boardBox.isChecked() ? 2 : 1;

        if (config.getHint() != null && !config.getHint().equals("")) {
            appointHintText.setVisibility(View.VISIBLE);
            appointHintText.setText(config.getHint());
        } else {
            appointHintText.setVisibility(View.GONE);
        }
        // A preset instructor checks and locks the appoint box, and selectLayout gets no click
        // listener. setChecked(true) first runs the appoint handler, which resets assignId and
        // hides the portrait, so the lines after it restore both.
        if (userId != 0) {
            appointBox.setChecked(true);
            payLayout.setVisibility(View.VISIBLE);
            systemImage.setVisibility(View.GONE);
            portraitImage.setVisibility(View.VISIBLE);
            if (portraitPath != null && !portraitPath.equals("")) {
                ImageUtils.showNetworkImg(this, portraitImage, portraitPath, R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }
            assignId = userId;
            assignType = 1;
            appointBox.setClickable(false);
        } else {
            // If the box was already unchecked, setChecked(false) fires no callback, so payLayout
            // is hidden explicitly here.
            appointBox.setChecked(false);
            payLayout.setVisibility(View.GONE);
            selectLayout.setOnClickListener(this);
        }
    }

    /**
     * Refreshes the balance after a recharge. It writes into config, so it relies on
     * showConfigInfo having stored one. The new balance is what onClick compares against the
     * price.
     */
    @Override
    public void showUserPoints(PersonalCenterInfo.DataBean.UserBean userBean) {
        if (userBean != null) {
            config.setRemain_points(userBean.getPoints());
            if (totalScoreText != null) {
                totalScoreText.setText(config.getRemain_points() + "积分");
            }
        }
    }

    /**
     * Hands the server-signed order fields to the WeChat SDK. The outcome arrives later as a
     * WXPaySuccessEveBus, WXPayFailureEveBus or WXPayCancelEveBus.
     */
    @Override
    public void wxPay(WeiXinPayModel.DataBean pay) {
        // Marks the payment as started from this screen. The WeChat event handlers below act only
        // while the stored value is 9.
        SaveModelToSP.savePayFromWhere(9);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(pay.getRes().getAppid());
        PayReq request = new PayReq();
        request.appId = pay.getRes().getAppid();
        request.partnerId = pay.getRes().getPartnerid();
        request.prepayId = pay.getRes().getPrepayid();
        request.nonceStr = pay.getRes().getNoncestr();
        request.timeStamp = pay.getRes().getTimestamp();
        request.packageValue = pay.getRes().getPackage_value();
        request.sign = pay.getRes().getSign();
        wxApi.sendReq(request);
    }

    @Override
    public void aliPay(WeiXinPayModel.DataBean pay) {
        SaveModelToSP.savePayFromWhere(9);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TeachUploadActivity.this);
                // payV2 blocks until the user finishes the Alipay flow, so it runs on its own
                // thread and posts the result map to payHandler.
                Map<String, String> result = alipay.payV2(pay.getAlipay_res(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The message mentions the refund rule only when an instructor was appointed.
     */
    private void showPublishSuccessDialog() {
        String text1 = "";
        if (appointBox.isChecked()) {
            text1 = "恭喜您发布成功\n48小时内若无指导则全额退回积分或现金\n您可到我的教学页面查看指导视频\n";
        } else {
            text1 = "恭喜您发布成功\n您可到我的教学页面查看指导视频\n";
        }

        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // The activity finishes on either button. bt_ok additionally opens the user's
                // teaching list.
                finish();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        ToggleActivityUtils.toSelfTeachActivity(TeachUploadActivity.this);
                        break;
                }
            }
        }, this, view, text1, "关闭", "去我的教学");

    }

    /**
     * progressBar is null after the reset in onDestroy, so a late presenter callback touches
     * nothing.
     */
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
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * Shows the config's text on how to get free chances, with one button that only closes the
     * dialog.
     */
    private void showKnowDialog(String getFreeTimes) {
        View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.know_button:
                        ViewUtils.closeKnowDiaog();
                        break;
                    default:
                        break;
                }
            }
        }, this, view, getFreeTimes, "知道了");
    }

    /**
     * Reopens submission when an IsSendAgainEveBus arrives with isSend set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus bus) {
        if (bus.isSend) {
            canSubmit = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachUploadedEveBus bus) {
        if (bus.isUploaded) {
            showPublishSuccessDialog();
        }
    }

    /**
     * Checking the origin marker ignores successful WeChat payments started from other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus bus) {
        if (bus.isSuccess && SaveModelToSP.getPayFromWhere() == 9) {
            showPublishSuccessDialog();
        }
    }

    /**
     * A failed payment from this screen reopens submission; the next handler does the same for a
     * cancelled one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus bus) {
        if (bus.isFail && SaveModelToSP.getPayFromWhere() == 9) {
            canSubmit = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus bus) {
        if (bus.isCancel && SaveModelToSP.getPayFromWhere() == 9) {
            canSubmit = true;
        }
    }

    /**
     * Code 1 makes the confirm button open recharge, so the empty memo is never used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoPointHintEveBus bus) {
        if (bus.isHint) {
            showConfirmDialog("您的积分不足哦~", "取消", "去充值", "", 1);
        }
    }

    @Subscribe
    public void onEvent(Boolean bus) {
    }

    /**
     * Applies an instructor picked on the select screen, and is ignored once the views are gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTeacherEveBus bus) {
        if (bus.isFinish) {
            if (mIsViewDestroyed) {
                return;
            }
            portraitImage.setVisibility(View.VISIBLE);
            systemImage.setVisibility(View.GONE);
            if (bus.imagePath != null && !bus.imagePath.equals("")) {
                ImageUtils.showNetworkImg(this, portraitImage, bus.imagePath, R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }
            assignId = bus.userId;
            assignType = 1;
        }
    }

    /**
     * Unlike the teacher event, this one has no flag to check and always applies. A missing image
     * falls back to a different drawable than the network placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowSystemEveBus bus) {
        if (mIsViewDestroyed) {
            return;
        }
        portraitImage.setVisibility(View.GONE);
        systemImage.setVisibility(View.VISIBLE);
        if (bus.imagePath != null && !bus.imagePath.equals("")) {
            ImageUtils.showNetworkImg(this, systemImage, bus.imagePath, R.drawable.default_portrait);
        } else {
            systemImage.setImageResource(R.drawable.huabei_trail_icon);
        }
        assignId = bus.systemId;
        assignType = 2;
    }

    /**
     * After a recharge succeeds, reloads the user's info; the new balance then arrives through
     * showUserPoints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEveBus bus) {
        if (bus.isSuccess) {
            if (presenter != null) {
                presenter.getUserInfo();
            }
        }
    }

    /**
     * reset clears the view fields after super.onDestroy, and unregistering stops further bus
     * events reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }


}
