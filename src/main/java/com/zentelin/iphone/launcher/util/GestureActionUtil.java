/*
 * Actions a gesture can trigger: opening system settings, launching the app stored for a gesture
 * key in SettingData, and expanding the notification shade through reflection. A missing app and a
 * failed reflective call are absorbed rather than thrown.
 */
package com.zentelin.iphone.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zentelin.iphone.launcher.Utilities;
import com.zentelin.iphone.launcher.setting.data.SettingData;

public final class GestureActionUtil {
    private GestureActionUtil() {
    }

    public static void startSystemSettings(Context context) {
        // NEW_TASK lets any context, not just an activity, start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts the app chosen for the gesture's key; nothing when none is chosen. */
    public static void startGestureAction(Context context, String key) {
        // unflattenFromString returns null for a string without a "/", including the "" returned
        // when no app was chosen.
        ComponentName app = ComponentName.unflattenFromString(SettingData.getGuestureAction(context, key));
        if (app == null) {
            return;
        }
        try {
            context.startActivity(Utilities.makeLaunchIntent(app));
        } catch (ActivityNotFoundException e) {
            // The chosen app is gone.
        }
    }

    /** Opens the notification shade through the status bar service. */
    public static void expandNotifications(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            // expandNotificationsPanel is looked up by name at run time. A missing method, a
            // refused call or a null service lands in the catch and is only logged.
            statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Slog.logdebug("GestureActionUtil", "no notification shade: " + e);
        }
    }
}
