/*
 * Reports the click through GAOnPreferenceClick and passes the more PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenMoreScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen more;
    private final LauncherSetting setting;

    OpenMoreScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.more = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.more);
        return false;
    }
}
