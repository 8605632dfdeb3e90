/*
 * Keeps a count of active notifications per package for the badges. Each connect, post or removal
 * rebuilds the whole map from getActiveNotifications and then runs sOnChange, while getCount reads
 * the map from anywhere in the app.
 */
package com.zentelin.iphone.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.Map;

/** Counts the active notifications of each package for the badges on the desktop's icons. */
public class BadgeNotificationListener extends NotificationListenerService {
    /**
     * Static, so the badge code reads it through getCount without a reference to the service.
     */
    private static final Map<String, Integer> sCounts = new HashMap<>();
    /** Run on the main thread after each change of the counts. */
    public static Runnable sOnChange;

    public static int getCount(String pkg) {
        Integer count = sCounts.get(pkg);
        // Packages with no active notification have no entry and read as 0.
        return count == null ? 0 : count;
    }

    @Override
    public void onListenerConnected() {
        recount();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        recount();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        recount();
    }

    private void recount() {
        // Rebuilding from scratch, rather than adding or subtracting per event, makes a package
        // whose last notification went away drop out. Two notifications of one package and one of
        // another give 2 and 1.
        sCounts.clear();
        StatusBarNotification[] active = getActiveNotifications();
        // A null array counts as no notifications.
        for (StatusBarNotification notification : active == null ? new StatusBarNotification[0] : active) {
            sCounts.merge(notification.getPackageName(), 1, Integer::sum);
        }
        if (sOnChange != null) {
            sOnChange.run();
        }
    }
}
