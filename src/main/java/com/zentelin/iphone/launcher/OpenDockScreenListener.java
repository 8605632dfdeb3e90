/*
 * Reports the click through GAOnPreferenceClick and passes the dock PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenDockScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen dock;
    private final LauncherSetting setting;

    OpenDockScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.dock = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.dock);
        return false;
    }
}
