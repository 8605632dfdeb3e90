/*
 * Runnable that makes the workspace leave overview mode with the fixed arguments -1 and false.
 */
package com.zentelin.iphone.launcher;

final class ExitOverviewTask implements Runnable {

    final Launcher launcher;

    ExitOverviewTask(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


    public final void run()  {

        launcher.mWorkspace.exitOverviewMode(-1, false);

    }

}
