/*
 * Shows a challenge's web page inside a WebView, taking the address from the intent extra named by
 * TAG_DETAIL_URL. onCreate binds the views, configures the WebView and its client, and then loads
 * the URL only when the network is connected. Links open in the same WebView, so both the back
 * button and the hardware back key first step back through its history and close the screen only
 * when there is none. The close button always finishes. onDestroy destroys the WebView before the
 * view fields are reset.
 */
package com.calvono.huabei.views.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 挑战详情网页
 */
public class ChallengeDetailActivity extends BaseActivity {

    /**
     * Intent extra key holding the page address that init reads.
     */
    public final static String TAG_DETAIL_URL = "ChallengeDetailActivity.tag_detail_url";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.close_button)
    ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_detail);
        ButterKnife.inject(this);
        // initWebView must run before init so the settings and client are in place
        // before loadUrl.
        initWebView();
        init();
    }

    private void init() {
        // The URL comes only from the launching intent.
        String url = getIntent().getStringExtra(TAG_DETAIL_URL);

        themeNameText.setText("挑战详情");
        closeButton.setVisibility(View.VISIBLE);
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
        if (userLogined != null) {
            userLogined.getUuid();
        }

        // When offline, nothing is loaded and the WebView keeps the visibility the layout gives
        // it.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        // These calls change the WebView's own settings object, so they apply to every page this
        // WebView loads.
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许JS自动打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置插件是否已启用，如“Flash”或其他插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 以概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same WebView and returns true, so the system
                // does not hand the link to another app.
                view.getSettings().setJavaScriptEnabled(true);
                // 在当前WebView中打开链接
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Calling cancel stops the load of a page that has a certificate error instead of
                // going on.
                handler.cancel();
            }
        });
    }

    @OnClick({R.id.left_back_button,R.id.close_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                // Back walks the WebView's history first. For example, after following two links,
                // it takes two presses to return to the first page and a third to close.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.close_button://关闭
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean sign = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:	//监听到返回键,如果webview有上一页则返回上一页,如果没有则返回
                if (webView.canGoBack()) {
                    webView.goBack();
                    sign = true;
                } else {
                    // When there is no history, the key falls through to the Activity's default
                    // handling.
                    sign = super.onKeyUp(keyCode, event);
                }
                break;
            default:
                sign = super.onKeyUp(keyCode, event);
        }
        return sign;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed while the field is still set, before ButterKnife.reset
            // nulls it.
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
