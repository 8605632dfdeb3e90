/*
 * Broadcast receiver for the color theme action. It shows the color theme name as the icon theme
 * preference's summary and stores the theme package and app name through SettingData. Other
 * actions are ignored.
 */
package com.zentelin.iphone.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.launcher.ios.iphone.R;

final class ColorThemeReceiver extends BroadcastReceiver {
    final LauncherSetting launcherSetting;

    ColorThemeReceiver(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final void onReceive(
            Context paramContext, Intent paramIntent) {
        if (paramIntent.getAction().equals("com.zentelin.iphone.launcher.ACTION_COLOR_THEME_SETTING")) {
            this.launcherSetting.pref_icon_theme.setSummary(this.launcherSetting
                    .getString(R.string.android_color_theme));
            // When the boolean extra is true, the base launcher package is written first. The call
            // after it then stores the color theme package, so that one is what remains.
            if (paramIntent.getBooleanExtra("EXTRA_PREF_CHANGE", false)) {
                SettingData.setThemePackageName(this.launcherSetting,
                        "com.zentelin.iphone.launcher");
            }
            SettingData.setThemePackageName(this.launcherSetting,
                    "com.zentelin.iphone.launcher.colortheme");
            SettingData.setThemeAppName(this.launcherSetting,
                    this.launcherSetting.getString(R.string.android_color_theme));
        }
    }
}
