/*
 * Shows an event's detail page from the H5 events site in a web view and handles the custom-scheme
 * links it triggers: Alipay and WeChat Pay requests, dial links, and a return link that closes the
 * screen. The page URL is built once from the event id and uuid extras, the stored request
 * credentials and the app version code. reload() loads it whenever the network is up. Payment
 * outcomes arrive from the Alipay thread through payHandler, or from WeChat Pay as bus events, and
 * each leads to a reload. Share content is fetched by Presenter_Share and used by the share
 * button.
 */
package com.calvono.huabei.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import com.calvono.huabei.views.fragment.RaceFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * An event's H5 detail page: sign-up with Alipay or WeChat Pay, phone links, share. Expects the
 * event id and uuid extras.
 */
public class RaceDetailActivity extends BaseActivity implements Inter_ShareContent {
    /**
     * Intent extra keys. A missing id becomes 0 and a missing uuid becomes null.
     */
    public static final String TAG_RACE_ID = "RaceDetailActivity.tag_race_id";
    public static final String TAG_RACE_UUID = "RaceDetailActivity.tag_race_uuid";
    /** The events H5 app's detail page, next to the list page RaceFragment loads. */
    public static final String TAG_RACE_DETAIL_URL = RaceFragment.TAG_RACE_URL.replace("index.html", "detail.html");

    /**
     * The what code the Alipay worker thread uses when posting its result to payHandler.
     */
    private static final int ALI_PAY_MSG = 1;
    /** SaveModelToSP pay source of this screen. */
    private static final int PAY_FROM_RACE = 1;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.webView)
    CustomWebview webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.race_detail_layout)
    RelativeLayout raceDetailLayout;
    @InjectView(R.id.close_button)
    ImageButton closeButton;

    private int raceId;
    private String raceUuid;
    private String url;
    private ShareContentModel.DataBean shareData;
    private Presenter_Share sharePresenter;

    /**
     * Built during activity construction on the main thread, so it runs on the main looper. It
     * receives the Alipay result from the worker thread in aliPay and skips the toast and reload
     * once the views are destroyed.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY_MSG && !mIsViewDestroyed) {
                // msg.obj is the Map that PayTask.payV2 returned.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 9000 means paid.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.show(RaceDetailActivity.this, "支付成功");
                } else {
                    ToastUtils.show(RaceDetailActivity.this, "支付失败");
                }
                reload();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race_detail);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        raceId = getIntent().getIntExtra(TAG_RACE_ID, 0);
        raceUuid = getIntent().getStringExtra(TAG_RACE_UUID);
        initWebView();
        initView();
    }

    private void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("utf8");
        // JavaScript must be on for the H5 page and its scheme links to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            // Every URL is handled here and true is returned, so the web view never navigates on
            // its own. Pay, dial and return links become native actions, and any other link is
            // loaded into this same web view. The pay links match anywhere in the URL, while dial
            // and return links must be at the start.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("huabei://alipay")) {
                    // The Alipay order string is rebuilt as k=v pairs joined by & from the link's
                    // query parameters.
                    aliPay(StringUtils.transMapToString(parseParams(url)));
                } else if (url.contains("huabei://weixin_pay")) {
                    weixinPay(parseParams(url));
                } else if (url.startsWith("huabeih5://ringup/")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + url.substring("huabeih5://ringup/".length())));
                    startActivity(intent);
                } else if (url.startsWith("huabei://return_order")) {
                    finish();
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page can finish loading after the activity is torn down, so views are touched
                // only while mIsViewDestroyed is false.
                if (!mIsViewDestroyed) {
                    progressBar.setVisibility(View.GONE);
                    if (view.getTitle() != null) {
                        themeNameText.setText(view.getTitle());
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not loaded.
                handler.cancel();
            }
        });
    }

    private void initView() {
        // For example, event 7 with uuid abc gives the detail URL followed by
        // event_id=7&event_uuid=abc, then the five stored credentials and versions set to the
        // version code. A credential never stored is appended as the text null.
        url = TAG_RACE_DETAIL_URL + "event_id=" + raceId + "&event_uuid=" + raceUuid
                + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info")
                + "&client=" + PreferencesUtils.getString(this, "save_request_client_info")
                + "&expiry=" + PreferencesUtils.getString(this, "save_request_expiry_info")
                + "&token-type=" + PreferencesUtils.getString(this, "save_request_token_type_info")
                + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info")
                + "&versions=" + TDeviceUtils.getVersionCode(this);
        themeNameText.setText("活动详情");
        rightButton.setImageResource(R.drawable.share_new);
        closeButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the web history first and closes the screen only at its
                // start; the close button always closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing until showContent has delivered data. The shared link leaves
                // out the credentials and adds from_share=1.
                if (shareData != null)
                    ShareUtils.shareOption(raceDetailLayout, RaceDetailActivity.this, shareData.getTitle(), shareData.getDesc(),
                            TAG_RACE_DETAIL_URL + "event_id=" + raceId + "&event_uuid=" + raceUuid + "&from_share=1",
                            shareData.getIcon_url().getX300(), shareData.getDownload_url());
            }
        });
        sharePresenter = new Presenter_Share(this, this);
        // Requests share content for this event; the answer comes back through showContent.
        sharePresenter.getContent(String.valueOf(raceId), null, 4);
        reload();
    }

    private void reload() {
        // Without a network, the web view is hidden and a hint is shown. A later reload, such as
        // after a payment, tries again.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    /**
     * "scheme://x?a=1&b=2" → {a=1, b=2}
     */
    private Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        for (String pair : url.substring(url.indexOf("?") + 1).split("&")) {
            int index = pair.indexOf("=");
            if (index > 0) {
                params.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return params;
    }

    private void aliPay(final String payInfo) {
        // Records this screen as the payment source first, so the WeChat Pay result handlers below
        // can tell this screen's payments from others.
        SaveModelToSP.savePayFromWhere(PAY_FROM_RACE);
        // payV2 blocks until the Alipay flow ends, so it runs on a separate thread and posts its
        // result back to the main thread through payHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(RaceDetailActivity.this).payV2(payInfo, true);
                Message msg = new Message();
                msg.what = ALI_PAY_MSG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    private void weixinPay(Map<String, String> payParams) {
        SaveModelToSP.savePayFromWhere(PAY_FROM_RACE);
        // The app is registered with the appid taken from the page's link, and each link field is
        // copied onto the matching PayReq field. No result comes back here; this screen reacts to
        // the success, failure and cancel bus events below.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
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

    /**
     * All three WeChat Pay outcomes only reload the page, and only when the stored pay source is
     * this screen, so payments started from other screens are ignored. ThreadMode.MAIN delivers
     * them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus eveBus) {
        if (SaveModelToSP.getPayFromWhere() == PAY_FROM_RACE && !mIsViewDestroyed) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus eveBus) {
        if (SaveModelToSP.getPayFromWhere() == PAY_FROM_RACE && !mIsViewDestroyed) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayCancelEveBus eveBus) {
        if (SaveModelToSP.getPayFromWhere() == PAY_FROM_RACE && !mIsViewDestroyed) {
            reload();
        }
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // A null result keeps any earlier share data.
        if (dataBean != null) {
            shareData = dataBean;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handling key-up lets the hardware back key walk through web history before default back
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class runs and before ButterKnife clears the
        // field. Unregistering from the bus stops further pay events from reaching this instance.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
