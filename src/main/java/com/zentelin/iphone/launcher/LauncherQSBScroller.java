package com.zentelin.iphone.launcher;

/**
 * QSBScroller bound to the launcher; tracked scroll offset starts at zero.
 */
final class Launcher$17 implements Launcher.QSBScroller {

    int scrollY;

    final Launcher launcher;

    Launcher$17(Launcher defaultlauncher) {

            launcher = defaultlauncher;

            scrollY = 0;

    }

}
