// Stand-in for AMap's TileOverlayOptions (the 3dmap SDK's native map can't run here): no tiles are fetched or drawn
// here, so the settings are taken and not kept.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    public TileOverlayOptions tileProvider(UrlTileProvider provider) {
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        return this;
    }
}
