package com.zentelin.iphone.launcher;

import android.preference.Preference;

/**
 * Records the click for analytics, then passes the activity to the LauncherSetting helper.
 */
final class LauncherSetting$65 implements
        Preference.OnPreferenceClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$65(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.access$3100(this.launcherSetting,
                this.launcherSetting);
        return false;
    }
}
