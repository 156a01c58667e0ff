// Stand-in for AMap's marker Animation (the 3dmap SDK's native map can't run here): nothing is drawn, so nothing plays.
package com.amap.api.maps.model.animation;

public abstract class Animation {
}
