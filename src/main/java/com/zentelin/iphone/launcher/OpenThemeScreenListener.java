/*
 * Reports the click through GAOnPreferenceClick and passes the theme PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenThemeScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen theme;
    private final LauncherSetting setting;

    OpenThemeScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.theme = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.theme);
        return false;
    }
}
