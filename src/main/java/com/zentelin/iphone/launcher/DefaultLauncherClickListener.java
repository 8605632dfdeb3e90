package com.zentelin.iphone.launcher;

import android.content.Context;
import android.view.View;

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
        // Any exception is swallowed, so the flag is cleared and the dialog closed only if
        // makeDefaultLauncherPre returns normally.
        try {
            LauncherSetting.makeDefaultLauncherPre(this.context);
            this.setting.isUpdataDefaultLauncherSummarry = false;
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
