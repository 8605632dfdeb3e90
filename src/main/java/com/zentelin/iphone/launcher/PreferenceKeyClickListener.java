/*
 * Reports each click through GAOnPreferenceClick, then returns false so the preference's own
 * default click handling still runs.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

final class PreferenceKeyClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    PreferenceKeyClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference p) {
        LauncherSetting.GAOnPreferenceClick(p);
        try {
            p.getKey();
        } catch (Exception e) {
        }
        return false;
    }
}
