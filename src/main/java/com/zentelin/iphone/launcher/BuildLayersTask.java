package com.zentelin.iphone.launcher;

final class Launcher$1 implements Runnable {

    final Launcher launcher;

    Launcher$1(Launcher defaultlauncher) {
        launcher = defaultlauncher;
    }

    public final void run() {
        // The workspace may be absent when this runs, so the call is skipped.
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.buildPageHardwareLayers();
        }
    }
}
