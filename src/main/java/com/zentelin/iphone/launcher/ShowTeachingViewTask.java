/*
 * Runnable that calls the launcher's showTeachingView, so that showing the view can be posted or
 * delayed.
 */
package com.zentelin.iphone.launcher;

final class ShowTeachingViewTask implements Runnable {

    final Launcher launcher;

    ShowTeachingViewTask(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public final void run() {

    launcher.showTeachingView();

}

}
