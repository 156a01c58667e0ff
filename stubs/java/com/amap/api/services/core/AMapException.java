// Stand-in for AMap's search error codes (the search SDK's server can't be had here; see route.RouteSearch).
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** No answer: the stand-in has no geocoder. */
    public static final int CODE_AMAP_SERVICE_NOT_AVAILBALE = 1804;
}
