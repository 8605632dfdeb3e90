/*
 * Reports the click through GAOnPreferenceClick, then calls the settings activity's own
 * createRestoreDialog. It returns false so default preference click handling is kept.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class RestoreClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    RestoreClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        this.setting.createRestoreDialog();
        return false;
    }
}
