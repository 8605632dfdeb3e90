/*
 * Handles a MaterialDialog button by asking LauncherSetting.makeDefaultLauncherPre to act on the
 * given context, after logging a debug line. The listener holds both the settings activity and the
 * dialog, so on success it can clear isUpdataDefaultLauncherSummarry and close the dialog
 * together.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.util.Slog;

final class DefaultLauncherClickListener implements View.OnClickListener {
    private final Context context;
    private final MaterialDialog dialog;
    private final LauncherSetting setting;

    DefaultLauncherClickListener(LauncherSetting launcherSetting, Context context, MaterialDialog materialDialog) {
        this.context = context;
        this.dialog = materialDialog;
        this.setting = launcherSetting;
    }

    public final void onClick(View v) {
        Slog.logdebug("default_launcher", "default_launcher1");
        // The flag is cleared and the dialog closed only if makeDefaultLauncherPre returns
        // normally; otherwise the user is told that nothing could open it.
        try {
            LauncherSetting.makeDefaultLauncherPre(this.context);
            this.setting.isUpdataDefaultLauncherSummarry = false;
            this.dialog.dismiss();
        } catch (Exception e) {
            // The dialog is left open on this path, so the user can press the button again.
            Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
