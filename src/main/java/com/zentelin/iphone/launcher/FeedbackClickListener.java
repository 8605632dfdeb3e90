/*
 * Logs the feedback preference click and passes the settings activity, as both arguments, to
 * sendFeedback. Returning false leaves the framework's default click handling in place.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class FeedbackClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    FeedbackClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.sendFeedback(this.launcherSetting,
                this.launcherSetting);
        return false;
    }
}
