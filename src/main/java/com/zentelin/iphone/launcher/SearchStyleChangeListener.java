/*
 * Maps a chosen search style to the desktop search page stored in SettingData; for example,
 * "native_search_style" stores "native_search_page".
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.zentelin.iphone.launcher.setting.data.SettingData;

final class SearchStyleChangeListener implements
        Preference.OnPreferenceChangeListener {
    final LauncherSetting launcherSetting;

    SearchStyleChangeListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceChange(Preference paramPreference,
            Object paramObject) {
        // newValue must be a CharSequence or the cast fails. Values other than the three styles
        // store nothing.
        if (TextUtils.equals((CharSequence) paramObject, "enhanced_search_style")) {
            SettingData.setDesktopSearchPage(this.launcherSetting,
                    "enhanced_search_page");
        } else if (TextUtils.equals((CharSequence) paramObject, "native_search_style")) {
            SettingData.setDesktopSearchPage(this.launcherSetting,
                    "native_search_page");
        } else if (TextUtils.equals((CharSequence) paramObject, "google_search_style")) {
            SettingData.setDesktopSearchPage(this.launcherSetting,
                    "google_search_page");
        }
        // Returning false tells the framework not to save the preference value itself, so only the
        // mapped page setting changes.
        return false;
    }
}
