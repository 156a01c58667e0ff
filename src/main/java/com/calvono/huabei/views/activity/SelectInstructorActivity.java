/*
 * Lets the user pick an instructor from three swipeable lists and then, depending on the ski style
 * passed in, either hands the choice back or publishes a teaching video and pays for it. Intent
 * extras fill the fields, a presenter fetches an upload config holding the user's remaining
 * points, and confirm reads the selection from the fragment on the current page. Enough points
 * means a points payment; otherwise a cash dialog picks WeChat or Alipay, and the presenter
 * answers through wxPay or aliPay. Results return as event bus messages or a Handler message, and
 * canSubmit blocks repeat submissions until one re-enables it.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishUploadEveBus;
import com.calvono.huabei.model.InstructorInfo;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativeVideoModel;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachUploadConfig;
import com.calvono.huabei.model.TeachUploadedEveBus;
import com.calvono.huabei.model.VideoPermissionEveBus;
import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_TeachUpload;
import com.calvono.huabei.presenters.mvpinterface.Inter_teachUpload;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.ViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.ManitoListFragment;
import com.calvono.huabei.views.fragment.SchoolListFragment;
import com.calvono.huabei.views.fragment.TeacherFragment;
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
 * 选择指导员
 */

public class SelectInstructorActivity extends BaseFragmentActivity implements View.OnClickListener, Inter_teachUpload {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.school_text)
    TextView schoolText;
    @InjectView(R.id.system_text)
    TextView systemText;
    @InjectView(R.id.manito_text)
    TextView manitoText;
    @InjectView(R.id.title_bar_layout)
    LinearLayout titleBarLayout;
    @InjectView(R.id.teach_view_pager)
    ViewPager teachViewPager;
    @InjectView(R.id.need_score_text)
    TextView needScoreText;
    @InjectView(R.id.confirm_text)
    TextView confirmText;
    @InjectView(R.id.confirm_layout)
    LinearLayout confirmLayout;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Intent extra keys read in initData. A SKI_STYLE of 0, which is also the default when the
     * extra is absent, puts the screen in pick-only mode; any other value selects publish-and-pay
     * mode.
     */
    public static final String SKI_STYLE = "SelectInstructorActivity.ski_style"; // 技术
    public static final String DES_TEXT = "SelectInstructorActivity.des_text"; // 说明
    public static final String NEED_SCORE = "SelectInstructorActivity.need_score"; // 需要积分
    public static final String VIDEO_ID = "SelectInstructorActivity.video_id"; // video_id
    public static final String LOCAL_PATH = "SelectInstructorActivity.local_path"; // local_path

    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    private ManitoListFragment manitoFragment;
    private TeacherFragment teacherFragment;
    private SchoolListFragment schoolFragment;
    private int skiStyle; // 技术
    private int needScore; // 需要积分
    private int videoId;
    private String localPath;
    private String desText;
    /**
     * Id, name and type of the instructor chosen at the last confirm press. An id of 0 or -1 means
     * the current page's fragment has nothing selected.
     */
    private int assignId;
    private String assignName;
    private int userId;
    private int assignType;
    private int assignKind;
    private Presenter_TeachUpload presenter;
    /**
     * Request code matched in onRequestPermissionsResult for the storage permissions asked for
     * before opening the video picker.
     */
    private final int permissionRequestCode = 141;
    private String selectedVideoPath;
    private int selectedVideoDuration;
    private int skiType;
    private int totalScore;
    /**
     * Start page of the pager. Pages 0, 1 and 2 hold the manito, teacher and school fragments,
     * which matches the tab order in tabTextViews.
     */
    private int pageIndex = 0;
    private List<TextView> tabTextViews = new ArrayList<>();
    private TeachUploadConfig.DataBean teachUploadConfig;
    /**
     * Cash payment channel, either "wx" or "alipay". It lives on the activity, so the choice
     * survives closing and reopening the pay dialog.
     */
    private String payType = "wx";
    /**
     * Guards against sending a second publish request. It is set false when a request goes out. It
     * becomes true again only after a failed, cancelled or unsuccessful payment, or on an
     * IsSendAgainEveBus event.
     */
    private boolean canSubmit = true;

    /**
     * Message.what value that routes the Alipay result from the payment thread to payHandler.
     */
    private static final int ALI_PAY_FLAG = 110;

    private IWXAPI wxApi;

    /**
     * Created during construction on the main thread. Its messages, including the Alipay result
     * posted from the worker thread in aliPay, are therefore handled on the main thread, where
     * dialogs may be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only a status string equal to "9000" counts as success and shows the publish
                    // dialog. Any other status, including null, re-enables submitting so the user
                    // can pay again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPublishSuccessDialog();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        canSubmit = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Views must be injected before initData, which writes to them. initListeners must come after
     * initData because it uses the presenter and fragments created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_instructor);
        ButterKnife.inject(this);
        // Registered before any request starts, so payment, upload and selection events posted
        // while the screen is open reach this activity. onDestroy unregisters it.
        HermesEventBus.getDefault().register(this);

        initData();
        initListeners();
    }

    private void initData() {
        themeNameText.setText("选择指导员");

        Intent intent = getIntent();
        desText = intent.getStringExtra(DES_TEXT);
        localPath = intent.getStringExtra(LOCAL_PATH);
        skiStyle = intent.getIntExtra(SKI_STYLE, 0);
        needScore = intent.getIntExtra(NEED_SCORE, 0);
        // The cash amount offered in the pay dialog is the same number as the points price. For
        // example, a price of 300 passes 300 to showPayDialog.
        totalScore = needScore;
        needScoreText.setText(needScore + "积分");
        videoId = intent.getIntExtra(VIDEO_ID, 0);

        // Style 0 hides the price and only confirms a selection. For every other style, the price
        // text set just above is replaced with the payment wording.
        if (skiStyle == 0) {
            needScoreText.setVisibility(View.GONE);
            confirmText.setText("确定");
        } else {
            needScoreText.setText("需支付" + needScore + "积分");
            confirmText.setText("确认并发布");
        }

        // Styles 1 to 3 map to ski type 1, and 11 to 13 map to ski type 2. Any other style leaves
        // skiType at its initial 0, which is then sent in the publish model.
        switch (skiStyle) {
            case 1:
            case 2:
            case 3:
                skiType = 1;
                break;
            case 11:
            case 12:
            case 13:
                skiType = 2;
                break;
        }

        rightButton.setImageResource(R.drawable.search_2);

        // The order in which fragments are added fixes the page index that the confirm branch of
        // onClick uses to pick which fragment to read.
        manitoFragment = ManitoListFragment.newInstance();
        fragments.add(manitoFragment);
        teacherFragment = TeacherFragment.newInstance();
        fragments.add(teacherFragment);
        schoolFragment = SchoolListFragment.newInstance();
        fragments.add(schoolFragment);

        // Created before initListeners, which calls presenter.getConfig and would otherwise meet a
        // null presenter.
        if (presenter == null)
            presenter = new Presenter_TeachUpload(this, this);

        // When no user is logged in, userId stays 0. Because an assignId of 0 is rejected earlier,
        // the self-selection check in onClick then never matches.
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
        if (userBean != null) {
            userId = userBean.getId();
        }

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ViewPagerAdapter(fragmentManager, fragments);
        teachViewPager.setAdapter(pagerAdapter);
        teachViewPager.setCurrentItem(pageIndex);

        // Added in page order, so highlightTab can use the pager position directly as the list
        // index.
        tabTextViews.add(manitoText);
        tabTextViews.add(systemText);
        tabTextViews.add(schoolText);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        schoolText.setOnClickListener(this);
        systemText.setOnClickListener(this);
        manitoText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        teachViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colours in step with swipes as well as tab taps, since a tap only
                // changes the current item.
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Without a network the config is never requested. teachUploadConfig then stays null, and
        // the paid confirm path in onClick does nothing.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getConfig();
        } else {
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    /**
     * 高亮tab
     *
     * @param index
     */
    private void highlightTab(int index) {
        // Colours the tab at index as selected and every other tab as unselected. An index outside
        // 0 to 2 leaves all three tabs unselected.
        if (tabTextViews != null && tabTextViews.size() > 0) {
            for (int i = 0; i < tabTextViews.size(); i++) {
                if (index == i) { // 选中
                    tabTextViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.white));
                    tabTextViews.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_25b8c9));
                } else { // 未选中
                    tabTextViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.common_text));
                    tabTextViews.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color000000_0));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                // Passes the style, description, local path, video id and price along, so the
                // search screen receives the same publish inputs.
                ToggleActivityUtils.toTeacherSearchActivity(this, skiStyle, desText, localPath, videoId, needScore);
                break;
            case R.id.manito_text:
                teachViewPager.setCurrentItem(0);
                break;
            case R.id.system_text:
                teachViewPager.setCurrentItem(1);
                break;
            case R.id.school_text:
                teachViewPager.setCurrentItem(2);
                break;
            case R.id.confirm_text:
                // Each page sets a fixed type and kind pair (1/10, 2/11, 3/12) and reads the id
                // and name from its own fragment. The values therefore describe the list that is
                // currently visible.
                switch (teachViewPager.getCurrentItem()) {
                    case 0:
                        assignType = 1;
                        assignKind = 10;
                        assignId = manitoFragment.getSelectedId();
                        assignName = manitoFragment.getName();
                        break;
                    case 1:
                        assignType = 2;
                        assignKind = 11;
                        assignId = teacherFragment.getSelectedId();
                        assignName = teacherFragment.getNickName();
                        break;
                    case 2:
                        assignType = 3;
                        assignKind = 12;
                        assignId = schoolFragment.getSelectedId();
                        assignName = schoolFragment.getNickname();
                        break;
                }

                if (assignId != 0 && assignId != -1) {
                    if (skiStyle == 0) {
                        // In pick-only mode the choice goes out as an InstructorInfo event. This
                        // activity also receives that event and finishes in response.
                        HermesEventBus.getDefault().post(new InstructorInfo(assignName, assignId, assignKind));
                    } else {
                        if (userId == assignId) {
                            ToastUtils.show(SelectInstructorActivity.this, "不能选择自己为您的指导员");
                            return;
                        }

                        if (teachUploadConfig != null) {
                            // Points are preferred. For example, with 500 points remaining and a
                            // price of 300 the points dialog opens; with 200 remaining the cash
                            // dialog opens instead.
                            if (teachUploadConfig.getRemain_points() >= needScore) { // 积分支付
                                // The final argument 2 selects the points branch of
                                // showConfirmDialog rather than the recharge branch.
                                showConfirmDialog("确认支付" + needScore + "积分吗？", "取消", "确认", desText, 2);
                            } else { // 现金支付
                                showPayDialog(totalScore, desText);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(this, "你还没有选择指导员呦");
                }
                break;
        }
    }

    /**
     * 支付对话框
     *
     * @param totalAmount
     * @param text
     */
    private void showPayDialog(int totalAmount, String text) {
        // totalAmount is sent unchanged as assign_amounts, but the dialog shows it divided by 100.
        View view = View.inflate(this, R.layout.buy_photo_dialog, null);

        final CheckBox weixinCheckbox = (CheckBox) view.findViewById(R.id.weixin_checkbox);
        final CheckBox aliCheckbox = (CheckBox) view.findViewById(R.id.ali_checkbox);
        // The checkboxes only display the channel. Taps land on the surrounding layouts, whose
        // handlers below set payType and both boxes together.
        weixinCheckbox.setClickable(false);
        aliCheckbox.setClickable(false);
        weixinCheckbox.setChecked("wx".equals(payType));
        aliCheckbox.setChecked("alipay".equals(payType));

        // A one-element array lets the checked-change listener update a value that the click
        // listener reads. It starts true, so the agreement counts as accepted until the user
        // unchecks it.
        final boolean[] isAgreeChecked = {true};

        final String finalText = text;

        // The amount passed last is integer-divided by 100, so 300 is shown as 3 and any remainder
        // is dropped.
        ViewUtils.consultationPayDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok: // 确认
                        if (isAgreeChecked[0]) {
                            // The request is built and sent only while canSubmit is true. A
                            // repeated tap while it is false just closes the dialog.
                            if (canSubmit) {
                                canSubmit = false;

                                NativeVideoModel videoModel = new NativeVideoModel();
                                videoModel.setPay_cate("amounts");
                                videoModel.setPay_type(payType);
                                videoModel.setPublished_type(1);
                                videoModel.setSki_type(skiType);
                                videoModel.setMemo(finalText);
                                videoModel.setSki_style(skiStyle);
                                videoModel.setAssign_amounts(totalAmount);
                                videoModel.setAssign_points(needScore);
                                videoModel.setAssign_type(assignType);
                                videoModel.setAssign_id(assignId);

                                // A nonzero videoId means the video already exists on the server,
                                // so only the third publish step is requested. Otherwise the local
                                // file path is attached and the first step is requested.
                                if (videoId != 0) {
                                    videoModel.setVideoId(videoId);
                                    presenter.publishVideoThird(videoModel);
                                } else {
                                    NativeVideoModel.VideoAttributesBean videoBean = new NativeVideoModel.VideoAttributesBean();
                                    videoBean.setAttachment_path(localPath);
                                    videoModel.setVideo_attributes(videoBean);
                                    presenter.publishVideoFirst(videoModel);
                                }
                            }

                            // Reached whenever the agreement is checked, whether or not a request
                            // was sent.
                            ViewUtils.closePromptDiaog();
                        } else {
                            ToastUtils.show(SelectInstructorActivity.this, "请阅读并同意照片下载使用协议");
                        }
                        break;
                    case R.id.weixin_pay_layout: // 微信支付
                        payType = "wx";
                        weixinCheckbox.setChecked(true);
                        aliCheckbox.setChecked(false);
                        break;
                    case R.id.ali_pay_layout: // 支付宝支付
                        payType = "alipay";
                        weixinCheckbox.setChecked(false);
                        aliCheckbox.setChecked(true);
                        break;
                    case R.id.protocol_text: // 协议
                        ToggleActivityUtils.toCommonWebviewActivity(SelectInstructorActivity.this, 6);
                        break;
                    default:
                        // Any other view id routed to this listener closes the dialog without
                        // changing payType or sending anything.
                        ViewUtils.closePromptDiaog();
                        break;
                }
            }
        }, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgreeChecked[0] = true;
                } else {
                    isAgreeChecked[0] = false;
                }
            }
        }, this, view, totalAmount / 100);
    }

    /**
     * 显示确认对话框
     *
     * @param info        提示内容
     * @param cancelBtn   左按钮
     * @param okBtn       右按钮
     * @param description 说明
     * @param payType     1:去充值 其他:积分支付
     */
    private void showConfirmDialog(String info, String cancelBtn, String okBtn, String description, int payType) {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);

        final String finalDes = description;

        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on every button before the id is checked, so the cancel button
                // needs no case of its own.
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {
                    case R.id.bt_ok: // 确定
                        // This payType is the int parameter, which hides the String field of the
                        // same name. A value of 1 opens recharge; any other value pays with
                        // points.
                        if (payType == 1) {
                            ToggleActivityUtils.toRechargeActivity(SelectInstructorActivity.this);
                        } else { // 积分支付
                            // Uses the same single-submission guard as the cash dialog. The points
                            // model carries no pay_type or assign_amounts, only the points price.
                            if (canSubmit) {
                                canSubmit = false;

                                NativeVideoModel videoModel = new NativeVideoModel();
                                videoModel.setPay_cate("points");
                                videoModel.setPublished_type(1);
                                videoModel.setSki_type(skiType);
                                videoModel.setMemo(finalDes);
                                videoModel.setSki_style(skiStyle);
                                videoModel.setAssign_points(needScore);
                                videoModel.setAssign_type(assignType);
                                videoModel.setAssign_id(assignId);

                                if (videoId != 0) {
                                    videoModel.setVideoId(videoId);
                                    presenter.publishVideoThird(videoModel);
                                } else {
                                    NativeVideoModel.VideoAttributesBean videoBean = new NativeVideoModel.VideoAttributesBean();
                                    videoBean.setAttachment_path(localPath);
                                    videoModel.setVideo_attributes(videoBean);
                                    presenter.publishVideoFirst(videoModel);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, this, view, info, cancelBtn, okBtn);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: // 选择视频
                // The first result belongs to READ_EXTERNAL_STORAGE, which is the first permission
                // in the request made by the video-permission event handler.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 存储权限
                        // The picker opens only if the event supplied a path and a nonzero
                        // duration before the permission prompt appeared.
                        if (selectedVideoPath != null && selectedVideoDuration != 0)
                            ToggleActivityUtils.toSelectVideoActivity(SelectInstructorActivity.this, 5, selectedVideoPath, selectedVideoDuration);
                    } else {
                        ToastUtils.show(SelectInstructorActivity.this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        // Passed on to the superclass so that fragments hosted here still receive their own
        // permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * eventbus回调选择视频
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoPermissionEveBus eveBus) {
        if (eveBus != null) {
            // Only events whose one field equals 1 are handled. The path and duration are stored
            // first so that onRequestPermissionsResult can use them if a prompt is needed.
            if (eveBus.one == 1) {
                selectedVideoPath = eveBus.two;
                selectedVideoDuration = eveBus.three;
                // Both read and write storage permission must already be granted for the picker to
                // open directly.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ToggleActivityUtils.toSelectVideoActivity(SelectInstructorActivity.this, 5, selectedVideoPath, selectedVideoDuration);
                } else {
                    // Runtime permission requests exist only from API 23 onward. Below that, if
                    // either permission is missing, nothing happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean eveBus) {
    }

    /**
     * 允许提交
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus eveBus) {
        // Only a true isSend re-enables submission; false leaves the current state unchanged.
        if (eveBus.isSend) {
            canSubmit = true;
        }
    }

    /**
     * 微信支付成功回调
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus eveBus) {
        if (eveBus.isSuccess) {
            // The stored value 4 is what wxPay and aliPay save before paying, so results of
            // payments started from other screens are ignored here.
            if (SaveModelToSP.getPayFromWhere() == 4){
                showPublishSuccessDialog();
            }
        }
    }

    /**
     * 微信支付失败回调
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus eveBus) {
        if (eveBus.isFail) {
            // A failed payment started here lets the user submit again. Success is handled
            // separately and leaves canSubmit false.
            if (SaveModelToSP.getPayFromWhere() == 4){
                canSubmit = true;
            }
        }
    }

    /**
     * 微信支付取消回调
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus eveBus) {
        if (eveBus.isCancel) {
            // Uses the same source check as the failure handler; a cancelled payment also
            // re-enables submitting.
            if (SaveModelToSP.getPayFromWhere() == 4){
                canSubmit = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset the view fields are null, which is why the progress bar methods check for
        // null.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgressBar() {
        // Presenter callbacks can arrive after teardown, and both checks keep them from touching a
        // destroyed view.
        if (!mIsViewDestroyed && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (!mIsViewDestroyed && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public void showConfigInfo(TeachUploadConfig.DataBean dataBean) {
        // Stores the config only while the view is alive. onClick reads its remaining points to
        // choose between a points payment and a cash payment.
        if (!mIsViewDestroyed && dataBean != null) {
            teachUploadConfig = dataBean;
        }
    }

    @Override
    public void showUserPoints(PersonalCenterInfo.DataBean.UserBean userBean) {

    }

    @Override
    public void wxPay(WeiXinPayModel.DataBean payBean) {
        // Marks this screen as the payment source, so the WeChat result events are acted on here.
        SaveModelToSP.savePayFromWhere(4);
        // The API is created without an app id and then registered with the app id from the server
        // response, which also fills the request below.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(payBean.getRes().getAppid());

        PayReq req = new PayReq();
        req.appId = payBean.getRes().getAppid();
        req.partnerId = payBean.getRes().getPartnerid();
        req.prepayId = payBean.getRes().getPrepayid();
        req.nonceStr = payBean.getRes().getNoncestr();
        req.timeStamp = payBean.getRes().getTimestamp();
        req.packageValue = payBean.getRes().getPackage_value();
        req.sign = payBean.getRes().getSign();

        // Only starts the payment. The outcome arrives later as a success, failure or cancel
        // event.
        wxApi.sendReq(req);
    }

    @Override
    public void aliPay(WeiXinPayModel.DataBean payBean) {
        SaveModelToSP.savePayFromWhere(4);
        final WeiXinPayModel.DataBean finalPayBean = payBean;
        // payV2 blocks until the Alipay flow returns. It therefore runs on a new thread, and the
        // result map is handed to payHandler rather than touching views here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectInstructorActivity.this);
                // The second argument, true, asks the SDK to show its loading indicator while the
                // payment is processed.
                Map<String, String> result = alipay.payV2(finalPayBean.getAlipay_res(), true);
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 发布成功后提示对话框
     */
    private void showPublishSuccessDialog() {
        View dialogView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);

        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // Broadcasts the finish request to other subscribers before this screen closes. It
                // is posted for every button, not only for ok.
                HermesEventBus.getDefault().post(new FinishUploadEveBus(true));
                finish();
                // Only the ok button also opens the teaching list, which is launched after finish
                // has been requested.
                switch (v.getId()) {
                    case R.id.bt_ok:
                        // 我的教学
                        ToggleActivityUtils.toSelfTeachActivity(SelectInstructorActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }, this, dialogView, "恭喜您发布成功\n48小时内若无指导则全额退回积分或现金\n您可到我的教学页面查看指导视频\n", "关闭", "去我的教学");
    }

    /**
     * 发布成功
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachUploadedEveBus eveBus) {
        // Any publish-success event shows the same dialog as a successful cash payment.
        if (eveBus.isUploaded) { // 发布成功
            showPublishSuccessDialog();
        }
    }

    /**
     * 结束当前页面
     *
     * @param eveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUploadEveBus eveBus) {
        // Closes this screen when any sender asks the upload flow to end, including the post made
        // in showPublishSuccessDialog.
        if (eveBus.isFinish) { // 结束当前页面
            finish();
        }
    }

    /**
     * Every InstructorInfo event finishes the screen, including the one this activity posts itself
     * in pick-only mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InstructorInfo eveBus) {
        // 已选择指导员，关闭页面
        finish();
    }

}
