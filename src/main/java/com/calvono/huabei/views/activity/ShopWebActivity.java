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
import android.widget.ProgressBar;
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
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.SharePopupWindow;

public class ShopWebActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent {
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
    private Presenter_Share presenter;
    private SharePopupWindow sharePopupWindow;
    private ShareContentModel.DataBean userProductShareContent;//购买成功分享内容
    private ShareContentModel.DataBean productDetailShareContent;//商品详情
    private String shopUrl;
    private String productId;//商品ID
    private String userProductId;//用户所有商品ID
    /**
     * Set by the last intercepted share-related link, and read by showContent to decide which kind
     * of content arrived.
     */
    private String shareUrlPrefix;//分享
    @InjectView(R.id.shop_layout)
    RelativeLayout shopLayout;
    /**
     * Ends in ? so that initViews can append the query parameters directly.
     */
    public static final String TAG_SHOP_URL = "https://api.skiapp.example/front_new/product/proindex.html?";//商城界面
    /**
     * The two share prefixes are compile-time constants, which lets showContent use them as case
     * labels in its String switch.
     */
    public static final String TAG_BUY_SUCCESS_SHARE_URL="http://api.skiapp.example/front_new/product/user_product.html?";//购买成功分享
    public static final String TAG_SHOP_DETAIL_SHARE_URL="http://api.skiapp.example/front_new/product/product_detail.html?";//商品详情分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_web);
        ButterKnife.inject(this);
        init();
        initViews();
    }

    private void init() {
        rightButton.setVisibility(View.GONE);
        if (presenter == null) {
            presenter = new Presenter_Share(this, this);
        }
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown while a page loads and hidden again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("huabeih5://product_detail/")) {//商品详情
                    rightButton.setVisibility(View.VISIBLE);
                    String substring = url.replace("//","");
                    productId = substring.substring(substring.indexOf("/") + 1, substring.length());
                    // Content type 16 is requested for product detail and 15 for purchase success.
                    // The shared prefix tells the two replies apart in showContent.
                    presenter.getContent(productId,null,16);//商品详情
                    shareUrlPrefix = TAG_SHOP_DETAIL_SHARE_URL;
                } else if (url.startsWith("huabeih5://paygoods_success/")) {
                        //支付成功
                        String substring = url.replace("//","");
                        userProductId = substring.substring(substring.indexOf("/") + 1, substring.length());
                        presenter.getContent(userProductId,null,15);//购买成功
                        shareUrlPrefix = TAG_BUY_SUCCESS_SHARE_URL;
                } else if ( url.startsWith("huabeih5://my_score")) { //我的积分
                    // These two links open other activities while the WebView stays on its current
                    // page.
                    ToggleActivityUtils.toSelfPointWBActivity(ShopWebActivity.this, 4);
                } else if ( url.startsWith("huabeih5://post/charge_orders")) {//充值
                    ToggleActivityUtils.toRechargeActivity(ShopWebActivity.this);
                } else {
                    //跳转会别的界面不需要控件了
                    rightButton.setVisibility(View.GONE);
                    // Any other link loads in place and hides the share button, because it only
                    // applies to a product detail.
                    webView.loadUrl(url);//页面跳转
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Every finished page load hides the share button again. Only a later
                // product_detail link shows it.
                rightButton.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    private void initViews() {
        themeNameText.setText(R.string.integrate_shop);
        rightButton.setImageResource(R.drawable.share_new);
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            // Builds a URL of the form ...proindex.html?client=C&access-token=T&uid=U, inserting
            // the stored strings as they are.
            shopUrl = TAG_SHOP_URL + "client=" + PreferencesUtils.getString(this, "save_request_client_info") + "&access-token=" + PreferencesUtils.getString(this, "save_request_token_info") + "&uid=" + PreferencesUtils.getString(this, "save_request_uid_info");
            webView.loadUrl(shopUrl);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                // Steps back through web history first, and closes the activity only when there is
                // no page left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.right_button:
                if (productDetailShareContent != null && productId != null) {
                    // Adding true to the string gives product_id=123&from_share=true.
                    String productDetailShareUrl = TAG_SHOP_DETAIL_SHARE_URL + "product_id=" + productId + "&from_share="+true;
                    ShareUtils.shareOption(shopLayout,this, productDetailShareContent.getTitle(), productDetailShareContent.getDesc(), productDetailShareUrl, productDetailShareContent.getIcon_url().getX300(), productDetailShareContent.getDownload_url());
                }
                break;
        }
    }

    @Override
    public void showContent(ShareContentModel.DataBean shareContentModel) {
        if (shareContentModel != null) {
            switch (shareUrlPrefix) {
                case TAG_SHOP_DETAIL_SHARE_URL:
                    // Product detail content is only stored here. It is shared when the user taps
                    // the right button.
                    productDetailShareContent = shareContentModel;
                    break;
                case TAG_BUY_SUCCESS_SHARE_URL:
                        userProductShareContent = shareContentModel;
                    // Purchase success content is shared immediately, with a link such as
                    // ...user_product.html?from_share=1&user_product_id=456.
                    String userProductShareUrl = TAG_BUY_SUCCESS_SHARE_URL + "from_share=1&user_product_id=" + userProductId;
                    ShareUtils.shareOption(shopLayout,this, userProductShareContent.getTitle(), userProductShareContent.getDesc(), userProductShareUrl, userProductShareContent.getIcon_url().getX300(), userProductShareContent.getDownload_url());
                    break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // A back key that the WebView can use is consumed here, so it goes to the previous page
        // instead of reaching the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                result = true;
            } else {
                result = super.onKeyUp(keyCode, event);
            }
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;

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
