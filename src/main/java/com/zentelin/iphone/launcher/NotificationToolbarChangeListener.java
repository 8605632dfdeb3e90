/*
 * Reacts to a toggle of the notification toolbar preference by starting the toolbar service in
 * this package. The service gets an operation extra: 100 when the toggle is switched on and 101
 * when it is switched off.
 */
package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {
    private final LauncherSetting setting;

    NotificationToolbarChangeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The service call is skipped when the new value equals the current checked state.
        // newValue must be a Boolean for the cast below to succeed.
        if (!newValue.equals(this.setting.pref_enable_notification_toolbar.isChecked())) {
            if (((Boolean) newValue).booleanValue()) {
                this.setting.startService(new Intent("com.zentelin.iphone.launcher.ACTION_NOTIFICATION_TOOLBAR").setPackage(this.setting.getPackageName()).putExtra("extra_tools_notify_operation", 100));
            } else {
                this.setting.startService(new Intent("com.zentelin.iphone.launcher.ACTION_NOTIFICATION_TOOLBAR").setPackage(this.setting.getPackageName()).putExtra("extra_tools_notify_operation", 101));
            }
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
