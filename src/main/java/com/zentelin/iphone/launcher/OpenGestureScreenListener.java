/*
 * Reports the click through GAOnPreferenceClick and passes the gesture PreferenceScreen to
 * LauncherSetting.initDialogActionBar. It returns false afterwards, so that call runs before the
 * preference's default click handling.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

final class OpenGestureScreenListener implements Preference.OnPreferenceClickListener {
    private final PreferenceScreen gesture;
    private final LauncherSetting setting;

    OpenGestureScreenListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.gesture = preferenceScreen;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        LauncherSetting.initDialogActionBar(this.gesture);
        return false;
    }
}
