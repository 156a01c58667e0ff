// Stand-in for AMap's reverse-geocoding query (see GeocodeSearch): the point, radius and coordinate type asked.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
