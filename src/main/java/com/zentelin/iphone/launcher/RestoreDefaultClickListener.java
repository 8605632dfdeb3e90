/*
 * Asks for confirmation before restoring defaults. A MaterialDialog shows a title and message,
 * gives its confirm button a RestoreDefaultConfirmClickListener built with the dialog itself, and
 * leaves the cancel button with no listener.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.launcher.ios.iphone.R;

final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    private final LauncherSetting setting;

    RestoreDefaultClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        MaterialDialog materialDialog = new MaterialDialog(this.setting);
        materialDialog.setTitle(R.string.restore_default_title).setMessage(R.string.restore_dialog_msg).setPositiveButton(R.string.confirm, new RestoreDefaultConfirmClickListener(this.setting, materialDialog)).setNegativeButton(R.string.cancel, null).show();
        // Returning false lets the preference's default click handling run after the dialog is
        // shown.
        return false;
    }
}
