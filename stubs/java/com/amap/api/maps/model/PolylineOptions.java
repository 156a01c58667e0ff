// Stand-in for AMap's PolylineOptions (the 3dmap SDK's native map can't run here): a line's points, width and colours,
// which aren't drawn here, so they are taken and not kept.
package com.amap.api.maps.model;

import java.util.List;

public final class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        return this;
    }
}
