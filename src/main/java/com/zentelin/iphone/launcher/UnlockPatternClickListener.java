/*
 * Guards the unlock-pattern setting. After the click is reported, a stored pattern from
 * SettingData sends the user to UnlockPatternActivity with request code 1102; otherwise a notices
 * dialog is shown.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.zentelin.iphone.launcher.locker.UnlockPatternActivity;
import com.zentelin.iphone.launcher.setting.data.SettingData;

final class UnlockPatternClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    UnlockPatternClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        // TextUtils.isEmpty treats both null and an empty string as no stored pattern.
        if (!TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(this.setting))) {
            UnlockPatternActivity.startUnlockActivity(this.setting, 1102, null, null);
        } else {
            LauncherSetting.showNoticesPrefDialog(this.setting);
        }
        return false;
    }
}
