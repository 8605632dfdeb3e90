/*
 * Logs the click, then opens the icon scale dialog, passing the settings activity twice and the
 * icon scale preference it should update. Returns false so default click handling continues.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class IconScaleClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    IconScaleClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.showIconScaleDialog(this.launcherSetting, this.launcherSetting,
                this.launcherSetting.pref_desktop_icon_scale);
        return false;
    }
}
