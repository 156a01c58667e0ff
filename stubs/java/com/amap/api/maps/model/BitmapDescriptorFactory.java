// Stand-in for AMap's BitmapDescriptorFactory (the 3dmap SDK's native map can't run here): marker icons, which aren't
// drawn here.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0;
    public static final float HUE_YELLOW = 60;
    public static final float HUE_GREEN = 120;
    public static final float HUE_AZURE = 210;

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
