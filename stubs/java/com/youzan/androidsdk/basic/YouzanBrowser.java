// Stand-in for Youzan's YouzanBrowser (no registry serves the SDK): a plain WebView. State events fire when a page has
// loaded; so do auth events, as a shop page asks for the user's login, until a login has been synced; sync() sets the
// login cookie for the current page's host.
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
    private final List<AbsAuthEvent> authEvents = new ArrayList<>();
    private boolean synced;

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (AbsStateEvent event : stateEvents) {
                    event.call(getContext());
                }
                for (int i = 0; !synced && i < authEvents.size(); i++) {
                    authEvents.get(i).call(getContext(), true);
                }
            }
        });
    }

    public void subscribe(AbsStateEvent event) {
        stateEvents.add(event);
    }

    public void subscribe(AbsAuthEvent event) {
        authEvents.add(event);
    }

    public void sync(YouzanToken token) {
        String url = getUrl();
        if (url == null || token.getCookieKey() == null) {
            return;
        }
        synced = true;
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
