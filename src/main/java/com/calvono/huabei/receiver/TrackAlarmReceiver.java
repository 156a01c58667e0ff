/*
 * Restarts location tracking on an alarm broadcast: only when LocationService is not running, GPS
 * is on and the stored track row has flag -1 and status 1 does it start that service.
 */
package com.calvono.huabei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.service.LocationService;
import com.calvono.huabei.utils.GPSUtils;
import com.calvono.huabei.utils.LogCus;

public class TrackAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //先判断服务是否开启，如果没有开则通过startService启动
            if (!GPSUtils.isServiceRunning(context, LocationService.class.getCanonicalName()) && GPSUtils.gpsIsOpen(context)) {
                TrackDbEntity entity = TrackDB.getInstance().queryOne();

                if (entity.getFlag() == -1 && entity.getStatus() == 1) {
                    context.startService(new Intent(context, LocationService.class));
                }
            }
        } catch (Exception e) {
            // Any exception from the checks or the query is only logged, so the broadcast ends
            // without starting anything.
            LogCus.e(e.getMessage(), e.getMessage());
        }

    }
}
