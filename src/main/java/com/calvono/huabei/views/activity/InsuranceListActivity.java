package com.calvono.huabei.views.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 保险列表 Activity
 */
public class InsuranceListActivity extends BaseActivity implements Inter_ShareContent {

    /**
     * Base of the list page. initContent appends ?us=android and the login query to it, and
     * showContent appends ?from_share=1 for the shared link.
     */
    public static final String TAG_INSURANCE_LIST_URL = "https://api.skiapp.example/h5/insurance";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.insurance_list_layout)
    RelativeLayout insuranceListLayout;


    /**
     * Both are set while the page shows a full-screen view and are null otherwise.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView=null;

    private Presenter_Share sharePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, and init before initContent, so the
        // clients are installed before the first load.
        setContentView(R.layout.activity_insurance_list);
        ButterKnife.inject(this);
        init();
        initContent();
    }

    /**
     * 初始化 WebView 的设置与回调
     */
    private void init() {
        webView.getSettings().setDefaultTextEncodingName("utf8");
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

                if (url.startsWith("huabeih5://need_client_redirect/")) {
                    String detailUrl=url.substring("huabeih5://need_client_redirect/".length(),url.length());
                    ToggleActivityUtils.toInsuranceDetailActivity(InsuranceListActivity.this,detailUrl);
                }else {
                    // Other URLs are loaded in this WebView without extra headers. True is
                    // returned in both cases, so the WebView does not load the original request
                    // itself.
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
                // Any SSL error cancels the load.
                handler.cancel();
            }
        });
    }

    private void initContent() {
        themeNameText.setText("滑呗定制保险");
        rightButton.setImageResource(R.drawable.share_new);

        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(InsuranceListActivity.this, this);
        }

        //页面加载失败的UI交互
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            // Example: the result reads
            // .../h5/insurance?us=android&access-token=...&client=...&expiry=...&token-type=...&uid=...&versions=
            // plus the version code. Unlike the detail screen, this load sends no Referer header.
            String listUrl = TAG_INSURANCE_LIST_URL + "?us=android" + "&access-token=" + PreferencesUtils.getString(InsuranceListActivity.this, "save_request_token_info")
                    + "&client=" + PreferencesUtils.getString(InsuranceListActivity.this, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(InsuranceListActivity.this, "save_request_expiry_info")
                    + "&token-type=" + PreferencesUtils.getString(InsuranceListActivity.this, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(InsuranceListActivity.this, "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(InsuranceListActivity.this);
            webView.loadUrl(listUrl);
        } else {
            // Without a network the WebView is hidden and nothing is loaded; the buttons are still
            // wired below.
            webView.setVisibility(View.GONE);
        }

        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No item id or instype applies here, so empty strings and 30 are passed. The
                // reply comes back through showContent.
                sharePresenter.getContent("", "", 30);
            }
        });
    }


    @Override
    public void showContent(ShareContentModel.DataBean content) {
        // Skipped for null content or once mIsViewDestroyed is set. The shared link is the same
        // whatever page the WebView currently shows.
        if (content != null) {
            if (mIsViewDestroyed) return;
            ShareUtils.shareOption(insuranceListLayout, this, content.getTitle(), content.getDesc(), InsuranceListActivity.TAG_INSURANCE_LIST_URL + "?from_share=1", content.getIcon_url().getX300(), content.getDownload_url());
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy; ButterKnife.reset afterwards sets the view
        // fields to null.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
