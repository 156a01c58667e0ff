package com.calvono.huabei.views.trail;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.model.GpsClosedEveBus;
import com.calvono.huabei.model.GpsCountEveBus;
import com.calvono.huabei.model.IsRanchEveBus;
import com.calvono.huabei.model.NoRanchEveBus;
import com.calvono.huabei.model.StartTrailEveBus;
import com.calvono.huabei.model.TrailIsInRanchEveBus;
import com.calvono.huabei.model.TrailRanchDataEveBus;
import com.calvono.huabei.service.LocationService;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * LocationService's GPS listener: finds the ranch of each fix while the track is not in one, hands
 * fixes to GpsTrackControl, reports the number of satellites used in the fix and posts an event
 * when a provider is disabled.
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
            findRanch(location);
            GpsTrackControl.getInstance(context).onLocationChanged(location);
        }
    }

    /**
     * Until the track is in a ranch, each fix is looked up among the synced ranches. A ranch found
     * becomes CurrentRanch's (IsRanchEveBus tells the track screen, with the continue flag); after
     * an automatic stop on leaving a ranch, one found again restarts the track (StartTrailEveBus).
     * No ranch is reported with NoRanchEveBus.
     */
    private void findRanch(Location location) {
        CurrentRanch currentRanch = CurrentRanch.getInstance();
        if (currentRanch.mIsInRanch) {
            return;
        }
        SkiRanchDbEntity ranch = SkiRanchDB.getInstance().queryRanch(location.getLatitude(), location.getLongitude());
        if (ranch == null || ranch.getId() == 0) {
            HermesEventBus.getDefault().post(new NoRanchEveBus(true));
        } else if (currentRanch.mIsAutoStop) {
            HermesEventBus.getDefault().post(new StartTrailEveBus(true, ranch));
        } else {
            HermesEventBus.getDefault().post(new TrailIsInRanchEveBus(true));
            HermesEventBus.getDefault().post(new TrailRanchDataEveBus(ranch));
            HermesEventBus.getDefault().post(new IsRanchEveBus(ranch, currentRanch.mIsContinue));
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
     * 卫星状态变化时统计参与定位的卫星数（轨迹页与锁屏保活页都显示）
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
            HermesEventBus.getDefault().post(new GpsCountEveBus(count));
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
    }
}
