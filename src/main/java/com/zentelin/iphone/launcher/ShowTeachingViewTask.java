package com.zentelin.iphone.launcher;

/**
 * Deferred task that shows the teaching view on the launcher.
 */
final class Launcher$13 implements Runnable {

    final Launcher launcher;

    Launcher$13(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public final void run() {

    launcher.showTeachingView();

}

}
