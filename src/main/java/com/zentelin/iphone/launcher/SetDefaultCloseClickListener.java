package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Click handler that closes the set-default-desktop prompt.
 */
final class Launcher$19 implements android.view.View.OnClickListener {

    final Launcher launcher;

    Launcher$19(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view) {

launcher.dismissSetDefaultDesktopView();

}

}
