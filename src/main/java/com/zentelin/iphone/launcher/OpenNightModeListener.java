/*
 * Starts NightModePreActivity for a result under request code 1112, the same code
 * OpenDrawerPrefListener uses, without calling GAOnPreferenceClick. It returns false, which leaves
 * default click handling in place.
 */
package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.zentelin.iphone.launcher.setting.pref.NightModePreActivity;

final class OpenNightModeListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    OpenNightModeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        this.setting.startActivityForResult(new Intent(this.setting, NightModePreActivity.class), 1112);
        return false;
    }
}
