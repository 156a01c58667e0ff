/*
 * Notification listener that forwards posted and removed notifications to the base class and does
 * no work of its own.
 */
package com.calvono.huabei.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class DaemonService
 extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbnMsg) {
        super.onNotificationPosted(sbnMsg);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbnMsg) {
        super.onNotificationRemoved(sbnMsg);
    }
}
