/*
 * Positive button handler that sends the user to the system notification listener settings screen,
 * where a notification listener is granted access, then closes the dialog that owned the button.
 */
package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;

final class NotificationAccessClickListener implements
        View.OnClickListener {
    final LauncherSetting launcherSetting;
    final MaterialDialog dialog;

    NotificationAccessClickListener(LauncherSetting launcherSetting,
            MaterialDialog dialog) {
        this.launcherSetting = launcherSetting;
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // The settings screen opens in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.launcherSetting.startActivity(localIntent);
        // The dialog is closed after the launch so it is gone when the user returns.
        this.dialog.dismiss();
    }
}
