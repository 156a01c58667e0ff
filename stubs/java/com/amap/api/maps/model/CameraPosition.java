// Stand-in for AMap's CameraPosition (the 3dmap SDK's native map can't run here): where the camera looks and its zoom.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
