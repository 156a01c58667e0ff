/*
 * Lets the user pick how many points to offer for a teaching request, then either pays and
 * publishes the video or hands the choice on to instructor selection. init reads the request from
 * the Intent and asks the presenter for a config. showConfigInfo stores that config and fills the
 * point labels, and the click handler compares the chosen tier with the config and with the user's
 * remaining points. Publishing goes through the presenter, which calls back into wxPay or aliPay
 * when money is due; outcomes come back as event-bus events or through payHandler. The publishable
 * flag is shared by both dialogs and the result handlers, blocking a second publish until a
 * failure, cancel or resend event clears the way.
 */
package com.calvono.huabei.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishUploadEveBus;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativeVideoModel;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachUploadConfig;
import com.calvono.huabei.model.TeachUploadedEveBus;
import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_TeachUpload;
import com.calvono.huabei.presenters.mvpinterface.Inter_teachUpload;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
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
 * Acts as the presenter's view: the presenter drives the progress bar, toasts, config delivery and
 * payment launch through the Inter_teachUpload methods below.
 */
public class SelectTeachPointsTypeActivity extends BaseActivity implements Inter_teachUpload {

    /**
     * Intent extra keys a caller sets before starting this screen. init reads all five and
     * defaults the int ones to 0 when they are absent.
     */
    public static final String TEACH_TYPE = "SelectTeachPointsTypeActivity.teach_type";
    public static final String CONTENT = "SelectTeachPointsTypeActivity.content";
    public static final String VIDEO_ID = "SelectTeachPointsTypeActivity.video_id";
    public static final String LOCAL_PATH = "SelectTeachPointsTypeActivity.local_path";
    public static final String USER_ID = "SelectTeachPointsTypeActivity.user_id";
    /**
     * The what-code for the only message type payHandler handles.
     */
    private static final int MSG_PAY_RESULT = 1;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.radio_one)
    RadioButton radioOne;
    @InjectView(R.id.rl_one)
    RelativeLayout rlOne;
    @InjectView(R.id.radio_two)
    RadioButton radioTwo;
    @InjectView(R.id.rl_two)
    RelativeLayout rlTwo;
    @InjectView(R.id.radio_three)
    RadioButton radioThree;
    @InjectView(R.id.rl_three)
    RelativeLayout rlThree;
    @InjectView(R.id.radio_four)
    RadioButton radioFour;
    @InjectView(R.id.rl_four)
    RelativeLayout rlFour;
    @InjectView(R.id.next_step)
    TextView nextStep;
    @InjectView(R.id.default_points)
    TextView defaultPoints;
    @InjectView(R.id.extra_point_one)
    TextView extraPointOne;

    /**
     * The tier clicks set selectedPoints and selectedAmount to the same number, for example 3000,
     * while showConfigInfo may seed one of them from the config. configPoints holds the config's
     * default points and is compared with selectedPoints when Next is tapped.
     */
    private int selectedPoints;
    private int selectedAmount;
    private int configPoints;
    /**
     * Stays null until showConfigInfo runs; the direct-payment branch of the Next handler returns
     * early while it is null.
     */
    private TeachUploadConfig.DataBean config;
    /**
     * Holds extraPointOne, extraPointTwo and extraPointThree in that order once init runs, indexed
     * by position in the config's assign_points list.
     */
    private List<TextView> extraPointViews = new ArrayList<>();
    /**
     * Blocks a second publish request. It is cleared just before a publish call and set again on a
     * WeChat failure or cancel, a non-success Alipay result, or an IsSendAgainEveBus whose isSend
     * is true.
     */
    private boolean publishable = true;
    private Presenter_TeachUpload presenter;

    private int teachType;
    private String content;
    private int videoId;
    private String localPath;
    @InjectView(R.id.extra_point_two)
    TextView extraPointTwo;
    @InjectView(R.id.extra_point_three)
    TextView extraPointThree;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Derived from teachType in init, and stays 0 for any type outside 1 to 3 and 11 to 13.
     */
    private int skillType;
    /**
     * Non-zero when the request targets one user. That disables the first tier and sends Next
     * straight to payment.
     */
    private int userId;
    /**
     * The payment channel sent with cash publishes. Being a field, the last choice carries over
     * when the pay dialog is opened again.
     */
    private String payType = "wx";
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teach_points_type);
        // Views must be bound before init touches them. The injector's setOnClickListener marks
        // rl_one clickable, so init's setClickable(false) only holds because it runs after this
        // call.
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only
        // fire between the two.
        HermesEventBus.getDefault().register(this);
        init();
    }


    private void init() {

        themeNameText.setText("支付求教");
        Intent intent = getIntent();
        teachType = intent.getIntExtra(TEACH_TYPE, 0);
        content = intent.getStringExtra(CONTENT);
        videoId = intent.getIntExtra(VIDEO_ID, 0);
        localPath = intent.getStringExtra(LOCAL_PATH);
        userId = intent.getIntExtra(USER_ID, 0);
        // A targeted request cannot use the first tier, so taps on rl_one no longer reach
        // onViewClicked.
        if (userId != 0) {
            rlOne.setClickable(false);
        }
        // For example, teachType 12 gives skillType 2, while any unlisted type leaves skillType at
        // 0.
        switch (teachType) {
            case 1:
            case 2:
            case 3:
                skillType = 1;
                break;
            case 11:
            case 12:
            case 13:
                skillType = 2;
                break;
        }
        // init runs only from onCreate, so this check simply keeps a single presenter for the
        // activity.
        if (presenter == null) {
            presenter = new Presenter_TeachUpload(this, this);
        }

        // The order matters because showConfigInfo writes the i-th configured value into the i-th
        // view.
        extraPointViews.add(extraPointOne);
        extraPointViews.add(extraPointTwo);
        extraPointViews.add(extraPointThree);

        // Without a network the config never loads, so config stays null and the direct-payment
        // branch of Next does nothing.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getConfig();
        } else {
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }


    @OnClick({R.id.left_back_button, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.rl_one:
                selectedPoints = 1500;
                selectedAmount = 1500;
                resetRadioButtons();
                radioOne.setChecked(true);
                nextStep.setText("确认并发布");
                break;
            case R.id.rl_two:
                resetRadioButtons();
                selectedPoints = 3000;
                selectedAmount = 3000;
                radioTwo.setChecked(true);
                // Targeted requests publish from this screen; untargeted ones go on to instructor
                // selection, hence the two labels.
                if (userId != 0) {
                    nextStep.setText("确认并发布");
                } else {
                    nextStep.setText("下一步");
                }
                break;
            case R.id.rl_three:
                resetRadioButtons();
                selectedPoints = 5000;
                selectedAmount = 5000;
                radioThree.setChecked(true);
                if (userId != 0) {
                    nextStep.setText("确认并发布");
                } else {
                    nextStep.setText("下一步");
                }
                break;
            case R.id.rl_four:
                resetRadioButtons();
                selectedPoints = 10000;
                selectedAmount = 10000;
                radioFour.setChecked(true);
                if (userId != 0) {
                    nextStep.setText("确认并发布");
                } else {
                    nextStep.setText("下一步");
                }
                break;
            case R.id.next_step:
                //选中默认积分或已指定用户时直接支付发布
                if (selectedPoints == configPoints || userId != 0) {
                    // 配置未加载时无法判断剩余积分
                    if (config == null) {
                        break;
                    }

                    //判断用户的积分是否小于选中的积分
                    if (config.getRemain_points() < selectedPoints) {

                        // Not enough points, so the user pays cash instead. For example,
                        // remain_points 2000 with selectedPoints 3000 opens the pay dialog for
                        // selectedAmount 3000, shown as 30.
                        showPayDialog(selectedAmount, content);

                    } else {

                        // Enough points, so the user confirms a points payment. Type 2 makes the
                        // confirm dialog publish instead of opening recharge.
                        showConfirmDialog("确认支付" + selectedPoints + "积分吗？", "取消", "确认", content, 2);
                    }
                } else {
                    // selectedPoints is 0 until a tier is tapped or the config seeds it, so
                    // tapping Next before choosing does nothing.
                    if (selectedPoints != 0) {
                        // An untargeted, non-default tier is not published here; the point choice
                        // is passed on to instructor selection.
                        ToggleActivityUtils.toSelectInstructorActivity(this, teachType, content, localPath, videoId, selectedPoints);
                    }
                }
                break;
        }
    }

    /**
     * Shows the cash payment dialog. amounts is divided by 100 with integer division before it is
     * displayed, so 1550 shows as 15.
     */
    private void showPayDialog(int amounts, String memo) {
        View view = View.inflate(this, R.layout.buy_photo_dialog, null);
        final CheckBox weixinCheckBox = (CheckBox) view.findViewById(R.id.weixin_checkbox);
        final CheckBox aliCheckBox = (CheckBox) view.findViewById(R.id.ali_checkbox);
        weixinCheckBox.setClickable(false);
        aliCheckBox.setClickable(false);
        // Preselects the channel remembered in payType. The boxes cannot be clicked themselves;
        // only their surrounding layouts change them.
        weixinCheckBox.setChecked("wx".equals(payType));
        aliCheckBox.setChecked("alipay".equals(payType));
        // A one-element array lets the anonymous listeners update the agreement state. It starts
        // as agreed.
        final boolean[] isAgree = {true};

        // The click listener reads payType and the selection fields when OK is tapped, not when
        // the dialog opens.
        ViewUtils.consultationPayDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.bt_ok:
                        // Publishing requires the agreement box to be checked; otherwise a toast
                        // is shown and the dialog stays open.
                        if (isAgree[0]) {

                            // If a publish is already in flight, the tap only closes the dialog.
                            if (publishable) {
                                publishable = false;
                                NativeVideoModel nativeVideoModel = new NativeVideoModel();
                                nativeVideoModel.setPay_cate("amounts");
                                nativeVideoModel.setPay_type(payType);
                                nativeVideoModel.setPublished_type(1);

                                nativeVideoModel.setSki_type(skillType);
                                nativeVideoModel.setMemo(memo);
                                nativeVideoModel.setSki_style(teachType);

                                // The selected points and amount are assigned only to a target
                                // user; otherwise no instructor is assigned.
                                nativeVideoModel.setAssign_points(userId != 0 ? selectedPoints : 0);
                                // Example: userId 42 with the 3000 tier sends points 3000, amounts
                                // 3000 and assign type 1, while userId 0 sends 0, 0 and 0.
                                nativeVideoModel.setAssign_amounts(userId != 0 ? selectedAmount : 0);
                                nativeVideoModel.setAssign_type(userId != 0 ? 1 : 0);
                                nativeVideoModel.setAssign_id(userId);
                                // A non-zero videoId is sent through publishVideoThird; otherwise
                                // the local file path is attached and publishVideoFirst is used.
                                if (videoId != 0) {
                                    nativeVideoModel.setVideoId(videoId);
                                    presenter.publishVideoThird(nativeVideoModel);
                                } else {
                                    NativeVideoModel.VideoAttributesBean videoAttributesBean = new NativeVideoModel.VideoAttributesBean();
                                    videoAttributesBean.setAttachment_path(localPath);
                                    nativeVideoModel.setVideo_attributes(videoAttributesBean);
                                    presenter.publishVideoFirst(nativeVideoModel);
                                }
                            }

                            // Closes the dialog whether or not a publish was started.
                            ViewUtils.closePromptDiaog();
                        } else {
                            ToastUtils.show(SelectTeachPointsTypeActivity.this, "请阅读并同意照片下载使用协议");
                        }
                        break;
                    case R.id.weixin_pay_layout:
                        payType = "wx";
                        weixinCheckBox.setChecked(true);
                        aliCheckBox.setChecked(false);
                        break;
                    case R.id.ali_pay_layout:
                        payType = "alipay";
                        weixinCheckBox.setChecked(false);
                        aliCheckBox.setChecked(true);
                        break;
                    case R.id.protocol_text:
                        ToggleActivityUtils.toCommonWebviewActivity(SelectTeachPointsTypeActivity.this, 6);
                        break;
                    // Any other clicked id just dismisses the dialog.
                    default:
                        ViewUtils.closePromptDiaog();
                        break;


                }

            }
        }, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isAgree[0] = true;
                } else {
                    isAgree[0] = false;
                }
            }
        }, SelectTeachPointsTypeActivity.this, view, amounts / 100);


    }

    /**
     * A generic yes/no dialog: with type 1, OK opens recharge; any other type publishes with a
     * points payment. The one call here passes 2. The dialog is closed before either button is
     * acted on.
     */
    private void showConfirmDialog(String contentText, String cancelText, String okText, final String memo, final int type) {

        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewUtils.closePromptDiaog();
                switch (view.getId()) {
                    case R.id.bt_ok:
                        if (type == 1) {
                            ToggleActivityUtils.toRechargeActivity(SelectTeachPointsTypeActivity.this);
                        } else {
                            if (publishable) {
                                publishable = false;
                                NativeVideoModel nativeVideoModel = new NativeVideoModel();
                                // A points publish sets neither pay_type nor assign_amounts,
                                // unlike the cash path.
                                nativeVideoModel.setPay_cate("points");
                                nativeVideoModel.setPublished_type(1);

                                nativeVideoModel.setSki_type(skillType);
                                nativeVideoModel.setMemo(memo);
                                nativeVideoModel.setSki_style(teachType);
                                nativeVideoModel.setAssign_points(userId != 0 ? selectedPoints : 0);
                                nativeVideoModel.setAssign_type(userId != 0 ? 1 : 0);
                                nativeVideoModel.setAssign_id(userId);
                                if (videoId != 0) {
                                    nativeVideoModel.setVideoId(videoId);
                                    presenter.publishVideoThird(nativeVideoModel);
                                } else {
                                    NativeVideoModel.VideoAttributesBean videoAttributesBean = new NativeVideoModel.VideoAttributesBean();
                                    videoAttributesBean.setAttachment_path(localPath);
                                    nativeVideoModel.setVideo_attributes(videoAttributesBean);
                                    presenter.publishVideoFirst(nativeVideoModel);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, this, view, contentText, cancelText, okText);
    }

    /**
     * Unchecks all four tiers and enables Next with its active background, so Next keeps its
     * layout's initial state until the first tier tap.
     */
    private void resetRadioButtons() {
        radioOne.setChecked(false);
        radioThree.setChecked(false);
        radioTwo.setChecked(false);
        radioFour.setChecked(false);
        nextStep.setEnabled(true);
        nextStep.setBackgroundResource(R.drawable.color_25b8c9_circle_shape);
    }

    //清空发布状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus model) {
        // Only a true isSend re-enables publishing; false leaves the flag as it is.
        if (model.isSend) {
            publishable = true;
        }
    }

    //教学发布成功，去我的教学
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachUploadedEveBus model) {
        // A completed upload shows the same success dialog as a completed payment.
        if (model.isUploaded) {
            showPublishSuccessDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus model) {
        if (model.isSuccess) {
            // wxPay and aliPay store 5 before launching a payment, so WeChat results from payments
            // started on other screens are ignored here.
            if (SaveModelToSP.getPayFromWhere() == 5) {
                showPublishSuccessDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus model) {
        if (model.isFail) {
            if (SaveModelToSP.getPayFromWhere() == 5) {
                publishable = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus model) {
        if (model.isCancel) {
            if (SaveModelToSP.getPayFromWhere() == 5) {
                publishable = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUploadEveBus model) {
        // Lets another part of the app close this screen through the event bus.
        if (model.isFinish) {
            finish();
        }
    }


    @Override
    public void showProgressBar() {
        // The null checks guard calls made after onDestroy, once ButterKnife.reset has cleared
        // progressBar.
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
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public void showConfigInfo(TeachUploadConfig.DataBean config) {
        // Skips updates once the base activity reports its views as destroyed.
        if (!mIsViewDestroyed) {
            if (config != null) {
                this.config = config;
                // A cash amount takes priority. With amounts 1500, only selectedAmount and
                // configPoints are set and selectedPoints is left as it was. With amounts 0 and
                // points 800, selectedPoints and configPoints both become 800, so Next without a
                // tier tap takes the direct-payment path.
                if (config.getAmounts() != 0) {
                    selectedAmount = config.getAmounts();
                    configPoints = config.getPoints();
                } else if (config.getPoints() != 0) {
                    selectedPoints = config.getPoints();
                    configPoints = config.getPoints();
                }
                if (config.getAssign_points() != null && config.getAssign_points().size() > 0) {
                    for (int i = 0; i < config.getAssign_points().size(); i++) {
                        // Writes value i into label i. The list has three labels, so assign_points
                        // is expected to hold at most three values.
                        extraPointViews.get(i).setText("支付" + String.valueOf(config.getAssign_points().get(i)) + "积分");
                    }
                }

                // The default label shows the config's points even when the cash amount was used
                // above.
                defaultPoints.setText("支付" + config.getPoints() + "积分");

            }
        }

    }

    @Override
    public void showUserPoints(PersonalCenterInfo.DataBean.UserBean user) {

    }


    @Override
    public void wxPay(WeiXinPayModel.DataBean dataBean) {
        SaveModelToSP.savePayFromWhere(5);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(dataBean.getRes().getAppid());

        PayReq payreq = new PayReq();
        payreq.appId = dataBean.getRes().getAppid();
        payreq.partnerId = dataBean.getRes().getPartnerid();
        payreq.prepayId = dataBean.getRes().getPrepayid();
        payreq.nonceStr = dataBean.getRes().getNoncestr();
        payreq.timeStamp = dataBean.getRes().getTimestamp();
        payreq.packageValue = dataBean.getRes().getPackage_value();
        payreq.sign = dataBean.getRes().getSign();
        wxApi.sendReq(payreq);
    }

    @Override
    public void aliPay(final WeiXinPayModel.DataBean dataBean) {
        // Stores the same marker 5 as wxPay, then runs the Alipay call on a new thread and posts
        // its result map to payHandler.
        SaveModelToSP.savePayFromWhere(5);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelectTeachPointsTypeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(dataBean.getAlipay_res(), true);

                // The result is handed to payHandler so that the dialog and flag changes run on
                // the main thread.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPublishSuccessDialog();
                    } else {
                        publishable = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Both buttons close the dialog and finish this screen; only OK then calls
     * toSelfTeachActivity.
     */
    private void showPublishSuccessDialog() {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.closePromptDiaog();
                finish();
                switch (view.getId()) {
                    case R.id.bt_ok:
                        // 去我的教学
                        ToggleActivityUtils.toSelfTeachActivity(SelectTeachPointsTypeActivity.this);
                        break;
                }
            }
        }, this, view, "恭喜您发布成功\n您可到我的教学页面查看指导视频\n", "关闭", "去我的教学");
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy nulls the view fields, which the progress methods check
        // for. Unregistering stops further event delivery to this instance.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
