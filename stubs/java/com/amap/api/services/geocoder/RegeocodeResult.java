// Stand-in for AMap's reverse-geocoding result (see GeocodeSearch): the stand-in finds no address.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    public RegeocodeAddress getRegeocodeAddress() {
        return null;
    }
}
