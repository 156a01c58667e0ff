// Stand-in for MagicWindow's MWConfiguration (no registry serves it): keeps the context; the other settings only chain.
package com.zxinsight;

import android.content.Context;

public class MWConfiguration {
    final Context context;

    public MWConfiguration(Context context) {
        this.context = context;
    }

    public MWConfiguration setDebugModel(boolean debug) {
        return this;
    }

    public MWConfiguration setWebViewBroadcastOpen(boolean open) {
        return this;
    }

    public MWConfiguration setCustomWebViewTitleBarOn() {
        return this;
    }

    public MWConfiguration setSharePlatform(int platform) {
        return this;
    }

    public MWConfiguration setMLinkOpen() {
        return this;
    }
}
