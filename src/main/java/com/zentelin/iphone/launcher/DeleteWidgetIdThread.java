/*
 * Named background thread that releases one app widget id from the launcher's widget host, so the
 * call does not run on the thread that starts it.
 */
package com.zentelin.iphone.launcher;

final class DeleteWidgetIdThread extends Thread {

    final int appWidgetId;

    final Launcher launcher;

    DeleteWidgetIdThread(Launcher defaultlauncher, String threadName, int widgetId) {

        super(threadName);

        launcher = defaultlauncher;

        appWidgetId = widgetId;

    }


    public void run()  {

        launcher.mAppWidgetHost.deleteAppWidgetId(appWidgetId);

    }

}
