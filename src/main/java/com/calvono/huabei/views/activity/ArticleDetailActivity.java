/*
 * Shows one web page in a WebView whose URL and title come from the launching Intent. onCreate
 * inflates the layout, binds views, then initData reads the extras, sets the title and back/close
 * handlers, and may ask a care presenter for details. init then loads the page if the network is
 * up and installs a chrome client and a page client. The chrome client swaps the WebView with a
 * page-provided full-screen view and back, tracking it in the customView and customViewCallback
 * fields. onDestroy destroys the WebView and unbinds the views.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class ArticleDetailActivity extends BaseActivity{

    /**
     * Intent extra keys that initData reads; callers must use these exact strings.
     */
    public static final String TAG_LOAD_URL = "ArticleDetailActivity.tag_load_url";
    public static final String TAG_ARTICLE_NAME = "ArticleDetailActivity.tag_article_name";
    public static final String TAG_FROM_WHERE = "ArticleDetailActivity.tag_from_where";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    private String articleName;
    private String articleUrl;
    private Presenter_CareAndUnCare carePresenter;
    /**
     * Read from TAG_FROM_WHERE and defaults to 0 when absent, which selects the fixed-title branch
     * in initData.
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.inject(this);
        // Must come before init, which uses the articleUrl and articleName read here.
        initData();
        init();
    }

    /**
     * Hold the page's full-screen view and its callback while it is shown; both are null
     * otherwise.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView = null;
    private void init() {
        // Offline, the WebView is hidden and no URL is requested, but the settings and clients
        // below are still installed.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(articleUrl);
        } else {
            webView.setVisibility(View.GONE);
        }

        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // a custom view is already shown: decline the new one and keep the current one
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The custom view takes the WebView's place in the same parent, so it fills the
                // WebView's slot in the layout.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                parent.addView(view);
                customView = view;
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                if (customView != null) {
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }

                    // Remove the custom view from its container.
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    // Restores the WebView into the parent the custom view just left.
                    parent.addView(webView);

                    customView = null;
                    // Runs a script on the page that pauses the element with id "video".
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
                // Every link is handled here, because returning true stops the WebView's default
                // navigation. The URL is loaded in this view only if it contains one of the listed
                // hosts or about:blank, or if articleName is non-empty. For example, with no
                // article name, a link to another host does nothing.
                if (url.contains("://mp.weixin.qq.com") || url.contains("://video.qq.com") ||
                        url.contains("://v.qq.com") || url.contains("about:blank") ||
                        (articleName != null && !articleName.equals(""))
                ) { //处理微信公众号衔接和腾讯视频衔接问题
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
                // Cancelling refuses to load any page whose certificate check failed.
                handler.cancel();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        articleUrl = intent.getStringExtra(TAG_LOAD_URL);
        articleName = intent.getStringExtra(TAG_ARTICLE_NAME);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);

        // From-where 0 shows a fixed title and asks the presenter for details by articleName,
        // which may be null. Any other value shows the article name as the title, but only when it
        // is non-empty.
        if (fromWhere == 0) {
            themeNameText.setText("文章");
            // The presenter is created only once per activity.
            if (carePresenter == null) {
                carePresenter = new Presenter_CareAndUnCare(this);
            }
            carePresenter.getDynamicDetail(articleName);

        } else {
            if (articleName != null && !articleName.equals("")) {
                themeNameText.setText(articleName);
            }
        }
        // Both buttons simply finish the activity.
        closeButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the injected fields are nulled
        // last.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
