/*
 * Opens the app's own store page through AppUtil using its package name. It logs nothing and
 * returns true, so the framework treats the click as handled.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.util.AppUtil;

final class StorePageClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    StorePageClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        AppUtil.gotoGooglePlay(this.launcherSetting,
                this.launcherSetting.getPackageName());

        return true;
    }
}
