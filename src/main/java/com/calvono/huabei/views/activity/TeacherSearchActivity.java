/*
 * Lets the user search instructors by keyword, pick one from a list, and then either announce the
 * choice or publish a video assigned to that instructor. onCreate binds views, registers on
 * HermesEventBus and calls init, which reads the intent extras and requests the upload
 * configuration. Typing triggers searches whose results fill the adapter. Confirming checks the
 * selection, then pays with points or money through WeChat or Alipay. The payEnabled flag blocks
 * repeat publish requests until a failure reopens it. A success dialog posts FinishUploadEveBus
 * and closes the screen.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishUploadEveBus;
import com.calvono.huabei.model.InstructorInfo;
import com.calvono.huabei.model.InstructorLevelUsersBean;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.NativeVideoModel;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachSystemModel;
import com.calvono.huabei.model.TeachUploadConfig;
import com.calvono.huabei.model.TeachUploadedEveBus;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_SelectTeach;
import com.calvono.huabei.presenters.Presenter_TeachUpload;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectTeach;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShowDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_teachUpload;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.TeacherListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/*
* 主页/我的老师/选择老师界面，大部分功能沿用选择老师的方法，
* 需传递的参数为ski_style滑雪类型 需求积分，视频介绍描述
* */
public class TeacherSearchActivity extends BaseActivity implements View.OnClickListener, Inter_SelectTeach, Inter_ShowDetail, Inter_teachUpload {

