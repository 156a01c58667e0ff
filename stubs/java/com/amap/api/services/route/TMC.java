// Stand-in for AMap's traffic segment (see RouteSearch); the stand-in's steps carry none.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {
    private List<LatLonPoint> polyline;
    private String status;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getStatus() {
        return status;
    }
}
