// Stand-in for AMap's PolylineOptions (the 3dmap SDK's native map can't run here): the points of a line; its width
// and colours aren't drawn here.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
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
