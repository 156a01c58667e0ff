// Stand-in for AMap's UiSettings (the 3dmap SDK's native map can't run here): the map's controls, logo and gestures
// aren't drawn here, so these settings have nothing to change.
package com.amap.api.maps;

public final class UiSettings {
    public final void setLogoBottomMargin(int margin) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
