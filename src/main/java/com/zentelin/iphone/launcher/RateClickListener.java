package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class LauncherSetting$8 implements Preference.OnPreferenceClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$8(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.rate(this.launcherSetting);
        return false;
    }
}
