/*
 * Shadows ContextImpl so that a receiver registered through an activity is wrapped in a deliverer
 * that hands it that activity as context. The three shorter registerReceiver overloads fall
 * through to the five-argument one. That method finds the outer context by reflection and wraps
 * the receiver only when the outer context is an activity. unregisterReceiver swaps the app's
 * receiver for its wrapper through a static map shared by every ContextImpl.
 */
package com.calvono.huabei.jobs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * A receiver registered through an activity gets that activity as onReceive's context, as on Android (ContextImpl
 * registers it with its outer context); Robolectric hands it the sender's context instead. Needs the system property
 * robolectric.createActivityContexts, which gives each activity its own ContextImpl.
 */
@Implements(className = "android.app.ContextImpl")
public class OuterContextReceivers extends ShadowContextImpl {

    /**
     * Maps each receiver the app registered to the wrapper Robolectric actually holds. An entry
     * lasts until unregisterReceiver removes it.
     */
    private static final Map<BroadcastReceiver, BroadcastReceiver> DELIVERERS = new HashMap<>();

    @RealObject
    private Context contextImpl;

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Null permission, null handler and flags 0 route these calls through the one method that
        // does the wrapping.
        return registerReceiver(receiver, filter, null, null, 0);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return registerReceiver(receiver, filter, null, null, flags);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        return registerReceiver(receiver, filter, permission, handler, 0);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler,
            int flags) {
        final Context outer;
        try {
            // getOuterContext is not public, so it is reached by reflection; any failure aborts
            // the registration.
            java.lang.reflect.Method getOuterContext = contextImpl.getClass().getDeclaredMethod("getOuterContext");
            getOuterContext.setAccessible(true);
            outer = (Context) getOuterContext.invoke(contextImpl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Null receivers and registrations from non-activity contexts go to Robolectric unchanged
        // and get no map entry.
        if (receiver == null || !(outer instanceof Activity)) {
            return super.registerReceiver(receiver, filter, permission, handler, flags);
        }
        BroadcastReceiver deliverer = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The context Robolectric passes in is replaced by the activity captured at
                // registration.
                receiver.onReceive(outer, intent);
            }
        };
        DELIVERERS.put(receiver, deliverer);
        return super.registerReceiver(deliverer, filter, permission, handler, flags);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver deliverer = DELIVERERS.remove(receiver);
        // When there is no map entry, the receiver was registered unwrapped and is passed on as
        // is.
        super.unregisterReceiver(deliverer != null ? deliverer : receiver);
    }
}
