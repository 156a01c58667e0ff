// Stand-in for AMap's driving step (see RouteSearch): a straight line with its length; no traffic (TMC) data.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;

    DriveStep(LatLonPoint from, LatLonPoint to, float distance) {
        this.polyline = Arrays.asList(from, to);
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getAction() {
        return "直行";
    }

    public String getInstruction() {
        return "沿直线行驶" + Math.round(distance) + "米";
    }

    public List<TMC> getTMCs() {
        return Collections.emptyList();
    }
}
