/*
 * Logs the share preference click and calls shareApp with the settings activity. Returning false
 * leaves default click handling in place.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class ShareClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    ShareClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.shareApp(this.launcherSetting);
        return false;
    }
}
