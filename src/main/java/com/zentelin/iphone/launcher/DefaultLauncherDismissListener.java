package com.zentelin.iphone.launcher;

import android.content.DialogInterface;

/**
 * When the default launcher dialog closes, the switch shows whether this app is now the default
 * home.
 */
final class DefaultLauncherDismissListener implements DialogInterface.OnDismissListener {
    final LauncherSetting launcherSetting;

    DefaultLauncherDismissListener(LauncherSetting paramLauncherSetting) {
        this.launcherSetting = paramLauncherSetting;
    }

    public final void onDismiss(DialogInterface dialog) {
        this.launcherSetting.pref_set_default_launcher.setChecked(LauncherSetting.isDefaultLauncher(this.launcherSetting));
    }
}
