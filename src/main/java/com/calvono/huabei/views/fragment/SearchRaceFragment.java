/*
 * Shows an embedded web page of races and lets the hosting screen run searches in it. onCreateView
 * binds the views, configures the web view and builds a base URL from session values stored in
 * preferences plus the app version code. searchRace appends the query and record type to that base
 * URL and loads the result. Links the page tries to open are intercepted: those flagged for client
 * redirect open a native race detail screen using the event id and uuid from their query string,
 * and all others load in the same web view.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.NestedScrollWebView;

import java.util.HashMap;
import java.util.Map;

public class SearchRaceFragment extends BaseFragment {

    /** 比赛汇总链接 */
    public static final String TAG_RACE_URL = "https://api.skiapp.example/front/events/index.html?";

    private String query;
    /**
     * Base URL with session parameters, built in onCreateView; searchRace appends to it, and it is
     * null until then.
     */
    private String raceUrl;
    /**
     * Host activity saved in onAttach; it is the context for preference reads, the version lookup
     * and starting the detail screen.
     */
    private Activity activity ;

    private String unusedText;

    public static SearchRaceFragment newInstance() {
        return new SearchRaceFragment();
    }

    private Integer intValueOne = 0, intValueTwo = 0;

    @InjectView(R.id.webView)
    NestedScrollWebView mWebView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race, container, false);
        // Must run before initWebView, which dereferences the mWebView field that this binding
        // sets.
        ButterKnife.inject(this, view);
        initWebView();
        // Only stores the base URL; nothing is loaded until searchRace is called.
        buildRaceUrl();
        return view;
    }

    private void initWebView() {
        mWebView.getSettings().setDefaultTextEncodingName("utf8");
        // JavaScript starts enabled; shouldOverrideUrlLoading later switches it off or on
        // depending on where a link leads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBlockNetworkImage(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            // Returning true on both branches means the web view never follows a link by itself:
            // either the native screen opens or loadUrl is called explicitly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("need_client_redirect=1")) {
                    // Takes everything after the first '?'; with no '?', indexOf gives -1, so the
                    // whole URL is parsed as the query string.
                    String pStr = url.substring(url.indexOf("?") + 1, url.length());
                    String[] bodyArray = pStr.split("&");
                    Map<String,String> params = new HashMap<String,String>();
                    if (bodyArray.length > 0) {
                        for(int i = 0 ; i < bodyArray.length; i++) {
                            // Pieces without '=' are skipped, so a bare flag adds no entry.
                            if (bodyArray[i].indexOf("=") < 0) {
                                continue;
                            }
                            // Splits each pair at its first '=', so a value may itself contain
                            // '='; for example event_id=42 gives key event_id and value 42. A
                            // repeated key keeps its last value, and values are not URL-decoded.
                            params.put(bodyArray[i].substring(0, bodyArray[i].indexOf("=")), bodyArray[i].substring(bodyArray[i].indexOf("=") +1, bodyArray[i].length()));
                        }
                    }
                    String eventUuid = params.get("event_uuid");
                    String eventId = params.get("event_id");
                    // Integer.parseInt throws if event_id is absent or not a number.
                    ToggleActivityUtils.toRaceDetailActivity(activity, Integer.parseInt(eventId), eventUuid);
                    // JavaScript is switched off after handing off to the native screen and
                    // switched back on before the next in-page load.
                    mWebView.getSettings().setJavaScriptEnabled(false);
                } else {
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose certificate fails
                // validation.
                handler.cancel();
            }
        });
    }

    private void buildRaceUrl() {
        mWebView.setVisibility(View.VISIBLE);
        // Values are concatenated as stored in preferences, without URL encoding, unlike the query
        // in searchRace.
        raceUrl = TAG_RACE_URL + "access-token=" + PreferencesUtils.getString(activity, "save_request_token_info") +
                "&client=" + PreferencesUtils.getString(activity, "save_request_client_info") +
                "&expiry=" + PreferencesUtils.getString(activity, "save_request_expiry_info") +
                "&token-type=" + PreferencesUtils.getString(activity, "save_request_token_type_info") +
                "&uid=" + PreferencesUtils.getString(activity, "save_request_uid_info") +
                "&versions=" + TDeviceUtils.getVersionCode(activity);
    }

    @Override
    public void onDestroy() {
        // Null if the view was never created, and in that case there is nothing to destroy.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        // Clears the injected fields only after the web view has been destroyed.
        ButterKnife.reset(this);
    }

    public void searchRace(String query, int recordType) {
        this.query = query;
        // The query is percent-encoded by Uri.encode; for example query "ski club" with recordType
        // 2 appends &q=ski%20club&record_type=2 to the base URL.
        String url = raceUrl + "&q=" + Uri.encode(this.query) + "&record_type=" + recordType;
        // When no view is bound, the URL is built but not loaded.
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
