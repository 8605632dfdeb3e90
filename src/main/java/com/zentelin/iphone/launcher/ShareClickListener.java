package com.zentelin.iphone.launcher;

import android.preference.Preference;

/**
 * Records the click for analytics, then hands off to the LauncherSetting helper.
 */
final class LauncherSetting$60 implements
        Preference.OnPreferenceClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$60(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.access$2600$6434db03(this.launcherSetting);
        return false;
    }
}
