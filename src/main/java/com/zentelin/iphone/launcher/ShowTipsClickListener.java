/*
 * Logs the click, stores true for showing the teaching view, then finishes the settings activity.
 * Finishing comes after the flag is written. Returns false.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.setting.data.SettingData;

final class ShowTipsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    ShowTipsClickListener(LauncherSetting paramLauncherSetting) {
        this.launcherSetting = paramLauncherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        SettingData.setIsShowTeachingView(this.launcherSetting, true);
        this.launcherSetting.finish();

        return false;
    }
}
