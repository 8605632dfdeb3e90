/*
 * Starts DrawerPrefActivity for a result under request code 1112 and prints any launch exception
 * instead of crashing. Unlike most listeners here it skips GAOnPreferenceClick and returns true,
 * which marks the click as handled.
 */
package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.preference.Preference;

final class OpenDrawerPrefListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    OpenDrawerPrefListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        try {
            Intent intent = new Intent(this.setting, DrawerPrefActivity.class);
            this.setting.startActivityForResult(intent, 1112);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
