// Stand-in for AMap's ScaleAnimation (the 3dmap SDK's native map can't run here): a marker's scale change from
// (fromX, fromY) to (toX, toY), which isn't drawn here.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
