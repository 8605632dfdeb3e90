/*
 * Connects a settings preference to two static LauncherSetting helpers. The second helper receives
 * the LauncherSetting that this listener holds.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

/**
 * Records the click for analytics, then opens the privacy policy.
 */
final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    PrivacyPolicyClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.privacyPolicyIntent(this.launcherSetting);

        // Returning false marks the click as not handled, so the preference's own default click
        // handling can still run.
        return false;
    }
}
