/*
 * Shows an insurance detail page in a WebView and lets the page drive native actions through
 * custom URL schemes. onCreate fills the Referer header map, init configures the WebView and
 * installs its clients, and initContent reads the page URL from the intent extra TAG_DETAIL_URL,
 * parses hbpro_id and instype from its query, appends the stored login values and loads it.
 * shouldOverrideUrlLoading intercepts navigation: it records a new instype, opens the dialer or
 * another app, or reloads the page with the Referer header. The share button asks Presenter_Share
 * for content, and showContent builds the share link from detailUrl with the latest instype
 * swapped in.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 保险详情 Activity
 */
public class InsuranceDetailActivity extends BaseActivity implements Inter_ShareContent {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.insurance_detail_layout)
    RelativeLayout insuranceDetailLayout;
    @InjectView(R.id.close_button)
    ImageButton closeButton;

    //传递保险详情的url的字段
    public static final String TAG_DETAIL_URL = "InsuranceDetailActivity.tag_detail_url";
    /**
     * 保险详情的url
     */
    private String detailUrl;

    /**
     * 保险项目的Id
     */
    private int hbproId;

    /**
     * Set together with customView while the page shows a full-screen view, and null otherwise.
     * onHideCustomView uses this callback to tell the page the view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView=null;

    //WebView请求时的Header
    private Map<String, String> headers;
    //静态变量，ReferralUrl
    public static final String INSURANCE_REFERER_URL = "http://pay.insurer.example";

    /**
     * Created once in initContent; its results arrive in showContent.
     */
    private Presenter_Share sharePresenter;

    /**
     * instypeParam is the instype pair as it appears in detailUrl, and instypeQuery is the pair
     * the page last reported; showContent swaps one for the other in the shared link. If detailUrl
     * has no instype key, instypeParam keeps instype=0, and the replace changes the link only when
     * that exact text is present.
     */
    private String instypeParam = "instype=0";
    private String instypeQuery = "";

    /**
     * Raw instype value passed to the share presenter. It is set from the intent URL and
     * overwritten whenever the page reports a new one.
     */
    private String instype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which looks the views up in this
        // layout.
        setContentView(R.layout.activity_insurance_detail);
        ButterKnife.inject(this);
        // headers must be filled before initContent, because its first load sends this map.
        headers = new HashMap<>();
        headers.put("Referer", INSURANCE_REFERER_URL);
        // init runs before initContent so that the settings and clients are in place before the
        // first loadUrl.
        init();
        initContent();
    }

    /**
     * 初始化 WebView 的设置与回调
     */
    private void init() {
        webView.getSettings().setDefaultTextEncodingName("utf8");
        // JavaScript must stay enabled for the javascript: URL that onHideCustomView loads to
        // pause the video.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        //打开网络图像资源
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    parent.removeView(webView);
                    parent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                }
            }

            @Override
            public void onHideCustomView() {
                if (customView != null) {
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(webView);
                    customView = null;
                    webView.loadUrl("javascript: document.getElementById(\"video\").pause()");
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("huabeih5://insurance/instype=")) {
                    String instypeValue = url.substring("huabeih5://insurance/instype=".length(), url.length());
                    instypeQuery = "instype=" + instypeValue;
                    instype = instypeValue;
                } else if(url.startsWith("huabeih5://ringup/")){
                    String phone= url.substring("huabeih5://ringup/".length(),url.length());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+phone));
                    startActivity(intent);
                }else if (url.startsWith("alipays://")) {
                    // If no app can handle the URL, startActivity throws and the catch returns
                    // false.
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }
                    catch (Exception e) {
                        return false;
                    }
                }
                else if(url.startsWith("weixin://wap/pay?")){
                    // An appid parameter is appended before the URL is handed to another app.
                    String newRequest=url+"&appid=YOUR_WECHAT_APP_ID";
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(newRequest));
                        startActivity(intent);
                    }
                    catch (Exception e) {
                        return false;
                    }
                }
                else if(url.startsWith("huabei://api.skiapp.example/insurance_pay_callback")){
                    // The callback URL itself is never loaded. Instead, the insurance_return page
                    // is loaded with the same stored login values and app version that initContent
                    // adds. The local headers and detailUrl shadow the fields, so the detailUrl
                    // field used for sharing stays unchanged.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer", INSURANCE_REFERER_URL);
                    String detailUrl = "https://api.skiapp.example/h5/insurance#/insurance_return"+"?access-token=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_token_info")
                            + "&client=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_client_info")
                            + "&expiry=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_expiry_info")
                            + "&token-type=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_token_type_info")
                            + "&uid=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_uid_info")
                            + "&versions=" + TDeviceUtils.getVersionCode(InsuranceDetailActivity.this);

                    webView.loadUrl(detailUrl, headers);
                } else {
                    // Any other URL is reloaded through loadUrl(url, headers). This way, links
                    // followed inside the page also carry the Referer header, which the WebView's
                    // own navigation would not add.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer", INSURANCE_REFERER_URL);
                    webView.loadUrl(url, headers);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate error is not shown.
                handler.cancel();
            }
        });
    }


    /**
     * Must run after ButterKnife.inject and init, since it uses the injected views and starts the
     * first load.
     */
    private void initContent() {
        detailUrl = getIntent().getStringExtra(TAG_DETAIL_URL);

        //从传入的url中解析参数
        if (detailUrl != null && !detailUrl.equals("")) {
            String params = detailUrl.substring(detailUrl.indexOf("?") + 1, detailUrl.length());

            String[] paramsArray = params.split("&");
            Map<String, String> map = new HashMap<>();
            if (paramsArray.length > 0) {
                for (int index = 0; index < paramsArray.length; index++) {
                    // Each pair is split at its first =, so a value may itself contain =, and a
                    // repeated key keeps its last value. The example yields {hbpro_id=12,
                    // instype=1}.
                    map.put(paramsArray[index].substring(0, paramsArray[index].indexOf("=")), paramsArray[index].substring(paramsArray[index].indexOf("=") + 1, paramsArray[index].length()));
                }
            }

            if (map != null && map.size() > 0) {
                if (map.containsKey("hbpro_id")) {
                    // hbproId stays 0 when the key is absent, and 0 turns the share button into a
                    // no-op.
                    hbproId = Integer.parseInt(map.get("hbpro_id"));
                }
                if (map.containsKey("instype")) {
                    // With the example this gives instypeParam instype=1 and instype 1, which
                    // matches the text showContent later replaces.
                    instypeParam = "instype=" + map.get("instype");
                    instype = map.get("instype");
                }
            }
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }
        themeNameText.setText("滑呗定制保险");
        rightButton.setImageResource(R.drawable.share_new);
        //页面加载失败的UI交互
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            // The login values are joined with &, which fits a detailUrl that already carries a
            // query. The result is loaded with the Referer header built in onCreate.
            String newDetailUrl = detailUrl + "&access-token=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(InsuranceDetailActivity.this, "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(InsuranceDetailActivity.this);

            webView.loadUrl(newDetailUrl, headers);
        } else {
            // Without a network the WebView is hidden and nothing is loaded; the buttons below are
            // still wired.
            webView.setVisibility(View.GONE);
        }

        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back while the page has history and then shows the close button, which
                // leaves the activity in one tap. With no history left, the activity finishes.
                if (webView.canGoBack()) {
                    webView.goBack();
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is skipped when no hbpro_id came in. Otherwise the id, the current
                // instype and 29 go to the presenter, whose reply arrives in showContent.
                if (hbproId != 0) {
                    sharePresenter.getContent("" + hbproId, instype, 29);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void showContent(ShareContentModel.DataBean content) {
        // Does nothing for null content or once mIsViewDestroyed is set, so no share UI is built
        // for a closed activity.
        if (content != null) {
            if (mIsViewDestroyed) return;
            // Example: ...?hbpro_id=12&instype=1, after the page reported instype=2, becomes
            // ...?hbpro_id=12&instype=2, and &from_share=1 is appended below. Before any report,
            // the original detailUrl is shared.
            String shareUrl = instypeQuery.equals("") ? detailUrl : detailUrl.replace(instypeParam, instypeQuery);

            ShareUtils.shareOption(insuranceDetailLayout, this, content.getTitle(), content.getDesc(), shareUrl + "&from_share=1", content.getIcon_url().getX300(), content.getDownload_url());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Treats hardware back like the left button while page history exists; otherwise the
        // default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. ButterKnife.reset comes last because it
        // sets webView and the other view fields to null.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
