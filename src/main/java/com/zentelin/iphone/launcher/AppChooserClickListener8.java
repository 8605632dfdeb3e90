/*
 * Reports the click through GAOnPreferenceClick, then passes LauncherSetting and the clicked
 * preference to showAppChooserAcivity. It returns false so default click handling still runs, the
 * same steps as its numbered siblings.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class AppChooserClickListener8 implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    AppChooserClickListener8(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.showAppChooserAcivity(this.setting, preference);
        return false;
    }
}
