/*
 * Handles a preference click by reporting it through LauncherSetting's analytics helper, then
 * calling LauncherSetting.rate with the settings activity it holds.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class RateClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    RateClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        LauncherSetting.rate(this.launcherSetting);
        // False leaves the click unconsumed for the framework.
        return false;
    }
}
