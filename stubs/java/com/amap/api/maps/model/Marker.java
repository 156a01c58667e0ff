// Stand-in for AMap's Marker (the 3dmap SDK's native map can't run here): a marker's position, texts, visibility and
// z-index, kept in its AMap's list until removed; its info window is shown on the MapView by the AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private final AMap map;
    private final List<Marker> markers;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible = true;
    private float zIndex;
    private Animation animation;

    public Marker(AMap map, List<Marker> markers, MarkerOptions options) {
        this.map = map;
        this.markers = markers;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public void remove() {
        hideInfoWindow();
        markers.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setFlat(boolean flat) {
    }

    /** Puts this marker above the others of the same z-index. */
    public void setToTop() {
        if (markers.remove(this)) {
            markers.add(this);
        }
    }

    public void showInfoWindow() {
        map.setInfoWindowShown(this, true);
    }

    public void hideInfoWindow() {
        map.setInfoWindowShown(this, false);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn here, so a set animation counts as played at once. */
    public boolean startAnimation() {
        return animation != null;
    }
}
