// Stand-in for Youzan's AbsStateEvent (no registry serves the SDK): called when the browser's page state changes.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent {
    public abstract void call(Context context);
}
