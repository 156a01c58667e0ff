/*
 * Shows or removes one status notification through a pluggable display strategy, always under id
 * 1, so each newly shown state replaces the previous one instead of adding another.
 */
package com.calvono.huabei.notification;

import android.app.Notification;

public class NotificationStateManager {
    private static final int NOTIFICATION_ID = 1;
    private final NotificationDisplayStrategy displayStrategy;

    public NotificationStateManager(NotificationDisplayStrategy displayStrategy) {
        this.displayStrategy = displayStrategy;
    }

    public void displayNotificationState(final NotificationState state) {
        // A null state is rejected before the strategy is called, so nothing is posted.
        if (state == null) {
            throw new IllegalArgumentException("state is null");
        }
        final Notification notification = state.createNotification();
        displayStrategy.notify(NOTIFICATION_ID, notification);
    }

    public void cancelNotification() {
        displayStrategy.cancel(NOTIFICATION_ID);
    }
}
