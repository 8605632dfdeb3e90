package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.preference.Preference;

final class ExitLauncherClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    ExitLauncherClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference p) {
        LauncherSetting.GAOnPreferenceClick(p);
        // The exit broadcast goes out first; makeDefaultLauncherPre runs only when isDefaultLauncher
        // holds, and the screen always finishes.
        this.setting.sendBroadcast(new Intent("com.zentelin.iphone.launcher.broadcast.action_exit_launcher"));
        if (LauncherSetting.isDefaultLauncher(this.setting)) {
            LauncherSetting.makeDefaultLauncherPre(this.setting);
        }
        this.setting.finish();
        return false;
    }
}
