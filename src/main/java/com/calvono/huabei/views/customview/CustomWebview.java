/*
 * Configures a WebView for script-enabled pages and reports long presses on images to a registered
 * callback. initSettings runs from both constructors, and onLongClick hands the image URL from the
 * hit test to LongClickCallBack.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebview extends WebView implements View.OnLongClickListener {
    private final Context context;
    private LongClickCallBack longClickCallBack;

    public CustomWebview(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    /**
     * 初始化WebView参数
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        //设置支持js
        settings.setJavaScriptEnabled(true);
        //设计DOM储存
        settings.setDomStorageEnabled(true);
        //在WebView中为JS设置默认的编码模式
        settings.setDefaultTextEncodingName("utf-8");
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // Lays the page out at the width its viewport meta asks for, then zooms out so the whole
        // page fits the screen at first.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置默认缩放
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // 优化渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 阻止加载网络图片
        settings.setBlockNetworkImage(true);

        // 设置支持缓存
        settings.setAppCacheEnabled(true);

        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        setWebViewClient(new WebViewClient());
        setOnLongClickListener(this);
    }

    public void setOnLongClickCallBack(LongClickCallBack longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }

    @Override
    public boolean onLongClick(View v) {
        final HitTestResult hitTestResult = getHitTestResult();
        // Only an image hit reaches the callback, with getExtra holding the image URL; returning
        // false leaves the long click unconsumed, so default handling still runs.
        if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE) {
            // 判断被点击的类型为图片
            longClickCallBack.onLongClickCallBack(hitTestResult.getExtra());
        }
        return false;
    }

    public interface LongClickCallBack {
        void onLongClickCallBack(String url);
    }
}
