/*
 * Reports the click through GAOnPreferenceClick and passes the folder PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenFolderScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen folder;
    private final LauncherSetting setting;

    OpenFolderScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.folder = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.folder);
        return false;
    }
}
