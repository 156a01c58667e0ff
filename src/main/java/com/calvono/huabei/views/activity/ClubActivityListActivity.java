/*
 * Shows a club's event list as a web page and hands event links over to a native detail screen.
 * onCreate binds the views and configures the WebView with a client that intercepts navigation. It
 * then reads the club id, name, role and member count from the intent, shows the publish text only
 * for creators and managers, and loads the page with saved auth values in the query. Links flagged
 * for client redirect have their query parsed and open the race detail activity, while other links
 * load in the same WebView. Tapping publish shows a hint dialog whose text depends on the member
 * count.
 */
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ClubActivityListActivity extends BaseActivity {

    /**
     * Intent extra keys the caller uses to pass the club's uuid, name, role and member count.
     */
    public static final String TAG_CLUB_UUID = "ClubActivityListActivity.tag_club_uuid";
    public static final String TAG_CLUB_NAME = "ClubActivityListActivity.tag_club_name";
    public static final String TAG_CLUB_ROLE = "ClubActivityListActivity.tag_club_role";
    public static final String TAG_CLUB_COUNT = "ClubActivityListActivity.tag_club_count";
    /**
     * Base page URL. It ends with a question mark so that initData can append the query pairs
     * directly.
     */
    public static final String TAG_RACE_URL = "https://api.app.example/front/events/index.html?";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    private String clubUuid;
    private String clubName;
    private String clubRole;
    private int clubCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_activity_list);
        // 加载注解框架
        ButterKnife.inject(this);
        init();
        initData();
    }

    private void init() {
        // JavaScript must be on for the page to run. shouldOverrideUrlLoading switches it off and
        // on again as links are followed.
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        // 拦截页面跳转
        webView.setWebViewClient(new WebViewClient() {
            //网页加载开始时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 设置打开转跳链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links carrying need_client_redirect=1 leave the web page. The check is a
                // plain substring match anywhere in the URL.
                if (url.contains("need_client_redirect=1")) {
                    // 取出url中需要的字段,分别存入map,然后传入detail页面
                    String substring = url.substring(url.indexOf("?") + 1, url.length());
                    Map<String, String> paramsMap = new HashMap<String, String>();
                    String[] split = substring.split("&");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            // Pieces without an equals sign, such as the empty piece between two
                            // ampersands, are skipped.
                            if (split[i].indexOf("=") < 0) {
                                continue;
                            }
                            // Splits at the first equals sign, so a value may itself contain '='.
                            // A repeated name keeps its last value.
                            String paramsName = split[i].substring(0, split[i].indexOf("="));
                            String paramsValue = split[i].substring(split[i].indexOf("=") + 1, split[i].length());
                            paramsMap.put(paramsName, paramsValue);
                        }
                    }
                    String eventUuid = paramsMap.get("event_uuid");
                    String eventId = paramsMap.get("event_id");
                    // event_id must be present and numeric, because Integer.parseInt throws on
                    // null or on non-digits. event_uuid is passed on even if it is null.
                    ToggleActivityUtils.toRaceDetailActivity(ClubActivityListActivity.this, Integer.parseInt(eventId), eventUuid);
                    // 禁用js
                    webView.getSettings().setJavaScriptEnabled(false);
                } else {
                    // 开启js,进入其他界面
                    webView.getSettings().setJavaScriptEnabled(true);
                    // JavaScript is switched back on before loading, which undoes the switch-off
                    // done when a redirect link was last handled.
                    webView.loadUrl(url);
                }
                // Returning true for every link means the WebView never navigates by itself. Only
                // the loadUrl call above moves it to a new page.
                return true;
            }

            //网页加载完成时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });
    }


    private void initData() {
        Intent intent = getIntent();
        clubUuid = intent.getStringExtra(TAG_CLUB_UUID);
        clubName = intent.getStringExtra(TAG_CLUB_NAME);
        clubRole = intent.getStringExtra(TAG_CLUB_ROLE);
        // The member count defaults to 0 when the extra is absent, which later makes publish show
        // the under-20 hint.
        clubCount = intent.getIntExtra(TAG_CLUB_COUNT, 0);
        // 发布(管理员和创建者)
        filterNameText.setText("发布");
        // 默认隐藏发布按钮
        filterNameText.setVisibility(View.GONE);
        // clubRole must not be null, because a switch on a null String throws
        // NullPointerException. The member role, and any role not listed, leaves the publish text
        // hidden.
        switch (clubRole) {
            // 创建者角色
            case "creator":
                filterNameText.setVisibility(View.VISIBLE);
                break;
            // 管理员角色
            case "manager":
                filterNameText.setVisibility(View.VISIBLE);
                break;
            // 成员
            case "member":
                break;
        }
        themeNameText.setText(clubName);

        // Without a network the WebView is hidden and nothing is loaded. Nothing retries the load
        // until the activity is created again.
        if (NetWorkUtils.isNetworkConnected()) {
            webView.setVisibility(View.VISIBLE);
            // 请求连接
            String url = TAG_RACE_URL + "access-token=" + PreferencesUtils.getString(this,
                    "save_request_token_info") + "&client=" + PreferencesUtils.getString(this,
                    "save_request_client_info") + "&expiry=" + PreferencesUtils.getString(this,
                    "save_request_expiry_info") + "&token-type=" + PreferencesUtils.getString(this,
                    "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(this,
                    "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(this)
                    + "&club_id=" + clubUuid;

            // The query carries, in this order, the auth values saved in preferences under the
            // save_request_* keys, the app's version code and the club uuid.
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Both ids are also wired by the generated injector, which calls this method through its
     * debouncing listener.
     */
    @OnClick({R.id.left_back_button, R.id.filter_name_text})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.left_back_button:
                finish();
                break;
            // 发布
            case R.id.filter_name_text:
                // 人数小于20无法创建活动
                if (clubCount < 20) {
                    showHintDialog("俱乐部成员少于20人，无法创建活动");
                } else {
                    // 20人以上提示到电脑端管理系统创建
                    showHintDialog("暂未开通手机创建功能。\n请在电脑端使用后台管理系统进行活动创建发布，\n访问网址：manage.app.example(密码与App相同)");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示提示语弹框
     */
    private void showHintDialog(String content) {
        // 提示语弹框
        View knowDialogHint = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        // Any click delivered to this listener closes the dialog.
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭提示语弹框
                ViewUtils.closeKnowDiaog();
                if (v.getId() == R.id.know_button) {
                    // 关闭该dialog
                    ViewUtils.closeKnowDiaog();
                }
            }
        }, this, knowDialogHint, content, getResources().getString(R.string.know));


    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before ButterKnife.reset nulls the
        // field, while the reference is still held.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
