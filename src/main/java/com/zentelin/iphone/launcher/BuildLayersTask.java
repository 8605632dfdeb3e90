/*
 * Runnable that asks the workspace to build its page hardware layers, and does nothing while the
 * workspace is null.
 */
package com.zentelin.iphone.launcher;

final class BuildLayersTask implements Runnable {

    final Launcher launcher;

    BuildLayersTask(Launcher defaultlauncher) {
        launcher = defaultlauncher;
    }

    public final void run() {
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.buildPageHardwareLayers();
        }
    }
}
