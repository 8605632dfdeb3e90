/*
 * Opens SiderBarConfigActivity and passes it the current night-mode flag from SettingData, without
 * calling GAOnPreferenceClick. It returns true, which marks the click as handled so no default
 * handling follows.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.launcher.sidebar.SiderBarConfigActivity;

final class SidebarConfigClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    SidebarConfigClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SiderBarConfigActivity.start(this.setting, SettingData.getNightModeEnable(this.setting));
        return true;
    }
}
