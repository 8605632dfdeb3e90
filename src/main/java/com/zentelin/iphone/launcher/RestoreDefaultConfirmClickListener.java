/*
 * Confirm button handler for a restore-defaults dialog. It holds both the settings activity and
 * the dialog the button belongs to.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.setting.data.SettingData;

/**
 * Restores the stored preference values, then closes the confirmation dialog.
 */
final class RestoreDefaultConfirmClickListener implements
        View.OnClickListener {
    final LauncherSetting launcherSetting;
    final MaterialDialog dialog;

    RestoreDefaultConfirmClickListener(LauncherSetting launcherSetting,
            MaterialDialog dialog) {
        this.launcherSetting = launcherSetting;
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        // Values are restored before the dismiss, so the dialog stays on screen while they are
        // written. If the restore throws, dismiss is never reached and the dialog stays open.
        SettingData.restorePrefValue(this.launcherSetting);
        this.dialog.dismiss();
    }
}
