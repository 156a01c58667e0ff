// Stand-in for MagicWindow's MLinkCallback (no registry serves it): what MLink runs for a routed key.
package com.zxinsight;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
