// Stand-in for MagicWindow's MLink (no registry serves it): routes a link by its key (last path segment or host) to the
// callback registered for it; registerWithAnnotation registers the keys of the registering class's @MLinkRouter.
package com.zxinsight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MLink {
    private static MLink instance;
    private Context context;
    private final Map<String, MLinkCallback> callbacks = new HashMap<>();

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink();
        }
        if (context != null && instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** Connects the context's own class to the keys of its @MLinkRouter annotation. */
    public void registerWithAnnotation(Context context) {
        final Class<?> type = context.getClass();
        MLinkRouter router = type.getAnnotation(MLinkRouter.class);
        if (router == null) {
            return;
        }
        for (String key : router.keys()) {
            callbacks.put(key, new MLinkCallback() {
                @Override
                public void execute(Map<String, String> params, Uri uri, Context context) {
                    if (type.isInstance(context)) {
                        return;   // the screen the link came to is already the one for its key
                    }
                    Intent intent = new Intent(context, type);
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        intent.putExtra(param.getKey(), param.getValue());
                    }
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    public void router(Uri uri) {
        if (context != null) {
            router(context, uri);
        }
    }

    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        MLinkCallback callback = callbacks.get(uri.getLastPathSegment());
        if (callback == null) {
            callback = callbacks.get(uri.getHost());
        }
        if (callback == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        callback.execute(params, uri, context);
    }

    /** Checks for a deferred link left by an app-store install; no store hands one over here. */
    public void checkYYB() {
    }
}
