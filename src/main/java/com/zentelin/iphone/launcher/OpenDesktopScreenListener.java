/*
 * Reports the click through GAOnPreferenceClick and passes the desktop PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenDesktopScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen desktop;
    private final LauncherSetting setting;

    OpenDesktopScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.desktop = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.desktop);
        return false;
    }
}
