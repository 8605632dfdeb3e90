/*
 * Opens SearchStyleActivity from the settings screen for a result, which LauncherSetting receives
 * in its result callback.
 */
package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.preference.Preference;

final class SearchStyleClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    SearchStyleClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        Intent localIntent = new Intent(this.launcherSetting,
                SearchStyleActivity.class);
        // LauncherSetting's result handling must check for this same request code.
        this.launcherSetting.startActivityForResult(localIntent, LauncherSetting.REQUEST_SEARCH_STYLE);

        // Returning false lets the framework continue its own click handling after the launch.
        return false;
    }
}
