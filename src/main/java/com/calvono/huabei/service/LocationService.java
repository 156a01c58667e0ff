/*
 * Long-running GPS recording service built on the hellodaemon AbsWorkService. onCreate sets up
 * CurrentRanch and GpsTrackControl, registers one SystemLocationListener with the GPS provider and
 * takes a partial wake lock. It also prepares an ongoing notification state that start() displays.
 * The location manager, listener, context and stop flag are static, so the static restart and stop
 * methods can unregister GPS and stop the service from outside. They and onDestroy null the
 * listener so that the next onCreate registers again.
 */
package com.calvono.huabei.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.notification.ForegroundNotificationDisplayStrategy;
import com.calvono.huabei.notification.NotificationState;
import com.calvono.huabei.notification.NotificationStateManager;
import com.calvono.huabei.notification.OngoingState;
import com.calvono.huabei.utils.GPSUtils;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.views.trail.CurrentRanch;
import com.calvono.huabei.views.trail.GpsTrackControl;
import com.calvono.huabei.views.trail.SystemLocationListener;
import com.xdandroid.hellodaemon.AbsWorkService;

public class LocationService extends AbsWorkService {
    private static boolean stopRequested;
    private static LocationManager locationManager;
    private static SystemLocationListener locationListener;
    /**
     * Minimum distance in metres between updates; with a time interval of 0, a fix arrives
     * whenever the position moves at least this far.
     */
    public static int distanceFilter = 10;
    private NotificationStateManager notificationStateManager;       //notification状态管理器
    private NotificationState notificationState;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private static final String wakeLockTag = "CPUKeepRunning";
    /**
     * Application context set in onCreate; the static methods use it for permission checks only
     * after the manager and listener exist.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = SkiboardApplication.getContext();
        CurrentRanch.getInstance();
        GpsTrackControl.getInstance(context).init();
        startSystemGps();
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        wakeLock.acquire();
        notificationStateManager = new NotificationStateManager(new ForegroundNotificationDisplayStrategy(this));
        notificationState = new OngoingState(context);
    }


    public void start() {
        if (notificationStateManager != null) {
            notificationStateManager.displayNotificationState(notificationState);
        }
    }


    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        // Returns the shared stop flag, set by stopWork and the static stop methods and cleared by
        // startWork and onStartCommand.
        return stopRequested;

    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        stopRequested = false;
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        stopRequested = true;
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent, Void v) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        //do nothing, don't restart service
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command clears the stop flag, so a start after stopLocationSer lets the
        // service run again.
        stopRequested = false;
        return START_STICKY;
    }


    public void startSystemGps() {

        try {
            // Registers only while the static listener is null. Without fine-location permission
            // the listener is still created but not registered, so later calls skip registration
            // until a stop method or onDestroy resets it.
            if (locationListener == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                locationListener = new SystemLocationListener(context, this);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.addGpsStatusListener(locationListener);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, distanceFilter, locationListener);
                    locationManager.addNmeaListener(locationListener);
                }

            }
        } catch (Exception e) {
            LogCus.d(e.getMessage(), e);
        }
    }

    public static void restartLocationService(Context mcontext) {
        if (locationManager != null && locationListener != null) {
            // Without fine or coarse permission the method returns here, before the listener is
            // cleared or the service is stopped.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            removeSystemGps();
        }
        // Clearing the static listener lets the next onCreate register a fresh one through
        // startSystemGps.
        locationListener = null;
        stopRequested = true;
        Intent it = new Intent();
        it.setAction("com.calvono.huabei.service.LocationService");
        it.setPackage("com.calvono.huabei");
        // The service is stopped by an action intent limited to this package, then started again
        // only if the running-service check no longer finds it.
        mcontext.stopService(it);
        AbsWorkService.cancelJobAlarmSub();
        if (!GPSUtils.isServiceRunning(mcontext, LocationService.class.getCanonicalName())) {
            mcontext.startService(new Intent(mcontext, LocationService.class));
        }
    }

    public static void stopLocationSer(Activity activity) {
        if (locationManager != null && locationListener != null) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            removeSystemGps();
        }
        locationListener = null;
        // Unlike restartLocationService, this also calls destroy on GpsTrackControl and does not
        // start the service again.
        GpsTrackControl.getInstance(context).destroy();
        stopRequested = true;
        Intent it = new Intent();
        it.setAction("com.calvono.huabei.service.LocationService");
        it.setPackage("com.calvono.huabei");
        activity.stopService(it);
        AbsWorkService.cancelJobAlarmSub();
    }

    private static void removeSystemGps() {
        // Assumes both manager and listener are set; every caller checks them for null first.
        locationManager.removeUpdates(locationListener);
        locationManager.removeGpsStatusListener(locationListener);
        locationManager.removeNmeaListener(locationListener);
    }

    @Override
    public void onDestroy() {
        if (locationManager != null && locationListener != null) {
            removeSystemGps();
        }
        locationListener = null;
        // Releases the lock acquired in onCreate.
        wakeLock.release();
        stopForeground(true);

        super.onDestroy();

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
