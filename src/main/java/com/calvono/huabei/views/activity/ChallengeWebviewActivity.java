/*
 * Shows an online game page in a WebView and turns special links in that page into native screens.
 * onCreate injects the views and configures the WebView, then init asks Presenter_MainTrail for
 * match info only when the network is up. showMatchInfo takes the first online game, stores its
 * name, description, share link and cover for the share button, and loads its URL. The
 * WebViewClient intercepts every navigation: URLs with six or more '@' segments are parsed as
 * commands, a fixed prefix opens a user's personal page, and anything else loads in place. Back
 * steps through WebView history before finishing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.UserRankModel;
import com.calvono.huabei.presenters.Presenter_MainTrail;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainTrail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MLinkRouter(keys = "OnlineGamesKey")
public class ChallengeWebviewActivity extends BaseActivity implements Inter_MainTrail {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Share data filled by showMatchInfo from the first online game and read by the right button.
     * These fields stay null until that callback runs with a non-empty game list.
     */
    private String gameName;
    private String description;
    private String shareUrl;
    private String coverUrl;
    private String gameUrl;
    private Presenter_MainTrail presenter;

    private static final String challengeRoundUrl= "http://api.snowapp.example/h5/challenge_round?";
    private String shareLinkUrl;//分享跳转url
    private String title;//显示题目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_webview);
        // Injection must come before setupWebView and init, because both use the injected views.
        // setupWebView runs before init so the custom WebViewClient is in place before the first
        // page load.
        ButterKnife.inject(this);
        setupWebView();
        init();
    }

    private void init() {
        rightButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.share_new);
        if (presenter==null){
            presenter=new Presenter_MainTrail(this,this);
        }
        LoginManager.getUserLogined(this);
        // Without a connection no match info is requested, so no game page is loaded on this
        // screen.
        if (NetWorkUtils.isNetworkConnected()){
            webView.setVisibility(View.VISIBLE);
            // The presenter answers through showMatchInfo, which is where the game page actually
            // gets loaded.
            presenter.getMatchInfo("begin");
        }
    }
    private void setupWebView() {
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setTextZoom(100);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //H5与原生交互。
                String paramStr=url.length() >= 22 ? url.substring(22) : "";
                String[] strings = paramStr.split("@");
                // Six or more segments form a command from the page. Segment 0 holds the type
                // after '=', and segments 1, 2, 4 and 5 hold the title, cover, target link and
                // share link once their first 6, 14, 4 and 10 characters are cut off. Segment 3 is
                // not read.
                if (strings.length >= 6) {
                    //类型
                    String stringType[]=strings[0].split("=");
                    String shareType=stringType[1];
                    //内页显示题目
                    try {
                        // The title is URL-decoded as UTF-8 into the field; if decoding throws,
                        // the previous title is kept.
                        title = URLDecoder.decode(strings[1].substring(6), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //分享配的图片
                    String coverUrl=strings[2].substring(14);
                    //目标页面跳转url
                    String linkUrl=strings[4].substring(4);
                    //分享跳转url
                    shareLinkUrl=strings[5].substring(10);


                    switch (shareType) {
                        case "others":
                            //跳转到其他页面
                            AdModel adModel=new AdModel();
                            AdModel.CoverBean coverBean=new AdModel.CoverBean();
                            coverBean.setX300(coverUrl);
                            adModel.setCover(coverBean);
                            adModel.setTitle(title);
                            adModel.setUrl(linkUrl);
                            adModel.setShare_url(shareLinkUrl);
                            ToggleActivityUtils.toBannerWebActivity(ChallengeWebviewActivity.this,adModel,1);
                            break;
                        case "events":
                            //跳转到赛事详情页面
                            String url1 = linkUrl + "&access-token=" + PreferencesUtils.getString(ChallengeWebviewActivity.this, "save_request_token_info") + "&client=" + PreferencesUtils.getString(ChallengeWebviewActivity.this, "save_request_client_info") + "&expiry="
                                    + PreferencesUtils.getString(ChallengeWebviewActivity.this, "save_request_expiry_info") + "&token-type=" + PreferencesUtils.getString(ChallengeWebviewActivity.this, "save_request_token_type_info")
                                    + "&uid=" + PreferencesUtils.getString(ChallengeWebviewActivity.this, "save_request_uid_info") + "&versions=" + TDeviceUtils.getVersionCode(ChallengeWebviewActivity.this);
                            // Takes the text after the first '?' (the whole string if there is
                            // none, since indexOf returns -1) and splits it on '&'. Pairs without
                            // '=' are skipped, each remaining pair is split at its first '=', and
                            // a later duplicate key overwrites an earlier one. Example:
                            // 'a?event_id=7&event_uuid=u1' gives event_id=7 and event_uuid=u1, so
                            // the race detail screen opens with id 7 and uuid u1.
                            String[] split1 = url1.substring(url1.indexOf("?") + 1, url1.length()).split("&");
                            Map<String, String> map = new HashMap<>();

                            if (split1.length > 0) {
                                for (int i = 0; i < split1.length; i++) {
                                    if (split1[i].indexOf("=") < 0) {
                                        continue;
                                    }
                                    map.put(split1[i].substring(0, split1[i].indexOf("=")), split1[i].substring(split1[i].indexOf("=") + 1, split1[i].length()));
                                }
                            }
                            String event_uuid = map.get("event_uuid");
                            String id = map.get("event_id");
                            ToggleActivityUtils.toRaceDetailActivity(ChallengeWebviewActivity.this,Integer.parseInt(id),event_uuid);
                            break;
                        case "youzan_products":
                            //跳转到有赞活动
                            ToggleActivityUtils.toYouZanActivity(ChallengeWebviewActivity.this, linkUrl, 3);
                            break;
                        case "insurance_index":
                            //跳转到保险页面
                            ToggleActivityUtils.toInsuranceListActivity(ChallengeWebviewActivity.this);
                            break;
                        case "need_share":
                            //跳转到分享页面
                            AdModel adModel1=new AdModel();
                            AdModel.CoverBean coverBean1=new AdModel.CoverBean();
                            coverBean1.setX300(coverUrl);
                            adModel1.setCover(coverBean1);
                            adModel1.setTitle(title);
                            adModel1.setUrl(linkUrl);
                            adModel1.setShare_url(shareLinkUrl);
                            ToggleActivityUtils.toShareMySkiRecordActivity(ChallengeWebviewActivity.this,adModel1, 1);
                            break;
                        // Any other type opens the target link as a plain web page.
                        default:
                            //跳转到普通页面
                            ToggleActivityUtils.toBannerWebActivity(ChallengeWebviewActivity.this,linkUrl, 1);
                            break;
                    }
                }else if (url.startsWith("huabeih5://h5_topersonal/")){
                    String targetUuid = url.substring("huabeih5://h5_topersonal/".length(), url.length());
                    ToggleActivityUtils.toPersonalCenterActivity(ChallengeWebviewActivity.this, targetUuid);
                } else {
                    ChallengeWebviewActivity.this.webView.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL by itself, so every
                // navigation goes through one of the branches above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView abandon a page whose certificate check fails
                // instead of going on with it.
                handler.cancel();
            }
        });


    }
    @OnClick({R.id.left_back_button, R.id.close_button, R.id.right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                // Back steps to the previous web page and leaves the screen only when there is no
                // earlier page; close always finishes.
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.right_button:
                // Shares the game using the fields set by showMatchInfo, with rootLayout passed as
                // the anchor view.
                ShareUtils.shareOption(rootLayout, this, gameName, description, shareUrl, coverUrl, "http://a.app.qq.com/o/simple.jsp?pkgname=com.calvono.huabei");
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Works like the back button: the hardware back key steps back in WebView history and
        // consumes the event, otherwise it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * These Inter_MainTrail callbacks are empty; on this screen only showMatchInfo does anything.
     */
    @Override
    public void showUserInfo(SnowUserInfoModel snowUserInfoModel) {

    }

    @Override
    public void showQueryResult(SnowUserInfoModel snowUserInfoModel) {

    }

    @Override
    public void showRank(UserRankModel userRankModel) {

    }

    @Override
    public void showMatchInfo(final MatchInfoModel matchInfoModel,String fail) {
        // mIsViewDestroyed skips a presenter reply that arrives after the activity has been
        // destroyed; the fail text is not used.
        if (!mIsViewDestroyed) {
            if (matchInfoModel != null) {
                final List<MatchInfoModel.DataBean.OnlineGamesBean> online_games = matchInfoModel.getData().getOnline_games();
                // An empty game list leaves the WebView without a game page and the share fields
                // unset.
                if (online_games.isEmpty()) {
                    return;
                }
                // Only the first online game in the list is used.
                gameUrl = online_games.get(0).getUrl();
                gameName=online_games.get(0).getName();
                shareUrl = online_games.get(0).getShare_url();
                // Example: share url 's?g=1' with version code 42 becomes 's?g=1&versions=42'.
                shareUrl = shareUrl +"&versions=" + TDeviceUtils.getVersionCode(this);
                coverUrl = online_games.get(0).getCover().getX300();
                description=online_games.get(0).getDescription();
                webView.loadUrl(gameUrl);
                themeNameText.setText(gameName);
            }
        }
    }

    @Override
    public void showDatas(DayRankModel.DataBean dataBean, String fail, int pager) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed while the field still holds it; ButterKnife.reset, called
        // afterwards, sets every injected field to null.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
