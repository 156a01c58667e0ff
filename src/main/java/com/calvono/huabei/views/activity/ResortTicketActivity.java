/*
 * Shows a ticket-shop web page in a WebView and connects that page to native payment, dialing,
 * sharing and navigation. initView builds the start URL from saved session values and the
 * fromWhere extra. The WebViewClient set in init intercepts custom-scheme links, and payment links
 * are parsed into a parameter map for the Alipay SDK on a worker thread or for the WeChat SDK.
 * Payment outcomes come back as HermesEventBus events, which set payFinished and load the order
 * detail page for orderId. payFinished and fromWhere then decide the back action and the title
 * shown after each page load.
 */
package com.calvono.huabei.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CustomWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Implements Inter_ShareContent so that Presenter_Share can hand share data back through
 * showContent.
 */
@MLinkRouter(keys = "SnowTicketKey")
public class ResortTicketActivity extends BaseActivity implements Inter_ShareContent {
    /**
     * Intent extra keys read by initView; TAG_ORDER_ID is read only when TAG_FROM_WHERE is 2.
     */
    public static final String TAG_FROM_WHERE = "ResortTicketActivity.tag_from_where";
    public static final String TAG_ORDER_ID = "ResortTicketActivity.tag_order_id";

    /**
     * Message.what value that routes the Alipay result from the worker thread to payHandler.
     */
    private static final int ALI_PAY_MSG = 1;
    public static final String TICKET_LIST_URL = "https://api.ticketshop.example/h5/snow_ticket#/snow_ticket_lists";
    /**
     * Prefix of the order detail page; each payment event handler appends orderId and the session
     * parameters to it.
     */
    public static final String TAG_WXP_SUCCESS_URL = "https://api.ticketshop.example/h5/snow_ticket#/order_details?orderID=";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.webView)
    CustomWebview webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;//进度条
    @InjectView(R.id.race_detail_layout)
    RelativeLayout raceDetailLayout;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    /**
     * Start URL built by initView; the url parameter of shouldOverrideUrlLoading shadows this
     * field inside that method.
     */
    private String url;

    /**
     * Query parameters of the last intercepted payment link, rebuilt from a fresh map for each
     * link.
     */
    private Map<String , String> payParams;
    private IWXAPI wxApi;
    /**
     * Set from the intent, from an Alipay link or from a WeChat link, and read by every payment
     * event handler to build the result URL.
     */
    private int orderId;    //雪票订单id
    private ShareContentModel.DataBean shareData;    //分享内容信息

    /**
     * Set by the three payment event handlers; once true, the back button and the back key close
     * the activity instead of stepping back in the WebView history.
     */
    private boolean payFinished;
    private Presenter_Share sharePresenter;
    // 页面来源，2 为订单详情
    private int fromWhere;

    /**
     * Created during construction on the main thread, so handleMessage runs there and can show
     * toasts; it reacts only to ALI_PAY_MSG.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_MSG:
                    // msg.obj is the map returned by PayTask.payV2 in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(ResortTicketActivity.this, "支付成功");
                        HermesEventBus.getDefault().post(new WXPaySuccessEveBus(true));
                    } else {
                        ToastUtils.show(ResortTicketActivity.this, "支付失败");
                        HermesEventBus.getDefault().post(new WXPaySuccessEveBus(true));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race_detail);
        // Views must be bound before init and initView touch them, and the bus must be registered
        // before any payment starts so that result events reach this instance.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        initView();
    }

    private void init() {
        // 设置编码
        webView.getSettings().setDefaultTextEncodingName("utf8");
        // JavaScript is turned on for the loaded pages, and scripts may also open windows without
        // a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Every branch of shouldOverrideUrlLoading returns true, so the WebView never navigates on
        // its own. Ordinary links are loaded again through loadUrl in the last branch.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String uri, Bitmap favicon) {
                super.onPageStarted(view, uri, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("huabei://alipay")) {
                    String substring = url.substring(url.indexOf("?") + 1, url.length());
                    String[] strings = substring.split("&");
                    payParams = new HashMap<>();
                    if (strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            payParams.put(strings[i].substring(0, strings[i].indexOf("=")), strings[i].substring(strings[i].indexOf("=") + 1, strings[i].length()));
                        }
                    }
                    orderId = Integer.parseInt(payParams.get("orderID"));
                    // orderID is removed so it is not part of the string handed to aliPay.
                    payParams.remove("orderID");
                    String payInfo = StringUtils.transMapToString(payParams);
                    aliPay(payInfo);
                } else if (url.contains("huabei://weixin_pay")){
                    // WeChat link: parsed the same way, but orderID stays in the map because
                    // weixinPay reads it from there.
                    String substring = url.substring(url.indexOf("?") + 1, url.length());
                    String[] strings = substring.split("&");
                    payParams = new HashMap<>();
                    if (strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            payParams.put(strings[i].substring(0, strings[i].indexOf("=")), strings[i].substring(strings[i].indexOf("=") + 1, strings[i].length()));
                        }
                    }
                    weixinPay(payParams);
                }else if (url.startsWith("huabeih5://ringup/")) {//如果是拨打电话
                    String phoneStr = url.substring("huabeih5://ringup/".length(), url.length());
                    //调用系统拨号盘拨号
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_DIAL);
                    it.setData(Uri.parse("tel:" + phoneStr));
                    startActivity(it);
                } else if (url.startsWith("huabei://return_order")) {//返回键
                    // This calls the overridden finish below, which clears the window's views
                    // first.
                    finish();
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // mIsViewDestroyed comes from BaseActivity; while it is set, the views are left
                // untouched.
                if (!mIsViewDestroyed) {
                    // For fromWhere 2, the title and right button keep the values that initView
                    // set.
                    if (fromWhere != 2) {
                        // The title is chosen by a substring of the loaded URL, so the hash route
                        // decides it. A route that matches none of the three hides the share
                        // button and keeps the previous title.
                        if (url.contains("snow_ticket_lists")) {
                            rightButton.setVisibility(View.VISIBLE);
                            themeNameText.setText("雪票");
                        } else if (url.contains("submit_order")) {
                            rightButton.setVisibility(View.GONE);
                            themeNameText.setText("提交订单");
                        } else {
                            rightButton.setVisibility(View.GONE);
                            if (url.contains("order_details")) {
                                themeNameText.setText("订单详情");
                            }
                        }
                    }
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of proceeding with it.
                handler.cancel();
            }
        });
    }

    private void initView() {

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which selects the ticket list branch.
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        if (fromWhere == 2) {
            // An absent order id becomes 0 and goes into the URL unchanged.
            orderId = intent.getIntExtra(TAG_ORDER_ID, 0);
            //订单详情页面
            url = "https://api.ticketshop.example/h5/snow_ticket#/order_details?orderID=" + orderId
                    + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            themeNameText.setText("订单详情");
            rightButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }else {
            // Session values saved in preferences are appended as query parameters, together with
            // the app version code.
            url = "https://api.ticketshop.example/h5/snow_ticket#/snow_ticket_lists"
                    + "?access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            themeNameText.setText("雪票");
            // Only this branch sets the share icon; onPageFinished shows or hides the button as
            // pages load.
            rightButton.setImageResource(R.drawable.share_new);
            closeButton.setVisibility(View.VISIBLE);
        }
        if (sharePresenter == null) {
            // The presenter gets this activity as its Inter_ShareContent callback, and its result
            // arrives in showContent.
            sharePresenter = new Presenter_Share(this, this);
        }
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in web history until a payment has finished or no history remains;
                // after that the activity closes.
                if (webView.canGoBack() && !payFinished) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until showContent has stored data. The shared link points
                // at the list page marked from_share=1, not at the current page.
                if (shareData != null)
                    ShareUtils.shareOption(raceDetailLayout, ResortTicketActivity.this, shareData.getTitle(), shareData.getDesc(), "http://api.ticketshop.example/h5/snow_ticket#/snow_ticket_lists?from_share=1&" +
                                    "versions=" + TDeviceUtils.getVersionCode(ResortTicketActivity.this),
                            shareData.getIcon_url().getX300(),
                            shareData.getDownload_url());
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //是否有网络
        if (NetWorkUtils.isNetworkConnected()) {
            // Without a network the WebView is hidden and no page is loaded, but share content is
            // still requested below.
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
        sharePresenter.getContent(null, null , 31);

    }

    /**
     * PayTask.payV2 blocks until the payment ends, so it runs on a new thread. Its result map is
     * posted to payHandler, which handles it on the main thread.
     */
    public void aliPay(final String payInfo) {

        // The payment event handlers act only while the saved pay source is 3, so it is saved
        // before the SDK is called.
        SaveModelToSP.savePayFromWhere(3);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ResortTicketActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                // msg.obj carries the raw result map that payHandler wraps in PayResult.
                Message msg = new Message();
                msg.what = ALI_PAY_MSG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void weixinPay(Map<String , String> payParams) {

        SaveModelToSP.savePayFromWhere(3);
        // Reads the keys orderID, appid, partnerid, prepayid, noncestr, timestamp, package and
        // sign from the parsed link. A missing orderID makes parseInt throw before any request is
        // sent.
        orderId = Integer.parseInt(payParams.get("orderID"));
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The app is registered with the appid from the link before the request is sent. The
        // result does not return here; it arrives through the WXPay events on the bus.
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Same rule as the left back button; other keys, and a back press with no usable
            // history, go to the default handling.
            if (webView.canGoBack() && !payFinished) {
                webView.goBack();
                flag = true;
            } else {
                flag = super.onKeyUp(keyCode, event);
            }
        } else {
            flag = super.onKeyUp(keyCode, event);
        }
        return flag;
    }

    @Subscribe
    public void onEvent(Boolean isSuccess) {
    }

    /**
     * Runs on the main thread because it loads a page into the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus eveBus) {
        // Acts only while the saved pay source is 3, the value that aliPay and weixinPay store.
        if (eveBus.isSuccess && SaveModelToSP.getPayFromWhere() == 3) {
            payFinished = true;
            // The result page is the order detail for orderId, with the id passed again as
            // event_order_id. For example, orderId 12 gives
            // ...orderID=12&access-token=...&event_order_id=12&versions=....
            String url = TAG_WXP_SUCCESS_URL + orderId
                    + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&event_order_id=" + orderId
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            webView.loadUrl(url);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus eveBus) {
        // Same outcome as the success handler: payFinished is set and the order detail page for
        // orderId is loaded.
        if (eveBus.isFail && SaveModelToSP.getPayFromWhere() == 3) {
            payFinished = true;
            String url = TAG_WXP_SUCCESS_URL + orderId
                    + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&event_order_id=" + orderId
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus eveBus) {
        // A cancelled payment also leads to the order detail page and stops back navigation
        // through web history.
        if (eveBus.isCancel && SaveModelToSP.getPayFromWhere() == 3) {
            payFinished = true;
            String url = TAG_WXP_SUCCESS_URL + orderId
                    + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                    + "&event_order_id=" + orderId
                    + "&versions=" + TDeviceUtils.getVersionCode(this);
            webView.loadUrl(url);
        }

    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // A null result keeps any share data stored earlier.
        if (dataBean != null) {
            this.shareData = dataBean;
        }
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        // The window's whole view tree, including the WebView, is removed before the normal finish
        // runs.
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed while the field still holds it, because ButterKnife.reset
            // below sets the field to null.
            webView.destroy();
        }
        super.onDestroy();
        // reset sets every bound view field to null, so no view may be used after this call.
        ButterKnife.reset(this);
        // Matches the register call in onCreate, so bus events no longer reach this destroyed
        // instance.
        HermesEventBus.getDefault().unregister(this);
    }
}
