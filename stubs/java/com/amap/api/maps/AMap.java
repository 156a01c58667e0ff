// Stand-in for AMap's AMap (the 3dmap SDK's native map can't run here): keeps markers, the camera and the listeners
// as plain state. Camera moves report to the camera listener; a tap on the MapView reaches the marker under it
// (default: its info window, built by the InfoWindowAdapter) or the map. Tiles, icons, lines and map styles aren't drawn.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final float MAX_ZOOM = 20;
    private static final int TILE_SIZE = 256;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private float minZoom = 3;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener onCameraChangeListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMapType(int type) {
    }

    public final void setMapTextZIndex(int zIndex) {
    }

    public final void addTileOverlay(TileOverlayOptions options) {
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, markers, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    public final void clear() {
        setInfoWindowShown(infoWindowMarker, false);
        markers.clear();
    }

    public final void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        if (update.bounds != null && update.bounds.southwest != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double width = mapView.getWidth() - 2 * update.padding;
            double height = mapView.getHeight() - 2 * update.padding;
            if (width > 0 && height > 0) {
                double fit = Math.min(width / (TILE_SIZE * (mercatorX(ne.longitude) - mercatorX(sw.longitude))),
                        height / (TILE_SIZE * (mercatorY(sw.latitude) - mercatorY(ne.latitude))));
                zoom = (float) (Math.log(fit) / Math.log(2));
            }
        }
        cameraPosition = new CameraPosition(target, Math.max(minZoom, Math.min(MAX_ZOOM, zoom)));
        final CameraPosition position = cameraPosition;
        // Unlike the SDK, which calls onCameraChange repeatedly while the camera moves, the
        // listener hears only once, after the move: onCameraChange and onCameraChangeFinish run
        // back to back on a later main-looper turn. cameraPosition is already updated when
        // moveCamera returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /**
     * There is no animation here, unlike the SDK. The camera jumps at once, exactly as with
     * moveCamera, and the listener gets the same single pair of callbacks.
     */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Shows (or hides) a marker's info window on the MapView; the markers call it. */
    public void setInfoWindowShown(final Marker marker, boolean shown) {
        if (!shown) {
            if (marker != null && marker == infoWindowMarker) {
                mapView.removeView(infoWindowView);
                infoWindowMarker = null;
                infoWindowView = null;
            }
            return;
        }
        setInfoWindowShown(infoWindowMarker, false);
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null && marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        if (marker.getPosition() != null) {
            double[] p = toPixels(marker.getPosition());
            params.leftMargin = (int) p[0] - view.getMeasuredWidth() / 2;
            params.topMargin = (int) p[1] - view.getMeasuredHeight();
        }
        mapView.addView(view, params);
        infoWindowMarker = marker;
        infoWindowView = view;
    }

    /**
     * Unlike the SDK, which hit-tests against each marker's drawn icon, a tap here hits any
     * visible marker whose position lies within a 24dp circle of the touch. The highest z-index
     * wins, and on a tie the later-added marker wins because of the >= comparison. Bearing and
     * tilt play no part in turning the tap into a LatLng.
     */
    void tap(float x, float y) {
        float radius = 24 * mapView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        for (Marker marker : markers) {
            if (marker.isVisible() && marker.getPosition() != null && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                double[] p = toPixels(marker.getPosition());
                if (Math.hypot(p[0] - x, p[1] - y) <= radius) {
                    hit = marker;
                }
            }
        }
        if (hit != null) {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (onMapClickListener != null) {
            double scale = TILE_SIZE * Math.pow(2, cameraPosition.zoom);
            double mx = mercatorX(cameraPosition.target.longitude) + (x - mapView.getWidth() / 2.0) / scale;
            double my = mercatorY(cameraPosition.target.latitude) + (y - mapView.getHeight() / 2.0) / scale;
            onMapClickListener.onMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))),
                    mx * 360 - 180));
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    private double[] toPixels(LatLng point) {
        double scale = TILE_SIZE * Math.pow(2, cameraPosition.zoom);
        return new double[]{
                (mercatorX(point.longitude) - mercatorX(cameraPosition.target.longitude)) * scale + mapView.getWidth() / 2.0,
                (mercatorY(point.latitude) - mercatorY(cameraPosition.target.latitude)) * scale + mapView.getHeight() / 2.0};
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        return (1 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / Math.PI) / 2;
    }
}
