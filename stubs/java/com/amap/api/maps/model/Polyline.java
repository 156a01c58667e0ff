// Stand-in for AMap's Polyline (the 3dmap SDK's native map can't run here): a line on the map; lines aren't drawn
// here, so removing one has nothing to do.
package com.amap.api.maps.model;

public final class Polyline {
    public void remove() {
    }
}
