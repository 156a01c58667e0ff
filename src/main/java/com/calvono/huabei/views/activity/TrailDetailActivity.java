/*
 * Displays a trail's detail page in a WebView and lets the user share it. In init, onCreate sets
 * up the header and the WebView, with JavaScript on, custom link handling and SSL errors
 * cancelled. loadTrailData then reads the URLs, trail id and start time from the intent, loads the
 * page when a network is up, and asks Presenter_Share for share content. The presenter answers
 * through showContent, which stores what the share button needs; until then the button does
 * nothing. Back first walks the WebView's history before leaving the screen.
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class TrailDetailActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent {

    /**
     * Extra keys the launching code must use. The detail URL gets "&versions=" appended, so it
     * must already contain a query string.
     */
    public static final String TAG_TRAIL_DETAIL_URL = "TrailDetailActivity.tag_trail_detail_url";
    public static final String TAG_TRAIL_SHARE_URL = "TrailDetailActivity.tag_trail_share_url";
    public static final String TAG_TRAIL_ID = "TrailDetailActivity.tag_trail_id";
    public static final String TAG_TRAIL_START_TIME = "TrailDetailActivity.tag_trail_start_time";

    @InjectView(R.id.trail_detail_layout)
    RelativeLayout trailDetailLayout;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private String detailUrl;
    private Presenter_Share sharePresenter;
    private String shareUrl;
    private ShareContentModel.DataBean shareContent;
    private String trailId;
    /**
     * Multiplied by 1000 before formatting, so the extra holds seconds; 0 means no start time was
     * passed.
     */
    private long startTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_detail);
        ButterKnife.inject(this);
        init();
        loadTrailData();
    }

    private void init() {
        themeNameText.setText(R.string.trail_detail);
        rightButton.setImageResource(R.drawable.share_new);

        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Custom huabeih5 links open native screens instead of loading. Because every URL
                // returns true, the WebView never navigates on its own, and ordinary links are
                // reloaded explicitly in the last branch.
                if (url.startsWith("huabeih5://snowpark_two/")) {
                    // The resort id is the 36 characters right after the prefix; any text after
                    // them is ignored.
                    String resortId = url.substring("huabeih5://snowpark_two/".length(), "huabeih5://snowpark_two/".length() + 36);
                    ToggleActivityUtils.toSnowResortDetailActivity(TrailDetailActivity.this, resortId);
                } else if (url.startsWith("huabeih5://h5_topersonal/")) {
                    // Everything after the prefix is taken as the user id.
                    String userId = url.substring("huabeih5://h5_topersonal/".length(), url.length());
                    ToggleActivityUtils.toPersonalCenterActivity(TrailDetailActivity.this, userId);
                } else if (url.startsWith("huabeih5://belong_snowpark/")) {
                    // links to the owning snow park are swallowed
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
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any SSL error stops the load rather than proceeding.
                handler.cancel();
            }
        });

        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void loadTrailData() {
        Intent intent = getIntent();
        detailUrl = intent.getStringExtra(TAG_TRAIL_DETAIL_URL);
        shareUrl = intent.getStringExtra(TAG_TRAIL_SHARE_URL);
        trailId = intent.getStringExtra(TAG_TRAIL_ID);
        startTime = intent.getLongExtra(TAG_TRAIL_START_TIME, 0);

        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }

        // Offline, the page is hidden and never loaded, but share content is still requested
        // below.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(detailUrl + "&versions=" + TDeviceUtils.getVersionCode(this));
        } else {
            webView.setVisibility(View.GONE);
        }

        // With a start time, content is requested by the formatted date and the logged-in user's
        // uuid with code 23, and nothing is requested if no one is logged in. Without a start
        // time, it is requested by trail id with code 5.
        if (startTime != 0) {
            String timeStr = DateUtil.formatDateLong(startTime * 1000, DateUtil.FORMAT_SHORT);
            PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
            if (userBean != null) {
                sharePresenter.getContent(timeStr, userBean.getUuid(), 23);
            }
        } else {
            sharePresenter.getContent(trailId, null, 5);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                // Ignored until showContent has stored data. The link shared is the share URL from
                // the intent, not the page URL.
                if (shareContent != null) {
                    ShareUtils.shareOption(trailDetailLayout, this, shareContent.getTitle(), shareContent.getDesc(),
                            shareUrl, shareContent.getIcon_url().getX300(), shareContent.getDownload_url());
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Handled on key-up. Back steps through the page history first and passes to the
                // activity only when there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                } else {
                    handled = super.onKeyUp(keyCode, event);
                }
                break;
            default:
                handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }

    @Override
    public void showContent(ShareContentModel.DataBean data) {
        // A null result keeps any earlier content.
        if (data != null) {
            shareContent = data;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before ButterKnife.reset nulls the
        // field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
