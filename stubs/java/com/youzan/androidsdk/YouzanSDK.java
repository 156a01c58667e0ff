// Stand-in for Youzan's YouzanSDK (no registry serves the SDK): logging out drops the shop's cookies from the WebView store.
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

public class YouzanSDK {
    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
