// Stand-in for AMap's coordinate converter: the maps here (stubs com.amap.api.maps) draw nothing and take the
// device's coordinates as they are, so a point converts to itself.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {
    public enum CoordType {
        GPS
    }

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public synchronized CoordinateConverter from(CoordType type) {
        return this;
    }

    public synchronized CoordinateConverter coord(DPoint point) throws Exception {
        this.point = point;
        return this;
    }

    public synchronized DPoint convert() throws Exception {
        if (point == null) {
            throw new IllegalStateException("no point to convert");
        }
        return new DPoint(point.getLatitude(), point.getLongitude());
    }
}
