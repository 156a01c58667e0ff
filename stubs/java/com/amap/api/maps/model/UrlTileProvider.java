// Stand-in for AMap's UrlTileProvider (the 3dmap SDK's native map can't run here): names the URL of a map tile.
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
