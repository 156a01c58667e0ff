/*
 * Builds the ongoing notification shown while a track is being recorded. The constructor sets up
 * one builder once, with the tap target, title, icon, persistence, alert and visibility flags.
 * Each createNotification call then reads the current distance and elapsed time from two
 * singletons, rewrites the text and expanded style on that same builder, and builds a new
 * Notification. Calling it again is how the displayed figures are refreshed.
 */
package com.calvono.huabei.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.trail.GPSTrackManager;
import com.calvono.huabei.views.trail.GpsTrackControl;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 纪录轨迹运行时显示的通知
 */
public class OngoingState implements NotificationState {
    private final Context context;
    /**
     * The builder is kept for the object's lifetime, so later createNotification calls only change
     * the text and style.
     */
    private final NotificationCompat.Builder builder;
    //格式化滑行距离
    private NumberFormat distanceFormat = new DecimalFormat("0.0");

    public OngoingState(Context context) {
        this.context = context;
        this.builder = new NotificationCompat.Builder(context);

        final Intent notificationIntent;
        notificationIntent = new Intent(context, MainActivity.class);
        // SINGLE_TOP together with REORDER_TO_FRONT brings an existing MainActivity forward when
        // the notification is tapped, instead of stacking a new copy.
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notificationIntent
                .putExtra("MainActivity.tag_current_item",
                        2);
        final PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent, 0);
        builder.setTicker("滑呗轨迹开始记录");
        builder.setContentIntent(contentIntent);
        builder.setContentTitle("滑呗轨迹记录服务");
        builder.setSmallIcon(R.drawable.ic_launcher);
        //设置不可移除的通知
        builder.setOngoing(true);
        //仅仅第一次通知才会播放提示音，本身与setOngoing没有关系，只是设置了一直显示通知，所以需要设置这个属性
        builder.setOnlyAlertOnce(true);
        //设置setLocalOnly(true)可以使得通知只留在本设备上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setLocalOnly(true);
        }
        //在锁屏界面的通知设置安全级别
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_SERVICE);
        }
    }

    @Override
    public Notification createNotification() {
        final String skiDistance;
        // Distance is shown as whole metres below 1000 and otherwise as kilometres with one
        // decimal. For example, 1534 becomes 1.534 and is formatted as 1.5.
        final int distance = GPSTrackManager.getInstance(context)._nSkiDistance;
        if (distance < 1000)
            skiDistance = "滑行距离：" + distance + " 米";
        else {
            skiDistance = "滑行距离："
                    + distanceFormat.format((double) distance * 0.001) + " 公里";
        }

        final String skiTimes = "耗时："
                + DateUtil.calculationsTime(GpsTrackControl.getInstance(context).mSportTime);

        final String mess = skiDistance + " | " + skiTimes;
        builder.setContentText(mess);

        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
        style.setBigContentTitle("滑呗轨迹记录服务");
        // The expanded view shows only the distance line, while the collapsed text carries both
        // distance and time.
        style.bigText(skiDistance);

        builder.setStyle(style);
        return builder.build();
    }
}
