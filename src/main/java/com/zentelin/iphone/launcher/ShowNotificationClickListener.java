/*
 * Runs when the show notification box is just checked but notification listener access is not
 * granted. It explains this in a dialog and clears the box again, so the box can stay on only once
 * access exists.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.util.SystemUIUtils;
import com.launcher.ios.iphone.R;

final class ShowNotificationClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    ShowNotificationClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        if ((this.launcherSetting.pref_desktop_show_notification.isChecked())
                && (!SystemUIUtils
                        .isNotificationListenerServiceEnabled(this.launcherSetting))) {
            MaterialDialog dialog = new MaterialDialog(
                    this.launcherSetting);
            dialog.setTitle(
                    R.string.pref_desktop_show_notification_title).setMessage(
                    R.string.pref_desktop_show_notification_content);
            // Notification listener access exists from Android 4.3 (JB MR2). There the yes button
            // opens its settings, while older versions get an unavailable message with only an OK
            // button.
            if (Utilities.ATLEAST_JB_MR2) {
                dialog.setPositiveButton(
                        R.string.yes,
                        new NotificationAccessClickListener(this.launcherSetting, dialog))
                        .setNegativeButton(R.string.no, null).show();
            } else {
                dialog.setMessage(R.string.notify_unavailable)
                        .setNegativeButton(R.string.ok, null).show();
            }
            // The box is cleared in both branches, so the user must tick it again after granting
            // access.
            this.launcherSetting.pref_desktop_show_notification
                    .setChecked(false);
        }
        return false;
    }
}
