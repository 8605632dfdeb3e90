package com.zentelin.iphone.launcher;

import android.preference.Preference;

/**
 * Records the click for analytics, then opens the privacy policy.
 */
final class LauncherSetting$6 implements Preference.OnPreferenceClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$6(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.privacyPolicyIntent(this.launcherSetting);

        return false;
    }
}
