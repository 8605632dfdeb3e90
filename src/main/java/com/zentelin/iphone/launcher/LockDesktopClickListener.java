/*
 * Logs clicks on the lock desktop box. When the box has just become checked, it stores false for
 * the desktop unlock setting through SettingData. Returning false keeps default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.zentelin.iphone.launcher.setting.data.SettingData;

final class LockDesktopClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;
    final CheckBoxPreference pref_desktop_lock_desktop;

    LockDesktopClickListener(LauncherSetting launcherSetting,
            CheckBoxPreference checkBoxPreference) {
        this.launcherSetting = launcherSetting;
        this.pref_desktop_lock_desktop = checkBoxPreference;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Unchecking writes nothing here, so the stored unlock value stays whatever it was.
        if (this.pref_desktop_lock_desktop.isChecked()) {
            SettingData.setDesktopUnLockDesktop(this.launcherSetting, false);
        }

        return false;
    }
}
