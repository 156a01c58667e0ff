package com.calvono.huabei.views.trail;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.calvono.huabei.model.GpsClosedEveBus;
import com.calvono.huabei.service.LocationService;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * LocationService's GPS listener: hands fixes to GpsTrackControl, reports the number of
 * satellites used in the fix and posts an event when a provider is disabled.
 */
public class SystemLocationListener implements GpsStatus.Listener,
        GpsStatus.NmeaListener, LocationListener {

    private Context context;
    private LocationManager locationManager;

    public SystemLocationListener(Context context, LocationService locationService) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GpsTrackControl.getInstance(context).initService(locationService);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            GpsTrackControl.getInstance(context).onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        HermesEventBus.getDefault().post(new GpsClosedEveBus(true));
    }

    /**
     * 卫星状态变化时统计参与定位的卫星数
     */
    @Override
    public void onGpsStatusChanged(int event) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            int count = 0;
            if (gpsStatus != null) {
                for (GpsSatellite satellite : gpsStatus.getSatellites()) {
                    if (satellite.usedInFix()) {
                        count++;
                    }
                }
            }
            GpsTrackControl.getInstance(context).showGpsCount(count);
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
    }
}
