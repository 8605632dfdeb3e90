/*
 * Copies the persistent search bar box's state into SettingData on each click, so the stored
 * show-search-bar flag matches the box.
 */
package com.zentelin.iphone.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.zentelin.iphone.launcher.setting.data.SettingData;

final class SearchBarClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;
    final CheckBoxPreference pref_persistent_search_bar;

    SearchBarClickListener(LauncherSetting launcherSetting,
            CheckBoxPreference checkBoxPreference) {
        this.launcherSetting = launcherSetting;
        this.pref_persistent_search_bar = checkBoxPreference;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        // The box has already toggled when this runs, so isChecked is the new state. Returns false
        // to keep default handling.
        if (this.pref_persistent_search_bar.isChecked()) {
            SettingData.setShowSearchBar(this.launcherSetting, true);
        } else {
            SettingData.setShowSearchBar(this.launcherSetting, false);
        }
        return false;
    }
}
