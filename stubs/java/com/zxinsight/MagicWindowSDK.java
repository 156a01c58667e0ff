// Stand-in for MagicWindow's MagicWindowSDK (no registry serves it): hands out the local MLink router.
package com.zxinsight;

public class MagicWindowSDK {
    public static void initSDK(MWConfiguration configuration) {
        MLink.getInstance(configuration.context);
    }

    public static MLink getMLink() {
        return MLink.getInstance(null);
    }
}
