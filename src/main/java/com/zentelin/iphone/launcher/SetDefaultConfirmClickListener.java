/*
 * Confirm handler that first dismisses the set-default-desktop view and then calls
 * LauncherSetting.makeDefaultLauncherPre with the launcher.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

final class SetDefaultConfirmClickListener implements android.view.View.OnClickListener {

    final Launcher launcher;

    SetDefaultConfirmClickListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view) {

launcher.dismissSetDefaultDesktopView();

LauncherSetting.makeDefaultLauncherPre(launcher);

}

}