    /**
     * Bound by TeacherSearchActivity$$ViewInjector during onCreate and nulled in onDestroy, so
     * these fields are only valid between those two calls.
     */
    @InjectView(R.id.cancel_text)
    TextView cancelText;
    @InjectView(R.id.clear_image)
    ImageButton clearImage;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.View_one)
    View ViewOne;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.search_list)
    ListView searchList;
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
    @InjectView(R.id.need_score_text)
    TextView needScoreText;
    @InjectView(R.id.confirm_text)
    TextView confirmText;
    @InjectView(R.id.confirm_layout)
    LinearLayout confirmLayout;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.logo_image)
    ImageView logoImage;
    @InjectView(R.id.one_layout)
    LinearLayout oneLayout;
    @InjectView(R.id.answer_count_text)
    TextView answerCountText;
    @InjectView(R.id.comment_score_text)
    TextView commentScoreText;
    @InjectView(R.id.two_layout)
    LinearLayout twoLayout;
    @InjectView(R.id.intro_text)
    TextView introText;
    @InjectView(R.id.intro_layout)
    RelativeLayout introLayout;

    // 老师列表适配器
    private TeacherListAdapter teacherAdapter;
    /**
     * Both are set only when confirm is clicked, to 1 and 10. assignCount goes into the
     * InstructorInfo event, and assignType goes into both publish models.
     */
    private int assignCount;
    private int assignType;
    private String searchKey;
    private Presenter_SelectTeach selectTeachPresenter;
    /**
     * Id of the chosen instructor, where 0 means none is chosen. Every text change and the clear
     * button reset it to 0, and confirm reloads it from the adapter.
     */
    private int assignId;
    private String teacherName;
    /**
     * Read from NEED_SCORE and not changed afterwards in this class. It is shown in needScoreText,
     * compared with the remaining points, and sent as assign_points.
     */
    private int needScore;// 升格视频要显示的积分
    /**
     * Holds the same NEED_SCORE value. It is passed to showPayDialog as the money amount.
     */
    private int originalNeedScore;//   原始需要的积分值
    /**
     * Set to 1 for skiStyle 1–3 and 2 for 11–13. For any other style it stays 0, and 0 is what
     * gets sent as ski_type.
     */
    private int skiType; // 由滑雪类别换算出的类型
    private String localPath; // 本地视频地址
    private String desText;  //视频的描述
    private int skiStyle;  // 滑雪类别
    private int videoId; // 编辑当前视频的视频ID
    /**
     * Stays null until showConfigInfo delivers data. While it is null, confirming with a non-zero
     * skiStyle does nothing.
     */
    private TeachUploadConfig.DataBean uploadConfig; //升级教学界面的配置文件
    private Presenter_TeachUpload teachUploadPresenter;
    // Intent 参数键
    public static final String DES_TEXT = "SelectInstructorActivity.des_text";
    public static final String LOCAL_PATH = "SelectInstructorActivity.local_path";
    public static final String SKI_STYLE = "SelectInstructorActivity.ski_style";
    public static final String NEED_SCORE = "SelectInstructorActivity.need_score";
    public static final String VIDEO_ID = "SelectInstructorActivity.video_id";

    /**
     * Set to false when a publish request is sent. It becomes true again after a non-9000 Alipay
     * status, an IsSendAgainEveBus with isSend, or a WeChat failure or cancel when the stored pay
     * source is 8.
     */
    private boolean payEnabled = true; // 防止重复发送请求
    private static final int PAY_RESULT_WHAT = 120;
    /**
     * Changed only by the pay dialog's layout taps. Because it is a field, the last choice is
     * pre-checked the next time the dialog opens.
     */
    private String payType = "wx"; // 默认以微信支付为主
    private IWXAPI wxApi;
    /**
     * Stays 0 when no logged-in user is returned. It is compared with assignId to stop users
     * choosing themselves.
     */
    private int userId;

    /**
     * setContentView must run before ButterKnife.inject, since injection searches the content
     * view. The bus registration happens before init, so this activity can receive its own events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_search);
        ButterKnife.inject(this);

        HermesEventBus.getDefault().register(this);
        init();
    }

    /**
     * The presenter null checks mean repeated calls reuse the presenters already created.
     */
    private void init() {
        if (selectTeachPresenter == null) {
            selectTeachPresenter = new Presenter_SelectTeach(this, this);
        }
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
        if (userBean != null) {
            userId = userBean.getId();
        }

        //  接收传递的参数值
        Intent intent = getIntent();
        desText = intent.getStringExtra(DES_TEXT);
        localPath = intent.getStringExtra(LOCAL_PATH);
        skiStyle = intent.getIntExtra(SKI_STYLE, 0);
        // The chained assignment gives both score fields the same value, with 0 when the extra is
        // missing.
        originalNeedScore = needScore = intent.getIntExtra(NEED_SCORE, 0);
        needScoreText.setText(needScore + "积分");
        videoId = intent.getIntExtra(VIDEO_ID, 0);
        // skiStyle 0 means no video is published. The score is hidden, and confirm only posts the
        // chosen instructor.
        if (skiStyle == 0) {
            needScoreText.setVisibility(View.GONE);
            confirmText.setText("确定");
        } else {
            needScoreText.setText(needScore + "积分");
            confirmText.setText("确认并发布");
        }

        // There is no default branch, so any other style leaves skiType at its initial 0.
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

        // The adapter keeps the selected instructor's id and name, which onClick reads back
        // through getSelectedId and getName.
        teacherAdapter = new TeacherListAdapter(this, this, 2, 0, 2);
        searchList.setAdapter(teacherAdapter);

        if (teachUploadPresenter == null) {
            teachUploadPresenter = new Presenter_TeachUpload(this, this);
        }
        // The configuration is requested only when online. Offline, uploadConfig stays null, and
        // confirm silently does nothing for a non-zero skiStyle.
        if (NetWorkUtils.isNetworkConnected())
            teachUploadPresenter.getConfig();
        else
            ToastUtils.show(this, R.string.no_network_hint);


        // Both the watcher and the IME search action call searchTeacher2. Only the IME path
        // rejects an empty trimmed key.
        searchKeyEdit.addTextChangedListener(searchTextWatcher);
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchKey = searchKeyEdit.getText().toString().trim();
                        // For an empty key the method shows a toast and falls through to return
                        // false, so the editor keeps its default handling. A real search returns
                        // true to consume the action.
                        if (searchKey.equals("")) {
                            ToastUtils.show(TeacherSearchActivity.this, "搜索内容不能为空");
                        } else {
                            selectTeachPresenter.searchTeacher2(searchKey);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introLayout.setVisibility(View.GONE);
            }
        });
        cancelText.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * The field initializer runs during construction, before init attaches the watcher. The
     * watcher fires for every edit, including programmatic ones.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        private CharSequence changedText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.changedText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 每一次输入框中内容改变都要主动搜索教练列表，进行下拉列表的显示
            searchKey = searchKeyEdit.getText().toString().trim();
            selectTeachPresenter.searchTeacher2(searchKey);
            assignId = 0;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_text:
                finish();
                break;
            case R.id.clear_image:
                // setText("") also fires searchTextWatcher, which searches with an empty key and
                // zeroes assignId again. After that the adapter's selection is cleared.
                searchKeyEdit.setText("");
                assignId = 0;
                teacherAdapter.setSelectedId();
                break;
            case R.id.confirm_text:
                // Both values are fixed, whatever skiStyle is.
                assignType = 1; // 指定升格和非升格都是
                assignCount = 10; //指定升格和非升格都是
                // The adapter's selection overrides assignId, so an earlier reset to 0 only
                // matters if the adapter also has no selection.
                assignId = teacherAdapter.getSelectedId();
                teacherName = teacherAdapter.getName();
                if (assignId == 0) {
                    ToastUtils.show(this, "你还没有选择指导员咦");
                } else {
                    // With style 0 the instructor is posted on the bus. This activity's own
                    // InstructorInfo subscriber then finishes it.
                    if (skiStyle == 0) {
                        HermesEventBus.getDefault().post(new InstructorInfo(teacherName, assignId, assignCount));
                    } else {
                        // A null config makes the click do nothing, with no message shown.
                        if (uploadConfig != null) {
                            // If no user was found, userId is 0, but assignId is non-zero at this
                            // point, so this check cannot match.
                            if (userId == assignId) { // 自己不能选择自己为指导员
                                ToastUtils.show(this, "不能选择自己为您的指导员");
                            } else {
                                // When points are short, the money dialog opens with
                                // originalNeedScore. Otherwise a points confirmation opens with
                                // pay_way 2. For example, 30 remaining against 50 needed opens the
                                // money dialog, while 50 against 50 uses points.
                                if (uploadConfig.getRemain_points() < needScore) {
                                    showPayDialog(originalNeedScore, desText);
                                } else {
                                    showConfirmDialog("确认支付" + needScore + "积分吗？", "取消", "确认", desText, 2);
                                }

                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showDataList(TeachSystemModel.DataBean dataBean) {

    }

    /**
     * A null or empty list changes nothing, so earlier results and the no-result layout stay as
     * they were. A non-empty list hides noLayout and refills the adapter.
     */
    @Override
    public void searchResult(TeacherModel.DataBean dataBean) {
        // 专门用作于教练搜索结果显示的，与详情并不相关
        if (dataBean.getInstructor_level_users() != null) {
            if (dataBean.getInstructor_level_users().size() > 0 && !mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                teacherAdapter.fillData(dataBean.getInstructor_level_users(), true);
            }
        }
    }

    /**
     * Shows the no-result panel with its hint image and text and hides its refresh button. Nothing
     * is done once the view is destroyed.
     */
    @Override
    public void noData() {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_wall_search_result_hint);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * The null checks cover calls that arrive after ButterKnife.reset has cleared progressBar.
     */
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
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * ButterKnife.reset nulls all injected views. Unregistering stops bus events reaching this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Builds the money payment dialog. The checkboxes are not clickable, so only the two pay
     * layouts change payType and their check state. The agreement flag starts as true, and the
     * shown value is payCount / 100, so 1550 shows as 15.
     */
    private void showPayDialog(final int payCount, final String des_text) {
        final View contentView = View.inflate(this, R.layout.buy_photo_dialog, null);
        final CheckBox weixinPay = (CheckBox) contentView.findViewById(R.id.weixin_checkbox);
        final CheckBox aliPay = (CheckBox) contentView.findViewById(R.id.ali_checkbox);
        weixinPay.setClickable(false);
        aliPay.setClickable(false);
        weixinPay.setChecked("wx".equals(payType));
        aliPay.setChecked("alipay".equals(payType));

        // A one-element array lets both anonymous listeners read and change the agreement state,
        // because a captured local must be effectively final.
        final boolean[] isAgree = {true}; // 是否同意下面的协议
        ViewUtils.consultationPayDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok:
                        // Without agreement a toast is shown and the dialog stays open. With
                        // agreement the dialog always closes, but a request is sent only while
                        // payEnabled is true.
                        if (isAgree[0]) {
                            if (payEnabled) {
                                payEnabled = false; // 只让发一次请求
                                // This money model carries pay_cate "amounts", the chosen pay type
                                // and payCount as assign_amounts. needScore is still sent as
                                // assign_points.
                                NativeVideoModel mModel = new NativeVideoModel();
                                mModel.setPay_cate("amounts");
                                mModel.setPay_type(payType);
                                mModel.setPublished_type(1); // 请求数据
                                mModel.setSki_type(skiType); // 滑雪类别
                                mModel.setMemo(des_text); // 请求时的描述文本
                                mModel.setSki_style(skiStyle);
                                mModel.setAssign_amounts(payCount);
                                mModel.setAssign_points(needScore);
                                mModel.setAssign_type(assignType);
                                mModel.setAssign_id(assignId);
                                // A non-zero videoId publishes the existing video through
                                // publishVideoThird. Otherwise the local file path is attached and
                                // publishVideoFirst is used.
                                if (videoId != 0) {
                                    mModel.setVideoId(videoId);
                                    teachUploadPresenter.publishVideoThird(mModel);
                                } else {
                                    NativeVideoModel.VideoAttributesBean attributesBean = new NativeVideoModel.VideoAttributesBean();
                                    attributesBean.setAttachment_path(localPath);
                                    mModel.setVideo_attributes(attributesBean);
                                    teachUploadPresenter.publishVideoFirst(mModel); // 完成对本地视频地址的上传
                                }
                            }
                            ViewUtils.closePromptDiaog();
                        } else {
                            ToastUtils.show(TeacherSearchActivity.this, "请阅读并同意照片下载使用协议");
                        }

                        break;
                    case R.id.weixin_pay_layout:
                        payType = "wx";
                        weixinPay.setChecked(true);
                        aliPay.setChecked(false);
                        break;

                    case R.id.ali_pay_layout:
                        payType = "alipay";
                        weixinPay.setChecked(false);
                        aliPay.setChecked(true);
                        break;
                    case R.id.protocol_text: // 点击跳转到使用协议
                        ToggleActivityUtils.toCommonWebviewActivity(TeacherSearchActivity.this, 6);
                        break;
                    // Any other view id, such as a close control, just dismisses the dialog.
                    default:
                        ViewUtils.closePromptDiaog();
                        break;
                }
            }
        }, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgree[0] = true;
                } else {
                    isAgree[0] = false;
                }
            }
        }, this, contentView, payCount / 100);
    }

    /**
     * Generic yes/no dialog. Every click closes it first. pay_way 1 opens the recharge screen, and
     * any other value sends a points publish request, guarded by payEnabled. The only call here
     * passes 2.
     */
    private void showConfirmDialog(String content, String leftText, String rightText, final String msg_text, final int pay_way) {
        final View contentView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                switch (v.getId()) {

                    case R.id.bt_ok:
                        if (pay_way == 1) {
                            ToggleActivityUtils.toRechargeActivity(TeacherSearchActivity.this);
                        } else {
                            if (payEnabled) {
                                payEnabled = false;  // 只让发一次请求
                                NativeVideoModel mModel = new NativeVideoModel();
                                // Unlike the money model, this one sets no pay_type and no
                                // assign_amounts.
                                mModel.setPay_cate("points");
                                mModel.setPublished_type(1); // 请求数据
                                mModel.setSki_type(skiType); // 滑雪类别
                                mModel.setMemo(msg_text);
                                mModel.setSki_style(skiStyle);
                                mModel.setAssign_points(needScore);
                                mModel.setAssign_type(assignType);
                                mModel.setAssign_id(assignId);
                                if (videoId != 0) {
                                    mModel.setVideoId(videoId);
                                    teachUploadPresenter.publishVideoThird(mModel);
                                } else {
                                    NativeVideoModel.VideoAttributesBean attributesBean = new NativeVideoModel.VideoAttributesBean();
                                    attributesBean.setAttachment_path(localPath);
                                    mModel.setVideo_attributes(attributesBean);
                                    teachUploadPresenter.publishVideoFirst(mModel); // 完成对本地视频地址的上传
                                }
                            }
                        }
                        break;
                }
            }
        }, this, contentView, content, leftText, rightText);
    }

    /**
     * Shows the instructor overlay that closeButton hides. When there is a ski school, its name is
     * appended and the logo is hidden. Without one, the logo uses the x700 image if present and
     * falls back to huabei_trail_icon at each null level.
     */
    @Override
    public void showDetailDatas(InstructorLevelUsersBean dataBean) {
        if (dataBean != null) {
            if (!mIsViewDestroyed) {
                introLayout.setVisibility(View.VISIBLE);
                if (dataBean.getSki_school() != null) {
                    userNameText.setText(dataBean.getNickname() + "—" + dataBean.getSki_school().getName());
                    logoImage.setVisibility(View.GONE);
                } else {
                    userNameText.setText(dataBean.getNickname());
                    logoImage.setVisibility(View.VISIBLE);
                    if (dataBean.getInstructor_level() != null) {
                        if (dataBean.getInstructor_level().getFull_logo() != null) {
                            if (dataBean.getInstructor_level().getFull_logo().getX700() != null) {
                                ImageUtils.showNetworkImg(this, logoImage, dataBean.getInstructor_level().getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                            } else {
                                logoImage.setImageResource(R.drawable.huabei_trail_icon);
                            }
                        } else {
                            logoImage.setImageResource(R.drawable.huabei_trail_icon);
                        }
                    } else {
                        logoImage.setImageResource(R.drawable.huabei_trail_icon);
                    }
                }
                answerCountText.setText("回答：" + String.valueOf(dataBean.getAnswers_count()));
                commentScoreText.setText("评分" + dataBean.getAverage_score() + "分");
                // An intro that is null or an empty string shows "暂无简介" instead.
                if (dataBean.getIntro() != null && !dataBean.getIntro().equals("")) {
                    introText.setText(dataBean.getIntro());
                } else {
                    introText.setText("暂无简介");
                }
            }
        }

    }

    /**
     * Null data or a destroyed view leave uploadConfig unchanged, so an earlier value is kept.
     */
    @Override
    public void showConfigInfo(TeachUploadConfig.DataBean dataBean) {
        if (!mIsViewDestroyed && dataBean != null) {
            uploadConfig = dataBean;
        }
    }

    @Override
    public void showUserPoints(PersonalCenterInfo.DataBean.UserBean dataBean) {
        // 不需要显示用户的积分。
    }

    /**
     * Stores source 8 so the WeChat result events below act only for payments begun here. It then
     * registers the app id and sends a PayReq filled from payBean.getRes().
     */
    @Override
    public void wxPay(WeiXinPayModel.DataBean payBean) {
        SaveModelToSP.savePayFromWhere(8);

        wxApi = WXAPIFactory.createWXAPI(TeacherSearchActivity.this, null);
        wxApi.registerApp(payBean.getRes().getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = payBean.getRes().getAppid();
        payReq.partnerId = payBean.getRes().getPartnerid();
        payReq.prepayId = payBean.getRes().getPrepayid();
        payReq.nonceStr = payBean.getRes().getNoncestr();
        payReq.timeStamp = payBean.getRes().getTimestamp();
        payReq.packageValue = payBean.getRes().getPackage_value();
        payReq.sign = payBean.getRes().getSign();
        wxApi.sendReq(payReq);

    }

    /**
     * Also stores source 8. PayTask.payV2 blocks, so it runs on a new thread, and its result map
     * is handed to payHandler as message 120.
     */
    @Override
    public void aliPay(final WeiXinPayModel.DataBean payBean) {
        SaveModelToSP.savePayFromWhere(8);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TeacherSearchActivity.this);
                Map<String, String> result = alipay.payV2(payBean.getAlipay_res(), true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread aliPayThread = new Thread(payRunnable);
        aliPayThread.start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views and fields.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT://支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unused")
                    String result = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPublishSuccessDialog();
                    } else {
                        payEnabled = true;
                    }
                    break;
            }
        }
    };

    /**
     * Either button closes the dialog, posts FinishUploadEveBus(true) and finishes this activity.
     * Only bt_ok also opens the self-teach screen.
     */
    private void showPublishSuccessDialog() {
        final View contentView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                HermesEventBus.getDefault().post(new FinishUploadEveBus(true));
                finish();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        ToggleActivityUtils.toSelfTeachActivity(TeacherSearchActivity.this);
                        break;
                }
            }
        }, this, contentView, "恭喜您发布成功\n48小时内若无指导则全额退回积分或现金\n您可到我的教学页面查看指导视频\n", "关闭", "去我的教学");
    }

    /**
     * Reuses the same success dialog when an upload event reports isUploaded true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachUploadedEveBus mEvent) {
        if (mEvent.isUploaded) {
            showPublishSuccessDialog();

        }
    }

    /**
     * isSend true re-enables payment, so another publish request can be sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsSendAgainEveBus mEvent) {
        if (mEvent.isSend) {
            payEnabled = true;
        }
    }

    /**
     * The source check ignores WeChat success from payments started elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus mEvent) {
        if (mEvent.isSuccess) {
            if (SaveModelToSP.getPayFromWhere() == 8) {
                showPublishSuccessDialog();
            }
        }
    }

    /**
     * A WeChat failure re-enables payment only when this screen started the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus mEvent) {
        if (mEvent.isFail) {
            if (SaveModelToSP.getPayFromWhere() == 8) {
                payEnabled = true;
            }
        }
    }

    /**
     * A cancellation is handled the same way as a failure, re-enabling payment only for source 8.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus mEvent) {
        if (mEvent.isCancel) {
            if (SaveModelToSP.getPayFromWhere() == 8) {
                payEnabled = true;
            }
        }
    }

    /*
    * 选定指导员后关闭当前界面
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InstructorInfo mEvent) {
        // Receives the InstructorInfo this activity posts when skiStyle is 0, and closes the
        // screen.
        finish();
    }
}
