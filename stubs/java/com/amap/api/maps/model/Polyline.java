// Stand-in for AMap's Polyline (the 3dmap SDK's native map can't run here): a line's points, kept in its AMap's list
// until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> polylines;
    private final List<LatLng> points;

    public Polyline(List<Polyline> polylines, PolylineOptions options) {
        this.polylines = polylines;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        polylines.remove(this);
    }
}
