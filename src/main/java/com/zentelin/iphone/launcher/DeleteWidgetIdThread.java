package com.zentelin.iphone.launcher;

/**
 * Deletes one widget id on its own named thread.
 */
final class Launcher$37 extends Thread {

    final int appWidgetId;

    final Launcher launcher;

    Launcher$37(Launcher defaultlauncher, String threadName, int widgetId) {

        super(threadName);

        launcher = defaultlauncher;

        appWidgetId = widgetId;

    }


    public void run()  {

        // Runs off the thread that created this object.
        launcher.mAppWidgetHost.deleteAppWidgetId(appWidgetId);

    }

}
