/*
 * Shows one of thirteen fixed web pages, such as help notes and agreements, chosen by an integer
 * passed in the starting Intent. onCreate binds the views, init configures the WebView and its
 * client, and then loadTypedPage maps the integer to a page address and a header title and wires
 * up the back button. The on-screen back button and the hardware back key both step back through
 * the WebView's history first. When there is no history, the button finishes the activity and the
 * key is passed on to default handling. onDestroy destroys the WebView before the view bindings
 * are cleared.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class CommonWebviewActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Intent extra key holding the page number that loadTypedPage reads; a missing extra reads as
     * 0.
     */
    public final static String TAG_FROM_WHERE = "CommonWebviewActivity.tag_from_where";
    /**
     * Page addresses loaded by loadTypedPage, each one used by a case of its switch.
     */
    public final static  String TAG_PHOTO_WALL_HELP = "http://api.snowguide.example/claim_photo";// 照片墙，如何认领自己的酷照
    public final static  String TAG_RANK_WINNER_HELP = "http://api.snowguide.example/huabei_h5?redirect=tracks_match";// 获奖说明
    public final static  String TAG_TRAIL_HELP = "http://api.snowguide.example/front_new/help/help.html?para=1";// 轨迹常见问题
    public final static  String TAG_APPLY_UPLOAD_HELP = "http://api.snowguide.example/upload_notice";// 申请上传须知
    public final static  String TAG_PHONE_UPLOAD_HELP = "http://api.snowguide.example/phone_upload";// 手机上传帮助
    public final static  String TAG_USER_SERVICES_AND_PROTOCOLS = "http://api.snowguide.example/service_agreement";// 服务协议及隐私条款
    public final static  String TAG_EXCHANGE_PHOTO_PROTOCOLS = "http://api.snowguide.example/huabei_h5?redirect=photo_download_rule";// 照片下载使用规则
    public final static  String TAG_PC_USE_HELP = "http://api.snowguide.example/front_new/help/help.html?para=0";// 使用帮助
    public final static  String TAG_PC_ABOUT_US = "http://api.snowguide.example/huabei_h5?redirect=about_us";// 关于我们
    public final static  String TAG_PERSONAL_MATCH_HELP = "http://api.snowguide.example/huabei_h5?redirect=tracks_match";// 个人挑战赛说明
    public final static  String TAG_CLUB_MATCH_HELP = "http://api.snowguide.example/huabei_h5?redirect=xianshangtuantisai";// 俱乐部团体赛帮助
    public final static  String TAG_GRADE_HELP = "http://api.snowguide.example/front_new/help/help.html?para=2";// 积分说明
    public final static  String TAG_LOGIN_HELP = "http://api.snowguide.example/front_new/login/login_help.html";// 登录帮助

    /**
     * Header title picked in loadTypedPage; it stays null when no case matches or there is no
     * network.
     */
    private String themeName;
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Views must be bound here, because init and loadTypedPage both use webView.
        ButterKnife.inject(this);

        // Configuration comes first so the settings and the client are already in place for the
        // first load.
        init();//配置 WebView
        loadTypedPage();//根据传入的类型加载对应页面
    }

    private void init() {
        // 设置 WebView 属性，能够执行 JavaScript 脚本
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setBlockNetworkImage(false);
        // The client keeps link navigation inside this WebView rather than handing it to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true tells WebView the app has handled it,
                // so followed links open in this same view and join its back history.
                webView.loadUrl(url);//加载新的页面
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }
        });
    }

    private void loadTypedPage() {
        // For example, an extra of 5 selects case 5, which loads the service agreement page and
        // sets its matching title.
        fromWhere = getIntent().getIntExtra(TAG_FROM_WHERE, 0);
        // Offline, nothing is loaded and the WebView is hidden, but the title and the back button
        // listener are still set below.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            // Any value outside 1 to 13, including the default 0, matches no case: the WebView
            // stays visible with nothing loaded and the title stays null.
            switch (fromWhere) {
                case 1:
                    themeName = "GPS轨迹记录常见问题";
                    webView.loadUrl(TAG_TRAIL_HELP);
                    break;
                case 2:
                    themeName = "如何认领自己的酷照？";
                    webView.loadUrl(TAG_PHOTO_WALL_HELP);
                    break;
                case 3:
                    themeName = "申请上传权限须知";
                    webView.loadUrl(TAG_APPLY_UPLOAD_HELP);
                    break;
                case 4:
                    themeName = "手机如何上传";
                    webView.loadUrl(TAG_PHONE_UPLOAD_HELP);
                    break;
                case 5:
                    themeName = "服务协议及隐私条款";
                    webView.loadUrl(TAG_USER_SERVICES_AND_PROTOCOLS);
                    break;
                case 6:
                    themeName = "照片下载使用协议";
                    webView.loadUrl(TAG_EXCHANGE_PHOTO_PROTOCOLS);
                    break;
                case 7:
                    themeName = "获奖说明";
                    webView.loadUrl(TAG_RANK_WINNER_HELP);
                    break;
                case 8:
                    themeName = "使用帮助";
                    webView.loadUrl(TAG_PC_USE_HELP);
                    break;
                case 9:
                    themeName = "关于滑呗";
                    webView.loadUrl(TAG_PC_ABOUT_US);
                    break;
                case 10:
                    themeName = "积分说明";
                    webView.loadUrl(TAG_GRADE_HELP);
                    break;
                case 11:
                    themeName = "俱乐部团体赛";
                    webView.loadUrl(TAG_CLUB_MATCH_HELP);
                    break;
                case 12:
                    themeName = "个人挑战赛";
                    webView.loadUrl(TAG_PERSONAL_MATCH_HELP);
                    break;
                case 13:
                    themeName = "登录帮助";
                    webView.loadUrl(TAG_LOGIN_HELP);
                    break;
            }
        } else {
            webView.setVisibility(View.GONE);
        }
        // Set after the switch so the header shows whatever title the chosen case assigned.
        themeNameText.setText(themeName);
        leftBackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header back button is registered with this listener.
        switch (v.getId()) {
            case R.id.left_back_button:
                // Steps back through the visited pages first; once the first page is reached, the
                // button closes the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    //返回键：网页可后退时先后退
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays on screen; with no history left,
        // the key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here, before the superclass teardown and before the bindings
        // are reset.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        // Clears the bound view fields once the superclass has finished its own destruction.
        ButterKnife.reset(this);
    }
}
