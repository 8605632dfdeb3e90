package com.zentelin.iphone.launcher;

import android.preference.Preference;

/**
 * Records the click, then opens the icon scale editor for pref_desktop_icon_scale.
 */
final class LauncherSetting$64 implements
        Preference.OnPreferenceClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$64(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.access$1400(this.launcherSetting, this.launcherSetting,
                this.launcherSetting.pref_desktop_icon_scale);
        return false;
    }
}
