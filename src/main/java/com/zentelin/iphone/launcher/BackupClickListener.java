/*
 * Reports the click through GAOnPreferenceClick, then has LauncherSetting.createBackupDialog show
 * its dialog. It returns false so the preference's default click handling still proceeds.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class BackupClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    BackupClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.createBackupDialog(this.setting);
        return false;
    }
}
