// Stand-in for AMap's CameraUpdate (the 3dmap SDK's native map can't run here): the target, zoom or bounds that
// AMap.moveCamera/animateCamera applies to its camera; a NaN zoom or null target keeps the current one.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
