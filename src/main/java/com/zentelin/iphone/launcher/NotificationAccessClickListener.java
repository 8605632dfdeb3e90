package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.view.View;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;

/**
 * Opens the system notification listener settings, then closes the prompt.
 */
final class NotificationAccessClickListener implements
        View.OnClickListener {
    final /* synthetic */ LauncherSetting launcherSetting;
    final /* synthetic */ MaterialDialog dialog;

    NotificationAccessClickListener(LauncherSetting launcherSetting,
            MaterialDialog dialog) {
        this.launcherSetting = launcherSetting;
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), so the settings screen opens in
        // its own task.
        localIntent.addFlags(268435456);
        this.launcherSetting.startActivity(localIntent);
        this.dialog.dismiss();
    }
}
