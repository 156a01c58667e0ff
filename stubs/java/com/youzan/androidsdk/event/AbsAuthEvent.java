// Stand-in for Youzan's AbsAuthEvent (no registry serves the SDK): called when a shop page asks for the user's login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
