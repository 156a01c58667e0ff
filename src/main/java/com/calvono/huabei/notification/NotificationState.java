/*
 * Supplies the Notification that represents one state of track recording.
 */
package com.calvono.huabei.notification;

import android.app.Notification;

/**
 * 表示记录轨迹中的状态通知栏
 */
public interface NotificationState {

    Notification createNotification();
}
