package com.zentelin.iphone.launcher;

/**
 * Leaves workspace overview mode when run.
 */
final class Launcher$22 implements Runnable {

    final Launcher launcher;

    Launcher$22(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


    public final void run()  {

        // Arguments are passed exactly as -1 and false.
        launcher.mWorkspace.exitOverviewMode(-1, false);

    }

}
