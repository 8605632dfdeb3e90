/*
 * Runnable that leaves spring-loaded drag mode, passing true as the first argument when the stored
 * result code is nonzero.
 */
package com.zentelin.iphone.launcher;

final class ExitSpringLoadedTask implements Runnable {

    final Launcher launcher;

    final int resultCode;

    ExitSpringLoadedTask(Launcher defaultlauncher, int code) {

            launcher = defaultlauncher;

            resultCode = code;

    }


public final void run() {

    launcher.exitSpringLoadedDragModeDelayed(resultCode != 0, false, null);

}

}
