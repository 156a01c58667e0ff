/*
 * Shows a club's ranking page in a web view under a titled header, building its address from the
 * logged-in user's id, the club id from the intent and the app version code. Every navigation is
 * intercepted: a link containing 'back=' sets backUrl, profile links open a personal center
 * screen, and the rest load in the same web view. The header back button and the back key both
 * load a pending backUrl once and clear it, and close the screen only when none is pending.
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
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class ClubRankH5Activity extends BaseActivity {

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

    public final static String TAG_CLUB_UUID = "ClubRankH5Activity.tag_club_uuid";
    public final static String TAG_CLUB_NAME = "ClubRankH5Activity.tag_club_name";


    /**
     * Query prefix that ends in an open user_id parameter; init appends the user id, club id and
     * version code to it.
     */
    private static final String RANK_URL = "http://api.rankboard.example/h5/rank_boards?" +
            "status=club" +
            "&follow=1" +
            "&type=user" +
            "&time_type=today" +
            "&user_id=";

    /**
     * Address to return to inside the page; set from the last intercepted link that contains
     * 'back=', and cleared once used or when a later link lacks it.
     */
    private String backUrl;
    private String rankUrl;
    private String userUuid;
    private String clubUuid;
    private String clubName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_rank_h5);
        ButterKnife.inject(this);

        init();
    }

    private void init(){
        Intent intent = getIntent();
        clubUuid = intent.getStringExtra(TAG_CLUB_UUID);
        clubName = intent.getStringExtra(TAG_CLUB_NAME);

        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(ClubRankH5Activity.this);
        if (null != userLogined)
            userUuid = userLogined.getUuid();

        // The title is replaced only for a non-empty club name; otherwise the layout's own text
        // stays.
        if (null != clubName && !clubName.equals("")){
            themeNameText.setText(clubName + "排行榜");
        }
        filterNameText.setText("总榜");
        closeButton.setVisibility(View.VISIBLE);

        rankWebView.getSettings().setDefaultTextEncodingName("utf8");
        rankWebView.getSettings().setJavaScriptEnabled(true); // 设置支持js
        rankWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 设置支持js
        rankWebView.getSettings().setPluginState(WebSettings.PluginState.ON); // 设置支持插件
        rankWebView.getSettings().setLoadWithOverviewMode(true);
        rankWebView.getSettings().setBlockNetworkImage(false);
        rankWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The piece after the first 'back=' becomes a path on the rank board host; for
                // example, a link ending 'back=/h5/x' sets backUrl to that host plus '/h5/x'. A
                // limit of -1 keeps a trailing empty piece, so backUrls[1] exists even when
                // 'back=' ends the link.
                if (url.contains("back=")){
                    String[] backUrls = url.split("back=", -1);
                    backUrl = "http://api.rankboard.example" + backUrls[1];
                }else
                    backUrl = null;

                // Profile links carry the target user id after the scheme prefix and open natively
                // instead of in the web view.
                if (url.startsWith("huabeih5://h5_topersonal/")){
                    String targetUuid = url.substring("huabeih5://h5_topersonal/".length(), url.length());
                    ToggleActivityUtils.toPersonalCenterActivity(ClubRankH5Activity.this, targetUuid);
                }else
                    rankWebView.loadUrl(url);

                // Returning true tells the web view that this method handled the navigation, which
                // is why other links are loaded explicitly above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Do not load pages whose certificate is invalid.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Without a connection the web view is hidden and no address is built, so rankUrl stays
        // null.
        if (NetWorkUtils.isNetworkConnected()){
            rankWebView.setVisibility(View.VISIBLE);
            rankUrl = RANK_URL + userUuid + "&club_id=" + clubUuid
                    + "&versions=" + TDeviceUtils.getVersionCode(ClubRankH5Activity.this);
            rankWebView.loadUrl(rankUrl);
        }else{
            rankWebView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.left_back_button, R.id.close_button, R.id.filter_name_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                if (null == backUrl)
                    finish();
                else{
                    rankWebView.loadUrl(backUrl);
                    backUrl = null;
                }
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.filter_name_text:
                // The filter label opens a separate rank screen with fixed arguments that do not
                // depend on this club's id or name.
                ToggleActivityUtils.toTrailRankH5Activity(ClubRankH5Activity.this,
                        "", "", 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != rankWebView)
            rankWebView.destroy();

        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 优先级:
                /*
                 * 网页上部返回 > 返回原activity
                 */

            if (null != backUrl){
                rankWebView.loadUrl(backUrl);
                backUrl = null;
            }else
                finish();

            // The back key never reaches super.onKeyDown; the branch above alone decides whether
            // to step back in the page or finish.
            return false;
        }else
            return super.onKeyDown(keyCode, event);
    }
}
