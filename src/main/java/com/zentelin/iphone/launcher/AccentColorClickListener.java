/*
 * When the preference is clicked, reports it through GAOnPreferenceClick, then opens ColorPicker
 * hosted by LauncherSetting with a fixed package string and the colorAccent resource as its
 * starting color.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.example.b.ColorPicker;
import com.launcher.ios.iphone.R;

final class AccentColorClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    AccentColorClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        ColorPicker.show(this.setting, "com.launcher.ios.iphone", this.setting.getResources().getColor(R.color.colorAccent));
        // Returning false leaves the click unhandled, so the preference's default handling still
        // runs.
        return false;
    }
}
