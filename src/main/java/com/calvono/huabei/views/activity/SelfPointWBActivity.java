/*
 * Shows a server page in a WebView and turns special links clicked in it into native actions. The
 * intent extra behind fromWhere picks the title, the header buttons and the page to load. onCreate
 * sets the layout, injects the views, registers on the event bus and calls init, which sets up the
 * WebViewClient. onStart loads the page once per WebView, and shouldOverrideUrlLoading routes
 * custom-scheme links to recharge, share, photo, invite, Alipay or WeChat payment. Payment results
 * return through payHandler or bus events, and a success loads a result page built from the
 * eventOrderId that the payment link stored.
 */
package com.calvono.huabei.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WithdrawSuccessEveBus;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SelfPointWBActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent {
    /**
     * Each prefix ends with '?', so callers append query pairs directly without a separator.
     */
    public static final String TAG_MY_SCORE = "https://api.skiapp.example/front_new/score/my_score_2p0p13.html?";
    public static final String TAG_RACE_ORDER = "https://api.skiapp.example/front/events/order.html?";
    public static final String TAG_WXP_SUCCESS_URL = "https://api.skiapp.example/front/events/result.html?";
    public static final String TAG_INVITE_SHARE_URL = "http://api.skiapp.example/front_new/invitee/jifenshare.html?";
    public static final String TAG_INVITE_FRIEND = "http://api.skiapp.example/front_new/invitee/invitee.html?";
    /**
     * Intent extra keys read in init: the screen mode, whether a bound account lets withdrawal go
     * ahead at once, and the balance in hundredths.
     */
    public static final String TAG_FROM_WHERE = "SelfPointWBActivity.tag_from_where";
    public static final String TAG_BOUND_WX = "SelfPointWBActivity.tag_bound_wx";
    public static final String TAG_MY_AMOUNTS = "SelfPointWBActivity.tag_my_amounts";

    /**
     * The only what value payHandler reacts to.
     */
    private static final int MSG_PAY_RESULT = 1;

    private IWXAPI wxApi;
    private String uuid;
    private int fromWhere;
    private Presenter_Share presenter;
    private ShareContentModel.DataBean shareData;
    private boolean boundWx;
    private int myAmounts;

    /**
     * Both are set when a payment link is intercepted, and eventOrderId is read again when the
     * success event arrives. A newer payment link therefore replaces the order id of an older one.
     */
    private Map<String, String> payParams;
    private int eventOrderId;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.web_layout)
    RelativeLayout webLayout;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.help_button)
    ImageButton helpButton;
    @InjectView(R.id.get_money_text)
    TextView getMoneyText;
    @InjectView(R.id.close_button)
    ImageButton closeButton;

    /**
     * The order matters: the layout must exist before injection, and init writes to injected
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_point_wb);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        bindClickListeners();
    }

    /**
     * Reads the extras and sets up the header and WebView. A balance of 0 or below hides the
     * withdraw text, and any positive amount shows it.
     */
    private void init() {
        Intent intent = getIntent();
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        boundWx = intent.getBooleanExtra(TAG_BOUND_WX, false);
        myAmounts = intent.getIntExtra(TAG_MY_AMOUNTS, 0);
        if (myAmounts > 0) {
            getMoneyText.setVisibility(View.VISIBLE);
        } else {
            getMoneyText.setVisibility(View.GONE);
        }
        // Created once. Its content arrives asynchronously through showContent, which fills
        // shareData.
        if (presenter == null) {
            presenter = new Presenter_Share(this, this);
        }
        uuid = LoginManager.getUserLogined(this).getUuid();

        // Modes 1, 3 and 4 request share content, so invite links can be shared in those modes.
        // Mode 2 requests none, so shareData stays null there. Any other value leaves the title
        // and buttons as the layout defines them.
        switch (fromWhere) {
            case 1://我的积分
                themeNameText.setText(R.string.my_points);
                rightButton.setVisibility(View.GONE);
                helpButton.setVisibility(View.VISIBLE);
                presenter.getContent(uuid, null, 14);
                break;
            case 2://我的赛事
                themeNameText.setText(R.string.my_race);
                rightButton.setVisibility(View.GONE);
                helpButton.setVisibility(View.GONE);
                break;
            case 3://邀请好友
                themeNameText.setText(R.string.request_friend);
                rightButton.setVisibility(View.GONE);
                helpButton.setVisibility(View.GONE);
                presenter.getContent(uuid, null, 14);
                break;
            case 4:
                themeNameText.setText(R.string.my_points);
                rightButton.setVisibility(View.GONE);
                helpButton.setVisibility(View.GONE);
                presenter.getContent(uuid, null, 14);
                break;
        }
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);//能够支持JS
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("huabeih5://post/charge_orders")) {
                    ToggleActivityUtils.toRechargeActivity(SelfPointWBActivity.this);
                } else if (url.startsWith("huabeih5://invite_friends")) {
                    if (shareData != null) {
                        // The shared link points at the invite page with from_share=1 and the
                        // current user's uuid, then goes to ShareUtils together with the title,
                        // description, 300-size icon and download link from shareData.
                        String shareUrl = TAG_INVITE_SHARE_URL + "from_share=1" + "&user_id=" + uuid;
                        ShareUtils.shareOption(webLayout, SelfPointWBActivity.this, shareData.getTitle(), shareData.getDesc(), shareUrl, shareData.getIcon_url().getX300(), shareData.getDownload_url());
                    }
                } else if (url.startsWith("huabeih5://get/photos_2p0p13/")) {
                    // Takes the 36 characters right after the prefix as the photo id. Any
                    // characters after them are ignored.
                    String photoId = url.substring("huabeih5://get/photos_2p0p13/".length(), "huabeih5://get/photos_2p0p13/".length() + 36);
                    ToggleActivityUtils.toPhotoDetailActivity(SelfPointWBActivity.this, "EMPTY", photoId, String.valueOf(photoId));
                } else if (url.contains("huabei://alipay")) {
                    String str = url.substring(url.indexOf("?") + 1, url.length());
                    String[] split = str.split("&");
                    payParams = new HashMap<>();
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            payParams.put(split[i].substring(0, split[i].indexOf("=")), split[i].substring(split[i].indexOf("=") + 1, split[i].length()));
                        }
                    }
                    // The order id is taken out before the map becomes the order string, so only
                    // the remaining fields reach Alipay. The id is kept in eventOrderId for the
                    // result page.
                    eventOrderId = Integer.parseInt(payParams.get("event_order_id"));
                    payParams.remove("event_order_id");

                    String orderInfo = StringUtils.transMapToString(payParams);

                    aliPay(orderInfo);

                } else if (url.contains("huabei://weixin_pay")) {
                    String str = url.substring(url.indexOf("?") + 1, url.length());
                    String[] split = str.split("&");
                    payParams = new HashMap<>();
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            payParams.put(split[i].substring(0, split[i].indexOf("=")), split[i].substring(split[i].indexOf("=") + 1, split[i].length()));
                        }
                    }
                    // This map keeps event_order_id, because payWithWeixin reads the id from it.
                    payWithWeixin(payParams);
                } else if (url.contains("to_appinvitee=true")) {
                    // Opens a new instance of this activity in invite mode 3.
                    ToggleActivityUtils.toSelfPointWBActivity(SelfPointWBActivity.this, 3);
                } else {
                    webView.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }


    /**
     * All five buttons share onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        getMoneyText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            if (webView.getUrl() != null) {
                return;
            }
            String url = "";
            // Modes 1 and 4 load the same score page with the saved token fields. Mode 2 also
            // sends the app's version code, and mode 3 sends only the user id.
            switch (fromWhere) {
                case 1://我的积分
                    url = TAG_MY_SCORE
                            + "access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                            + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                            + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                            + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                            + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info");
                    break;
                case 2://我的赛事
                    url = TAG_RACE_ORDER
                            + "access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                            + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                            + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                            + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                            + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                            + "&versions=" + TDeviceUtils.getVersionCode(this);
                    break;
                case 3://邀请好友
                    url = TAG_INVITE_FRIEND + "user_id=" + uuid;
                    break;
                case 4:
                    url = TAG_MY_SCORE
                            + "access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                            + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                            + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                            + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                            + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info");
                    break;
            }
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button://返回
                // Steps back through the web history first and closes only when there is none. The
                // close button always finishes at once.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.right_button://右边按钮
                if (fromWhere == 1) {
                    ToggleActivityUtils.toShopWebActivity(this);
                } else if (fromWhere == 4) {
                    ToggleActivityUtils.toCommonWebviewActivity(this, 10);
                }
                break;
            case R.id.help_button:
                ToggleActivityUtils.toCommonWebviewActivity(this, 10);
                break;
            case R.id.get_money_text:
                if (boundWx) {
                    // Shows the balance in units of a hundred. For example, myAmounts 1250 shows
                    // as 12.5 and 0 shows as 0. The last argument tells the dialog whether to
                    // withdraw (1) or to open account settings (2).
                    showPromptDialog("您的" + (myAmounts != 0 ? (myAmounts / 100f) : 0) + "元账户余额将在一个工作日内转\n入您绑定过的微信账户中", "提现", 1);
                } else {
                    showPromptDialog("提现需要绑定您的微信账户", "去绑定", 2);
                }
                break;
        }
    }

    /**
     * Any click closes the dialog first. Only the confirm button acts: action 1 asks the presenter
     * to clear the amount, and any other value opens account settings.
     */
    private void showPromptDialog(String prompt, String clickContent, final int action) {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    if (action == 1) {
                        presenter.clearAmount();
                    } else {
                        ToggleActivityUtils.toAccountSafeActivity(SelfPointWBActivity.this);
                    }
                }
            }
        }, this, view, prompt, getResources().getString(R.string.cancel), clickContent);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showContent(ShareContentModel.DataBean shareData) {
        if (shareData != null) {
            this.shareData = shareData;
        }
    }

    /**
     * 调用支付宝支付
     */
    public void aliPay(final String payInfo) {
        // Marks the payment as started here (6). Both event handlers below act only while this
        // marker is set, and the WeChat path sets the same value.
        SaveModelToSP.savePayFromWhere(6);

        // payV2 blocks until the user finishes paying, so it runs on its own thread and passes its
        // result map back through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SelfPointWBActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(SelfPointWBActivity.this, "支付成功");
                        HermesEventBus.getDefault().post(new WXPaySuccessEveBus(true));
                    } else {
                        ToastUtils.show(SelfPointWBActivity.this, "支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * Registers the app id taken from the link before sending the request, and copies each request
     * field from its lowercase query key. The outcome comes back later as a bus event, not as a
     * return value.
     */
    private void payWithWeixin(Map<String, String> payParams) {
        SaveModelToSP.savePayFromWhere(6);
        eventOrderId = Integer.parseInt(payParams.get("event_order_id"));
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(payParams.get("appid"));

        PayReq payReq = new PayReq();
        payReq.appId = payParams.get("appid");
        payReq.partnerId = payParams.get("partnerid");
        payReq.prepayId = payParams.get("prepayid");
        payReq.nonceStr = payParams.get("noncestr");
        payReq.timeStamp = payParams.get("timestamp");
        payReq.packageValue = payParams.get("package");
        payReq.sign = payParams.get("sign");
        wxApi.sendReq(payReq);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus event) {
        if (event.isSuccess && SaveModelToSP.getPayFromWhere() == 6) {
            String url = TAG_WXP_SUCCESS_URL
                    + "access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&event_order_id=" + eventOrderId
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus event) {
        if (event.isFail && SaveModelToSP.getPayFromWhere() == 6) {
            showKnowDialog("支付失败了，请重试~");
        }
    }

    @Subscribe
    public void onEvent(Boolean isOk) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WithdrawSuccessEveBus event) {
        if (event.isSuccess && webView != null) {
            String url = TAG_MY_SCORE
                    + "access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info");
            webView.loadUrl(url);
            if (getMoneyText != null) {
                getMoneyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a one-button dialog. Any click only dismisses it, and the know button takes no further
     * action.
     */
    private void showKnowDialog(String prompt) {
        View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                if (v.getId() == R.id.know_button) {

                }
            }
        }, this, view, prompt, getResources().getString(R.string.know));
    }

    @Override
    protected void onDestroy() {
        HermesEventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

}
