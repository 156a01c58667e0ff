// Stand-in for Youzan's YouzanBrowser (no registry serves the SDK): a plain WebView. State events fire when a page has
// loaded; no shop page talks to it, so auth events never fire; sync() sets the login cookie for the current page's host.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<AbsStateEvent> stateEvents = new ArrayList<>();

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (AbsStateEvent event : stateEvents) {
                    event.call(getContext());
                }
            }
        });
    }

    public void subscribe(AbsStateEvent event) {
        stateEvents.add(event);
    }

    public void subscribe(AbsAuthEvent event) {
    }

    public void sync(YouzanToken token) {
        String url = getUrl();
        if (url == null || token.getCookieKey() == null) {
            return;
        }
        CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue()
                + "; domain=" + Uri.parse(url).getHost());
        reload();
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }
}
