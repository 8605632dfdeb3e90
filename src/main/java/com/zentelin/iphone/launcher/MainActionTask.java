/*
 * Runnable that holds an intent and later passes it to the launcher's mainActionEvent.
 */
package com.zentelin.iphone.launcher;

import android.content.Intent;

final class MainActionTask implements Runnable {

    final Intent intent;

final Launcher launcher;

MainActionTask(Launcher defaultlauncher, Intent intent1) {

        launcher = defaultlauncher;

        intent = intent1;

}

public void run() {

            launcher.mainActionEvent(intent);

}

}
