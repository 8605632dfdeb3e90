/*
 * Reports the click through GAOnPreferenceClick and passes the about PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenAboutScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen about;
    private final LauncherSetting setting;

    OpenAboutScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.about = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.about);
        return false;
    }
}
