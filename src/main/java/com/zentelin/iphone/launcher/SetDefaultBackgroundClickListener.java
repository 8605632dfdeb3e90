/*
 * Click handler whose onClick is empty, so taps on its view cause no action.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

final class SetDefaultBackgroundClickListener implements android.view.View.OnClickListener {

    final Launcher launcher;

    SetDefaultBackgroundClickListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view) {

}

}
