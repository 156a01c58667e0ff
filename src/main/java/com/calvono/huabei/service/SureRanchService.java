/*
 * Short-lived GPS service that feeds a RanchLocationListener with every GPS fix. onCreate
 * registers that listener once with the GPS provider at 0 ms and 0 m, plus GPS status and NMEA
 * listeners. stopSureRanch and onDestroy unregister it and clear the static reference, so a later
 * onCreate registers again.
 */
package com.calvono.huabei.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.views.trail.RanchLocationListener;

public class SureRanchService extends Service {

    public SureRanchService() {
    }

    private static LocationManager locationManager;
    private static RanchLocationListener locationListener;
    private Context context;
    public static int distanceFilter = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = SkiboardApplication.getContext();
        startSystemGps();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }


    public void startSystemGps() {
        try {
            // The static listener serves as a once-only guard: while it is set, another onCreate
            // registers nothing.
            if (locationListener == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                locationListener = new RanchLocationListener(context);

                // No permission check is made before these calls; any exception they throw is
                // caught and logged at debug level.
                locationManager.addGpsStatusListener(locationListener);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                locationManager.addNmeaListener(locationListener);

            }
        } catch (Exception e) {
            LogCus.d(e.getMessage(), e);
        }
    }

    /**
     * Removes updates and the GPS status and NMEA listeners, then stops the service by an action
     * intent limited to this package.
     */
    public static void stopSureRanch(Activity activity) {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(locationListener);
            locationManager.removeNmeaListener(locationListener);
        }
        // The reference is cleared even when nothing was registered, so the next onCreate always
        // registers anew.
        locationListener = null;
        Intent it = new Intent();
        it.setAction("com.calvono.huabei.service.SureRanchService");
        it.setPackage("com.calvono.huabei");
        activity.stopService(it);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates and listeners are removed and the reference is cleared here, as in stopSureRanch.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(locationListener);
            locationManager.removeNmeaListener(locationListener);
        }
        locationListener = null;
    }
}
