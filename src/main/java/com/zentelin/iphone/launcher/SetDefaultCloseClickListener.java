/*
 * Close button handler for the set-default-desktop prompt. Unlike the confirm handler, it only
 * dismisses the prompt and does not start the default launcher step.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Click handler that closes the set-default-desktop prompt.
 */
final class SetDefaultCloseClickListener implements android.view.View.OnClickListener {

    final Launcher launcher;

    SetDefaultCloseClickListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view) {

launcher.dismissSetDefaultDesktopView();

}

}
