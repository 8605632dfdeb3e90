/*
 * Reports the click through GAOnPreferenceClick and then starts DefaultBadgeAppsActivity from the
 * settings screen. It returns false, which leaves the click unhandled, so default preference
 * handling still runs afterwards.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.notificationbadge.DefaultBadgeAppsActivity;

final class BadgeAppsClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    BadgeAppsClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference p) {
        LauncherSetting.GAOnPreferenceClick(p);
        DefaultBadgeAppsActivity.startActivity(this.setting);
        return false;
    }
}
