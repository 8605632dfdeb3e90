/*
 * Restarts the launcher from settings: it reports the click, sends an analytics event, schedules a
 * restart with RestartScheduler, and then kills the app's own process.
 */
package com.zentelin.iphone.launcher;

import android.os.Process;
import android.preference.Preference;

import com.c.a.RestartScheduler;
import com.zentelin.iphone.a.Analytics;

final class RestartLauncherClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    RestartLauncherClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        Analytics.sendEvent(this.setting.getApplicationContext(), "launcher_restart_from_setting");
        // This call must come before killProcess, because the process ends there and the lines
        // after it do not get to run.
        RestartScheduler.scheduleRestart(this.setting.getApplicationContext());
        Process.killProcess(Process.myPid());
        return false;
    }
}
