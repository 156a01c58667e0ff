/*
 * Draws an AMap driving path on an AMap map and can take it off again. addToMap builds one
 * polyline from the start point, each step's points and the end point, colouring each vertex by
 * traffic status when colour mode is on. It also adds markers at step starts, start, end and via
 * points. Every added object is kept in markers and polylines so removeFromMap can remove it. The
 * two setters take effect only if called before addToMap, and zoomToSpan fits the camera to start,
 * end and all step points.
 */
package com.calvono.huabei.views.GaoDeMap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the line (coloured by traffic if asked), start and end
 * markers, and optionally a marker at each step.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Both flags default to true and are read only inside addToMap.
     */
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;
    private float routeWidth;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints;
        // Line width in pixels is 6 dp scaled by screen density; for example, 18 px on a
        // density-3.0 screen.
        routeWidth = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Maps a TMC traffic status string to a colour. Null or any unrecognised status gets the
     * default route colour, which is also used for the start, the end and points without traffic
     * data.
     */
    private static int colorOfStatus(String status) {
        if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        } else if ("畅通".equals(status)) {
            return Color.GREEN;
        }
        return Color.parseColor("#537edc");
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        points.add(startPoint);
        // Every point appended gets exactly one colour appended with it, so colors always has the
        // same length as points, one entry per vertex.
        colors.add(colorOfStatus(null));
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> stepPoints = step.getPolyline();
            // When step markers are on, each step with points gets a marker on its first point,
            // titled with the step's action and showing its instruction as the snippet.
            if (nodeIconVisible && stepPoints != null && !stepPoints.isEmpty()) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(stepPoints.get(0)))
                        .title(step.getAction()).snippet(step.getInstruction()).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
            }
            // With traffic data, the step's points come from its TMC segments, and each point
            // carries its segment's status colour. Otherwise the step's own polyline is used in
            // the default colour. A step with neither adds no points.
            if (isColorfulline && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    for (LatLonPoint point : tmc.getPolyline()) {
                        points.add(toLatLng(point));
                        colors.add(colorOfStatus(tmc.getStatus()));
                    }
                }
            } else if (stepPoints != null) {
                for (LatLonPoint point : stepPoints) {
                    points.add(toLatLng(point));
                    colors.add(colorOfStatus(null));
                }
            }
        }
        points.add(endPoint);
        colors.add(colorOfStatus(null));
        PolylineOptions options = new PolylineOptions().addAll(points).width(routeWidth);
        if (isColorfulline) {
            options.colorValues(colors);
        } else {
            options.color(colorOfStatus(null));
        }
        // Each call adds one polyline; calling addToMap twice draws the route twice, and both
        // copies are tracked for removal.
        polylines.add(aMap.addPolyline(options));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        // A null list of via points is allowed and adds no markers.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // Clearing after removal lets the overlay be added again without removing stale objects a
        // second time.
        markers.clear();
        polylines.clear();
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    public void zoomToSpan() {
        // The bounds cover start, end and every step point, but not via points. The 50 is the
        // padding in pixels around them.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(toLatLng(point));
            }
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
