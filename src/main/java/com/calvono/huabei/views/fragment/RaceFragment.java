/*
 * Shows an events page in an embedded web view and lets the host narrow it by keyword, area,
 * category and sort order. onCreateView configures the web view and loads a base URL. That URL is
 * built from the endpoint, values read from preferences, and the app version code. The filter
 * methods append query parameters to the base URL and load the result. areaId, categoryId and
 * sortOrder persist between calls, so each filter URL carries every current condition, while a
 * search resets them. Links containing need_client_redirect=1 are opened as a native detail
 * screen, and other links load in place.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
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
import com.calvono.huabei.model.SearchConditionModel;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;
import com.calvono.huabei.views.customview.NestedScrollWebView;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class RaceFragment extends BaseFragment implements IsChildRequestScrollListener {
    @InjectView(R.id.webView) NestedScrollWebView webView;

    /**
     * Set by newInstance. onDestroy clears it only if it still points at the fragment being
     * destroyed, so a newer instance stays referenced.
     */
    private static RaceFragment instance;
    private Activity activity;

    /**
     * Ends with "?", so loadRaceUrl appends its first parameter without a leading "&".
     */
    public static final String TAG_RACE_URL = "https://api.events-site.example/front/events/index.html?";
    /**
     * Holds the same view as webView, assigned in setupWebView. Every load in this class goes
     * through it.
     */
    private NestedScrollWebView contentWebView;
    @InjectView(R.id.progress_bar) ProgressBar progressBar;
    private String sortOrder;
    private String baseUrl;
    private String lastLoadedUrl;
    private Integer areaId = 0; //0 表示不按区域过滤
    private Integer categoryId = 0; //0 表示不按分类过滤
    private String keyword;
    /**
     * Starts as an empty string rather than null, so the equals call in searchRace is safe. A
     * first search with a non-empty keyword then gets record_type=2.
     */
    private String lastKeyword = "";

    public static RaceFragment newInstance() {
        instance = new RaceFragment();
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race, container, false);
        ButterKnife.inject(this, view);
        setupWebView(webView);
        loadRaceUrl();
        return view;
    }

    private void setupWebView(NestedScrollWebView webView) {
        this.contentWebView = webView;
        this.contentWebView.getSettings().setDefaultTextEncodingName("utf8");
        this.contentWebView.getSettings().setJavaScriptEnabled(true);
        this.contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.contentWebView.getSettings().setLoadWithOverviewMode(true);
        this.contentWebView.getSettings().setUseWideViewPort(true);
        this.contentWebView.getSettings().setBuiltInZoomControls(true);  //支持缩放
        this.contentWebView.getSettings().setBlockNetworkImage(false);  //不阻止网络图片
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The query after the first "?" is split into key/value pairs. For example,
                // "...?event_id=12&event_uuid=ab&need_client_redirect=1" yields event_id 12 and
                // event_uuid "ab", and opens the detail screen with 12 and "ab". Pairs without "="
                // are skipped, a value starts after the first "=", and a repeated key keeps its
                // last value. event_id must be present and numeric, because it goes through
                // Integer.parseInt.
                if (url.contains("need_client_redirect=1")) {
                    //跳转活动详情
                    String param = url.substring(url.indexOf("?") + 1, url.length());
                    String[] paramArr = param.split("&");
                    Map<String, String> paramMap = new HashMap<>();
                    if (paramArr.length > 0) {
                        for (int i = 0; i < paramArr.length; i++) {
                            if (paramArr[i].indexOf("=") < 0) {
                                continue;
                            }
                            String key = paramArr[i].substring(0, paramArr[i].indexOf("="));
                            String value = paramArr[i].substring(paramArr[i].indexOf("=") + 1, paramArr[i].length());
                            paramMap.put(key, value);
                        }
                    }
                    String raceUuid = paramMap.get("event_uuid");
                    String raceId = paramMap.get("event_id");
                    ToggleActivityUtils.toRaceDetailActivity(activity, Integer.parseInt(raceId), raceUuid);
                    // JavaScript stays off until the next link that loads in place turns it back
                    // on.
                    contentWebView.getSettings().setJavaScriptEnabled(false);
                } else {
                    contentWebView.getSettings().setJavaScriptEnabled(true);
                    lastLoadedUrl = url;
                    contentWebView.loadUrl(url);
                }
                // Returning true means the WebView does not navigate by itself. Links that are not
                // redirected are loaded explicitly just above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops any page whose certificate fails validation.
                handler.cancel();
            }
        });

    }

    private void loadRaceUrl() {
        // When there is no network, the view is hidden and baseUrl stays null. ensureBaseUrl then
        // reports false and the filter methods load nothing.
        if (NetWorkUtils.isNetworkConnected()) {
            contentWebView.setVisibility(View.VISIBLE);
            // The preference values are appended as stored, in this order: access-token, client,
            // expiry, token-type, uid, and then the version code.
            baseUrl = TAG_RACE_URL + "access-token="
                    + PreferencesUtils.getString(activity, "save_request_token_info") + "&client="
                    + PreferencesUtils.getString(activity, "save_request_client_info")
                    + "&expiry=" + PreferencesUtils.getString(activity, "save_request_expiry_info")
                    + "&token-type="
                    + PreferencesUtils.getString(activity, "save_request_token_type_info")
                    + "&uid=" + PreferencesUtils.getString(activity, "save_request_uid_info")
                    + "&versions=" + TDeviceUtils.getVersionCode(activity);
            contentWebView.loadUrl(baseUrl);
            lastLoadedUrl = baseUrl;
        } else {
            contentWebView.setVisibility(View.GONE);
        }
    }


    /**
     * Retries building the base URL if an earlier attempt happened offline, which also loads the
     * base page. Returns true only once a base URL exists.
     */
    private boolean ensureBaseUrl() {
        if (baseUrl == null) {
            loadRaceUrl();
        }
        return baseUrl != null;
    }

    public void refreshView() {
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the superclass teardown runs.
        if (contentWebView != null) {
            contentWebView.destroy();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public boolean requestScroll(boolean isScrollingDown, boolean isExpanding) {
        return (isScrollingDown && ViewCompat.canScrollVertically(contentWebView, 1)
                || (!isScrollingDown && ViewCompat.canScrollVertically(contentWebView, -1)));
    }

    /**
     * Clears area, category and sort before searching. Repeating the previous keyword sends
     * record_type=0, and a different keyword sends 2. For example, searching "ski" twice gives 2
     * and then 0. The keyword is URL-encoded with Uri.encode.
     */
    public void searchRace(String keyword) {
        //搜索
        this.keyword = keyword;
        this.areaId = 0;
        this.categoryId = 0;
        this.sortOrder = null;
        String searchUrl = "";
        // With no base URL, the method returns before lastKeyword is updated and before the event
        // is posted.
        if (!ensureBaseUrl()) {
            return;
        }
        if (lastKeyword.equals(keyword)) {
            searchUrl = baseUrl + "&q="+ Uri.encode(this.keyword) + "&record_type=0";
        } else {
            searchUrl = baseUrl + "&q="+ Uri.encode(this.keyword) + "&record_type=2";
        }

        lastKeyword = keyword;
        contentWebView.loadUrl(searchUrl);
        lastLoadedUrl = searchUrl;

        // Announces the new condition on the event bus after the page load has been started.
        HermesEventBus.getDefault().post(new SearchConditionModel("活动", 0, this.keyword));
    }

    /**
     * The area is stored before the base-URL check, so it is kept even offline and used by later
     * filter calls. The parameters are appended as area, category, then order. For example, area
     * 5, category 0 and sort "desc" give base + "&area=5&order=desc". The Integer argument is
     * unboxed by the comparison, so it must not be null.
     */
    public void filterArea(Integer areaId) {
        this.areaId = areaId;
        if (!ensureBaseUrl()) {
            return;
        }
        String areaUrl = baseUrl;
        if (this.areaId != 0) {
            areaUrl = areaUrl + "&area=" + areaId;
        }
        if (categoryId != 0) {
            areaUrl = areaUrl + "&category=" + categoryId;
        }
        if (sortOrder != null) {
            areaUrl = areaUrl + "&order=" + sortOrder;
        }
        contentWebView.loadUrl(areaUrl);
        lastLoadedUrl = areaUrl;
    }


    /**
     * Like filterArea, but the category parameter comes first. For example, category 3 with area 5
     * gives base + "&category=3&area=5".
     */
    public void filterCategory(Integer categoryId) {
        this.categoryId = categoryId;
        if (!ensureBaseUrl()) {
            return;
        }
        String cateUrl = baseUrl;
        if (this.categoryId != 0) {
            cateUrl = cateUrl + "&category=" + this.categoryId;
        }

        if (areaId != 0) {
            cateUrl = cateUrl + "&area=" + areaId;
        }
        if (sortOrder != null) {
            cateUrl = cateUrl + "&order=" + sortOrder;
        }
        contentWebView.loadUrl(cateUrl);
        lastLoadedUrl = cateUrl;
    }

    /**
     * 排序
     *
     * @param sortOrder 排序参数
     */
    public void sort(String sortOrder) {
        // The order parameter is always appended, followed by any area and category filters.
        this.sortOrder = sortOrder;
        if (!ensureBaseUrl()) {
            return;
        }
        String sortUrl = baseUrl + "&order=" + this.sortOrder;
        if (areaId != 0) {
            sortUrl = sortUrl + "&area=" + areaId;
        }
        if (categoryId != 0) {
            sortUrl = sortUrl + "&category=" + categoryId;
        }

        contentWebView.loadUrl(sortUrl);
        lastLoadedUrl = sortUrl;
    }

    /**
     * Resets the area, category and sort conditions, then reloads the plain base page. keyword and
     * lastKeyword keep their values.
     */
    public void clearCondition() {
        this.sortOrder = null;
        this.areaId = 0;
        this.categoryId = 0;
        if (!ensureBaseUrl()) {
            return;
        }
        contentWebView.loadUrl(baseUrl);
    }
}
