// Stand-in for AMap's BitmapDescriptor (the 3dmap SDK's native map can't run here): a marker icon; icons aren't drawn
// here, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
