/*
 * Receives location and GPS status callbacks and keeps a window of the five newest fixes, which it
 * publishes to CurrentRanch after each fix. When the provider is disabled, it posts
 * GpsClosedEveBus on HermesEventBus. Status changes are only logged, and the remaining callbacks
 * do nothing.
 */
package com.calvono.huabei.views.trail;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import com.calvono.huabei.model.GpsClosedEveBus;
import com.calvono.huabei.utils.LogCus;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class RanchLocationListener implements GpsStatus.Listener,
        GpsStatus.NmeaListener, LocationListener {

    private Context context;
    /**
     * The same list object is handed to CurrentRanch, so CurrentRanch sees it change in place with
     * each new fix.
     */
    private List<Location> recentLocations;//最近的gps点

    //构造函数
    public RanchLocationListener(Context context) {
        this.context = context;
        recentLocations = new ArrayList<>();
        // Clears any window left in the singleton by an earlier listener until this one receives
        // its first fix.
        CurrentRanch.getInstance().saveFiveGPS(null);
    }


    /**
     * 位置信息
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            if (recentLocations != null) {
                //先加入5个点
                if (recentLocations.size() < 5) {
                    //构建5个点的对象之列表
                    recentLocations.add(location);
                }
                //如果集合里大于所需要的点，则移除旧的点
                else if (recentLocations.size() >= 5) {
                    // Drops the oldest fix so the list never exceeds five: after fixes 1 to 5, a
                    // sixth fix leaves fixes 2 to 6.
                    recentLocations.remove(0);
                    recentLocations.add(location);
                }

                //保存最近的5个点
                CurrentRanch.getInstance().saveFiveGPS(recentLocations);
            }

        }
    }

    /**
     * gps状态改变
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {
        // Status codes other than these three are ignored.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                LogCus.d("当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                LogCus.d("当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                LogCus.d("当前GPS状态为可见状态");
                break;
        }
    }

    /**
     * gps开启
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * gps关闭
     */
    @Override
    public void onProviderDisabled(String provider) {
        HermesEventBus.getDefault().post(new GpsClosedEveBus(true));
    }

    @Override
    public void onGpsStatusChanged(int event) {
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
    }

}
