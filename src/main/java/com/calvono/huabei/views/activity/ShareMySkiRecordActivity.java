package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.zxinsight.mlink.annotation.MLinkRouter;

@MLinkRouter(keys = {"MidSeasonKey"})
public class ShareMySkiRecordActivity extends BaseActivity implements Inter_ShareContent {

    /**
     * 广告页面内容
     */
    public static final String TAG_BANNER_MODEL = "ShareMySkiRecordActivity.tag_banner_model";
    /**
     * 标记页面是跳转还是广告
     */
    public static final String TAG_FROM_WHERE = "ShareMySkiRecordActivity.tag_from_where";
    // The injected fields are null until ButterKnife.inject runs and become null again after
    // ButterKnife.reset.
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
    @InjectView(R.id.activity_share_my_ski_record)
    RelativeLayout activityShareMySkiRecord;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    // Ad content read from the TAG_BANNER_MODEL extra. It may be null, so every use of it in mode
    // 1 is guarded.
    private AdModel bannerModel;
    // 1 selects banner mode and 2 selects archives mode. A missing extra gives 0, which matches no
    // case, so nothing is loaded or shared.
    private int fromWhere;
    private Presenter_Share presenter;
    // Stays null when no user is logged in, which turns off both loading and sharing in mode 2.
    private String userUuid;
    // This URL ends in user_id=, so the uuid is appended directly, followed by &version_code=. It
    // differs from the base URL only by the from_share flag.
    private String archivesShareUrl = "http://api.skiapp.example/front_new/archives/archives.html?need_share=true&from_share=true&need_version_code=true&user_id=";
    private String archivesBaseUrl = "http://api.skiapp.example/front_new/archives/archives.html?need_share=true&need_version_code=true&user_id=";//需要带上version_code

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my_ski_record);
        ButterKnife.inject(this);
        // init must run before initWebView because initWebView reads fromWhere, bannerModel and
        // userUuid, which init sets.
        init();
        initWebView();
    }

    private void init() {
        Intent intent = getIntent();
        bannerModel = (AdModel) intent.getSerializableExtra(TAG_BANNER_MODEL);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE,0);
        themeNameText.setText("我的【滑呗】雪季总结");
        rightButton.setImageResource(R.drawable.share_new);
        // The close button is hidden here, so only the back button and the share button can be
        // tapped.
        closeButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        // The activity is passed for both constructor arguments. Results of getContent come back
        // through showContent.
        if (presenter == null) {
            presenter = new Presenter_Share(this,this);
        }
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
        // If there is no logged-in user, userUuid stays null.
        if (userLogined != null) {
            userUuid = userLogined.getUuid();
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf8");
        // JavaScript and script-opened windows are enabled for the page, and network images are
        // explicitly allowed to load.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        // Every navigation the page attempts goes through shouldOverrideUrlLoading below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("huabeih5://archives/")) {//分享
                    switch (fromWhere) {
                        case 1:
                            //分享广告
                            if (bannerModel != null ) {
                                // In this path the version_code decision is based on the scheme
                                // URL, whereas onClick bases it on the banner's share URL.
                                if (url.contains("need_version_code=true")) {
                                    // Appends the app version code to the banner share URL. For
                                    // example, a share URL ending in ?a=1 becomes
                                    // ?a=1&version_code=25.
                                    ShareUtils.shareOption(activityShareMySkiRecord, ShareMySkiRecordActivity.this, bannerModel.getTitle(), bannerModel.getDescription(),
                                            bannerModel.getShare_url() + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()), bannerModel.getCover().getX300(), "");
                                } else {
                                    ShareUtils.shareOption(activityShareMySkiRecord, ShareMySkiRecordActivity.this, bannerModel.getTitle(), bannerModel.getDescription(), bannerModel.getShare_url(), bannerModel.getCover().getX300(), "");
                                }
                            }
                            break;
                        case 2:
                            if (userUuid != null) {
                                // Requests content type 19 for this user. The actual share happens
                                // later, when the presenter calls showContent.
                                presenter.getContent(userUuid, null, 19);
                            }
                            break;
                    }
                } else {
                    // Ordinary links load in this same WebView. A URL containing
                    // need_version_code=true gets &version_code=<app version code> added to its
                    // end.
                    if (url.contains("need_version_code=true")) {
                        webView.loadUrl(url+"&version_code=" + TDeviceUtils.getVersionCode(getPackageName()));
                    } else {
                        webView.loadUrl(url);
                    }
                }
                // Returning true tells the WebView that the app has handled the URL. For ordinary
                // links, the loadUrl calls above do the actual loading.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page with a certificate error from loading, instead of
                // going on to show it.
                handler.cancel();
            }
        });
        // With no network the WebView is hidden and nothing is loaded. This method does not retry
        // later.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            switch (fromWhere) {
                case 1:
                    if (bannerModel != null) {
                        if (bannerModel.getUrl().contains("need_version_code=true")) {
                            webView.loadUrl(bannerModel.getUrl() + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()));
                        } else {
                            webView.loadUrl(bannerModel.getUrl());
                        }
                    }
                    break;
                case 2:
                    if (userUuid != null) {
                        // Mode 2 always appends the version code, for example user_id=abc becomes
                        // user_id=abc&version_code=25.
                        webView.loadUrl(archivesBaseUrl + userUuid + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()));//需要带上version_code
                    }
                    break;
            }
        } else {
            webView.setVisibility(View.GONE);
        }
    }


    // Also wired up by the generated injector through debounced listeners.
    @OnClick({R.id.left_back_button, R.id.close_button,R.id.right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.close_button:
                finish();
                break;
            // The share button follows the same mode split as the archives link handled in
            // shouldOverrideUrlLoading.
            case R.id.right_button:
                switch (fromWhere) {
                    case 1:
                        //分享广告
                        if (bannerModel != null) {
                            if (bannerModel.getShare_url().contains("need_version_code=true")) {
                                ShareUtils.shareOption(activityShareMySkiRecord, this, bannerModel.getTitle(), bannerModel.getDescription(),
                                        bannerModel.getShare_url() + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()), bannerModel.getCover().getX300(), "");
                            } else {
                                ShareUtils.shareOption(activityShareMySkiRecord, this, bannerModel.getTitle(), bannerModel.getDescription(),
                                        bannerModel.getShare_url(), bannerModel.getCover().getX300(), "");
                            }
                        }
                        break;
                    case 2:
                        //分享页面 获取信息回调里面分享
                        if (userUuid != null) {
                            presenter.getContent(userUuid, null, 19);
                        }
                        break;
                }

                break;
        }
    }

    // Only mode 2 calls getContent, so the share link here is always the archives share URL. For
    // example, uuid abc gives ...user_id=abc&version_code=25. The title, description, 300 size
    // icon and download URL all come from the response.
    @Override
    public void showContent(ShareContentModel.DataBean shareContentModel) {
        // The uuid check keeps the share link from ending in user_id=null.
        if (shareContentModel != null && userUuid != null) {
                ShareUtils.shareOption(activityShareMySkiRecord, this, shareContentModel.getTitle(), shareContentModel.getDesc(), archivesShareUrl + userUuid + "&version_code=" + TDeviceUtils.getVersionCode(getPackageName()),
                        shareContentModel.getIcon_url().getX300(), shareContentModel.getDownload_url());
            }

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy. ButterKnife.reset then clears the
            // injected fields.
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
