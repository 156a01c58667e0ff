// Stand-in for AMap's reverse-geocoded address (see GeocodeSearch).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }
}
