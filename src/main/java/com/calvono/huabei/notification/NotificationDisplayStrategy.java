/*
 * Abstracts how a notification is shown and removed under an integer id.
 */
package com.calvono.huabei.notification;

import android.app.Notification;

public interface NotificationDisplayStrategy {

    void notify(int id, Notification notification);

    void cancel(int id);
}
