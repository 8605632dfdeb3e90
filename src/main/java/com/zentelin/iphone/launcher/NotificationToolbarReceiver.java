/*
 * Broadcast receiver that resyncs the notification toolbar check box with the value stored in
 * SettingData, whatever the intent carries.
 */
package com.zentelin.iphone.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentelin.iphone.launcher.setting.data.SettingData;

final class NotificationToolbarReceiver extends BroadcastReceiver {
    final LauncherSetting launcherSetting;

    NotificationToolbarReceiver(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final void onReceive(Context paramContext,
            Intent paramIntent) {
        // When the preference field is null, the broadcast is ignored rather than failing.
        if (this.launcherSetting.pref_enable_notification_toolbar != null) {
            this.launcherSetting.pref_enable_notification_toolbar
                    .setChecked(SettingData
                            .getCommonEnableNotificationToolbar(this.launcherSetting
                                    .getApplicationContext()));
        }
    }
}
