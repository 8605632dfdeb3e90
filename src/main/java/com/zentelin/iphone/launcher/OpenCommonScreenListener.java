/*
 * Reports the click through GAOnPreferenceClick and passes the common PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenCommonScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen common;
    private final LauncherSetting setting;

    OpenCommonScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.common = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.common);
        return false;
    }
}
