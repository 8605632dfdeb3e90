package com.zentelin.iphone.launcher;

import android.preference.Preference;

/**
 * Only records the click. The checkbox has already toggled and stored its own value before this
 * runs.
 */
final class LauncherSetting$62 implements
        Preference.OnPreferenceClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$62(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        this.launcherSetting.pref_desktop_transparent_status_bar_clone
                .isChecked();
        return false;
    }
}
