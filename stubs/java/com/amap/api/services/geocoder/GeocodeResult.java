// Stand-in for AMap's geocoding result (see GeocodeSearch); the app asks for none.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
