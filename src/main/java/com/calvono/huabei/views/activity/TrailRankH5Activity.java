/*
 * Shows a ranking board as a web page and lets links inside it open a personal page, another
 * ranking screen, or a new page in the same view. onCreate binds the views, then init does several
 * things: it reads the intent extras, sets the title, installs a client that routes every link,
 * and builds the first URL from fromWhere. shouldOverrideUrlLoading records backUrl from any link
 * carrying "back=". The back button and the hardware back key both read and clear it, loading that
 * URL once instead of finishing. onDestroy destroys the WebView before the views are unbound.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 排行榜 H5 界面
 */

public class TrailRankH5Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys read in init: the caller passes fromWhere as an int and the other three values as
     * strings.
     */
    public static final String TAG_FROM_WHERE = "TrailRankH5Activity.tag_from_where"; // 从哪个界面过来的
    public static final String TAG_SKI_RANCH_ID = "TrailRankH5Activity.tag_ski_ranch_id"; // 滑雪场id
    public static final String TAG_SKI_RANCH_NAME = "TrailRankH5Activity.tag_ski_ranch_name"; // 滑雪场名称
    public static final String TAG_TIME_TYPE = "TrailRankH5Activity.tag_time_type";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.rank_webView)
    WebView rankWebView;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.close_button)
    ImageButton closeButton;

    private String skiRanchId;
    private String skiRanchName;
    private String timeType; // 时间类型；fromWhere 为 3 时是要加载的页面路径

    private int fromWhere; // 代表从哪个界面过来的，1：带滑雪场的排行榜 2：从设置中进入 3：从 H5 页面里的链接进入

    private String userId;

    /**
     * Both base URLs end in user_id=, so init appends the user id directly and then adds the
     * remaining query parameters.
     */
    private static final String todayRankUrl = "http://api.rankhost.example/h5/rank_boards?type=user&time_type=today&user_id="; // 今日排行

    private static final String followRankUrl = "http://api.rankhost.example/h5/rank_boards?status=ski_ranch&follow=1&type=user&user_id="; // 轨迹排行

    private String rankUrl;
    /**
     * Set or cleared on every intercepted link, so it holds only the back target of the most
     * recent one.
     */
    private String backUrl; // 保存back=后面的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_rank_h5);
        // Binding must come before init, which dereferences the injected views.
        ButterKnife.inject(this);
        init();
        bindListeners();
    }

    private void init() {
        Intent intent = getIntent();

        // Defaults to 0 when the extra is absent; any value other than 3 takes the first title
        // branch below.
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        skiRanchId = intent.getStringExtra(TAG_SKI_RANCH_ID);
        skiRanchName = intent.getStringExtra(TAG_SKI_RANCH_NAME);
        timeType = intent.getStringExtra(TAG_TIME_TYPE);

        // userId stays null when no user is logged in, and it is appended to the rank URLs as it
        // is.
        PersonalCenterInfo.DataBean.UserBean userModel = LoginManager.getUserLogined(this);
        if (userModel != null) {
            userId = userModel.getUuid();
        }

        closeButton.setVisibility(View.VISIBLE);

        // fromWhere 3 is the case this screen starts for itself from an H5 link below, whose
        // rank_name value is taken raw from the URL, so only that path decodes the name. On other
        // paths an empty or null name shows the overall board title and hides the filter text.
        if (fromWhere != 3) {
            if (skiRanchName == null || skiRanchName.equals("")) {
                themeNameText.setText("滑呗总榜");
                filterNameText.setVisibility(View.GONE);
            } else {
                themeNameText.setText(skiRanchName + "排行榜");
                filterNameText.setVisibility(View.VISIBLE);
                filterNameText.setText("总 榜");
            }
        } else {
            themeNameText.setText(StringUtils.utf8Decode(skiRanchName) + "排行榜");
            filterNameText.setVisibility(View.GONE);
        }

        // JavaScript is enabled for the H5 board's scripts. Text zoom is pinned to 100 so the
        // system font size does not rescale the page.
        rankWebView.getSettings().setDefaultTextEncodingName("utf8");// 设置文本编码
        rankWebView.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
        rankWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  // 设置允许打开新窗口
        rankWebView.getSettings().setPluginState(WebSettings.PluginState.ON);  //设置是否应启用插件
        rankWebView.getSettings().setLoadWithOverviewMode(true);//不但任意的调整显示的大小 还会初始化自适应屏幕尺寸
        //在线图片
        rankWebView.getSettings().setBlockNetworkImage(false);//设置不屏蔽网络图片
        rankWebView.getSettings().setTextZoom(100); // 字体大小固定，不会调整
        rankWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("back=")) {
                    String[] split = url.split("back=", -1);
                    backUrl = "http://api.rankhost.example" + split[1]; // 保存下一个界面按返回，应该加载之前的url
                } else {
                    backUrl = null;
                }

                // The rest of the URL after the prefix is the user uuid passed to the personal
                // page.
                if (url.startsWith("huabeih5://h5_topersonal/")) {
                    String uuid = url.substring("huabeih5://h5_topersonal/".length(), url.length());
                    ToggleActivityUtils.toPersonalCenterActivity(TrailRankH5Activity.this, uuid);
                } else if(url.startsWith("huabeih5://h5_toapprank/")) {
                    String substring = url.substring("huabeih5://h5_toapprank/".length(), url.length());
                    // The payload is "@"-separated key=value pairs, each split at its first "=".
                    // For example, "rank_name=abc@url=/h5/x" maps rank_name to abc and url to
                    // /h5/x. Pieces without "=" are dropped, and a later duplicate key overwrites
                    // an earlier one.
                    String[] data = substring.split("@");
                    Map<String, String> map = new HashMap<>();
                    if(data.length > 0) {
                        for(int i = 0; i < data.length; i++) {
                            if (data[i].contains("=")) {
                                map.put(data[i].substring(0, data[i].indexOf("=")), data[i].substring(data[i].indexOf("=") + 1, data[i].length()));
                            }
                        }
                    }
                    // A new instance of this screen starts with fromWhere 3, so its url value
                    // later becomes the page path appended to the host. If no pairs were parsed,
                    // nothing opens.
                    if(map != null && map.size() > 0) {
                        ToggleActivityUtils.toTrailRankH5Activity(TrailRankH5Activity.this, "", map.get("rank_name"), map.get("url"), 3);
                    }
                } else {
                    // Any other link loads in place; returning true stops the WebView from also
                    // handling it on its own.
                    rankWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling refuses to load a page with any certificate error instead of
                // proceeding.
                handler.cancel();
            }
        });

        // With no network the WebView is hidden and no URL is loaded.
        if (NetWorkUtils.isNetworkConnected()) {
            rankWebView.setVisibility(View.VISIBLE);

            switch (fromWhere) {
                case 1:
                    // Example with fromWhere 1, user u1, ranch 9, version code 20 and no time
                    // type: followRankUrl + "u1&ski_ranch_id=9&versions=20&time_type=today".
                    rankUrl = followRankUrl + userId + "&ski_ranch_id=" + skiRanchId + "&versions=" + TDeviceUtils.getVersionCode(this);
                    if (timeType != null) {
                        rankUrl = rankUrl + "&time_type=" + timeType;
                    } else {
                        rankUrl = rankUrl + "&time_type=today";
                    }
                    break;
                case 2:
                    rankUrl = todayRankUrl + userId + "&versions=" + TDeviceUtils.getVersionCode(this);
                    break;
                case 3:
                    rankUrl = "http://api.rankhost.example" + timeType;
                    break;
            }
            rankWebView.loadUrl(rankUrl);
        } else {
            rankWebView.setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back first returns once to the page saved from the last back= link. With backUrl
            // then cleared, the next press finishes.
            case R.id.left_back_button:
                if (backUrl == null) {
                    finish();
                } else {
                    rankWebView.loadUrl(backUrl);
                    backUrl = null;
                }
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.filter_name_text:
                // Opens the overall board in a new instance with fromWhere 2, the same call the
                // settings screen's rank row makes.
                ToggleActivityUtils.toTrailRankH5Activity(this, "", "", 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before reset nulls the field, while
        // the reference is still set.
        if (rankWebView != null) {
            rankWebView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same logic as the on-screen back button, so the hardware key and the button
        // behave alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (backUrl == null) {
                finish();
            } else {
                rankWebView.loadUrl(backUrl);
                backUrl = null;
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
