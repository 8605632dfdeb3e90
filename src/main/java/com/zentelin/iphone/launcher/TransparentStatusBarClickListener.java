/*
 * Logs clicks on the transparent status bar preference through GAOnPreferenceClick and returns
 * false, so the click is not marked as handled.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class TransparentStatusBarClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    TransparentStatusBarClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        this.launcherSetting.pref_desktop_transparent_status_bar_clone
                .isChecked();
        return false;
    }
}
