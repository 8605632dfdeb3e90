/*
 * Stops the hide notification bar box from being turned on directly. After the click is logged, a
 * checked box triggers the notices dialog and is cleared again.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class HideNotificationBarClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    HideNotificationBarClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Click listeners run after a check box has toggled, so checked here means the user just
        // turned it on.
        if (this.launcherSetting.pref_desktop_hide_notification_bar.isChecked()) {
            LauncherSetting.showNoticesDialog(this.launcherSetting,
                    this.launcherSetting.pref_desktop_hide_notification_bar);
            this.launcherSetting.pref_desktop_hide_notification_bar
                    .setChecked(false);
        }
        return false;
    }
}
