package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Click listener bound to the launcher; onClick performs no action.
 */
final class Launcher$18 implements android.view.View.OnClickListener {

    final Launcher launcher;

    Launcher$18(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view) {

}

}
