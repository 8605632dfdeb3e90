/*
 * Launcher.QSBScroller implementation that holds a launcher reference and a scroll offset that
 * starts at zero.
 */
package com.zentelin.iphone.launcher;

final class LauncherQSBScroller implements Launcher.QSBScroller {

    int scrollY;

    final Launcher launcher;

    LauncherQSBScroller(Launcher defaultlauncher) {

            launcher = defaultlauncher;

            scrollY = 0;

    }

}
