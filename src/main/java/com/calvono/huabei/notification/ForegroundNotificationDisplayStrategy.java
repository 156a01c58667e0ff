/*
 * Shows a notification by making the given Service a foreground service with it, and cancels by
 * leaving the foreground state and removing that notification.
 */
package com.calvono.huabei.notification;

import android.app.Notification;
import android.app.Service;

/**
 * 通知作为服务的前台通知显示,
 * 适用于前台服务
 */
public class ForegroundNotificationDisplayStrategy implements NotificationDisplayStrategy {

    private final Service service;

    public ForegroundNotificationDisplayStrategy(Service service) {
        this.service = service;
    }

    @Override
    public void notify(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    @Override
    public void cancel(int id) {
        // The id is not used, because stopForeground(true) acts on the service's own foreground
        // notification.
        service.stopForeground(true);
    }
}
