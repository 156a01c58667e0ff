/*
 * Shows an upload-rules page in a WebView and, once the page has loaded, offers an agree button
 * that opens one of two upload screens. The intent's TAG_FROM_WHERE value decides which one. It
 * defaults to 0 when absent, which takes the non-1 branch. The activity registers on
 * HermesEventBus and finishes itself when an ApplyUploadOkEveBus reports success, so the notice
 * does not stay behind after an upload.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ApplyUploadOkEveBus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ApplyNoticeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;

    @InjectView(R.id.agree_button)
    Button agreeButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;



    private int fromWhere;        // 1: 手机端上传， 1 以外都是电脑端上传

    public static final String TAG_FROM_WHERE = "ApplyNoticeActivity.tag_from_where";

    public static final String TAG_APPLY_UPLOAD_HELP = "http://api.service.example/upload_notice";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_notice);
        ButterKnife.inject(this);

        HermesEventBus.getDefault().register(this);

        init();
        bindListeners();
    }

    private void init() {
        Intent data = getIntent();
        fromWhere = data.getIntExtra(TAG_FROM_WHERE, 0);

        themeNameText.setText("申请上传权限须知");



        // All settings and the client are applied before any load, so the first page already uses
        // them.
        webView.getSettings().setDefaultTextEncodingName("utf8");

        // 设置支持javaScript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        // The client ties agreeButton to page loading. It is hidden when any page starts and shown
        // when it finishes, so the user cannot agree while a page is still loading.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                if(agreeButton != null) {
                    agreeButton.setVisibility(View.GONE);
                }
            }

            // 链接在当前 WebView 内打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true tells the WebView the app has handled the URL, so the link is
                // loaded only by this call.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                if(agreeButton != null) {
                    agreeButton.setVisibility(View.VISIBLE);
                }
            }

            // Cancelling aborts the load on any certificate error instead of proceeding with it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Without a connection nothing is loaded and the WebView is hidden, so the page callbacks
        // never run and agreeButton keeps whatever visibility the layout gives it.
        if(NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(TAG_APPLY_UPLOAD_HELP);
        } else {
            webView.setVisibility(View.GONE);
        }




    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;

            case R.id.agree_button:
                if(fromWhere == 1) {
                    ToggleActivityUtils.toApplyUploadActivity(this);
                } else {
                    ToggleActivityUtils.toComputerPictureUploadActivity(this);
                }
                break;
        }
    }

    /**
     * Back first walks the WebView's history, one page per press, and returns true when the press
     * was spent that way. Only when no history is left does the base handling run, which normally
     * closes the screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean defaultRet = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        } else {
            defaultRet = super.onKeyUp(keyCode, event);
        }
        return defaultRet;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyUploadOkEveBus eventBus) {
        if(eventBus.isSuccess) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Boolean isLogined) {

    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before ButterKnife.reset nulls the field, because after reset
        // there would be no reference left to destroy.
        if(webView != null) {
            webView.destroy();
        }

        super.onDestroy();
        ButterKnife.reset(this);

        HermesEventBus.getDefault().unregister(this);
    }
}
