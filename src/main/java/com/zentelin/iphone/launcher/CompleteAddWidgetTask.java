/*
 * Runnable that finishes adding an app widget at the saved pending placement, then leaves
 * spring-loaded drag mode.
 */
package com.zentelin.iphone.launcher;

import android.appwidget.AppWidgetHostView;

final class CompleteAddWidgetTask implements Runnable {

    final Launcher launcher;

    final int appWidgetId;
    final AppWidgetHostView layout;
    final int resultCode;

    CompleteAddWidgetTask(Launcher defaultlauncher, int widgetId, AppWidgetHostView appwidgethostview, int code) {
        launcher = defaultlauncher;
        appWidgetId = widgetId;
        layout = appwidgethostview;
        resultCode = code;
    }

    public final void run() {
        ItemInfo itemInfo = launcher.mPendingAddInfo;
        // Container and screen come from mPendingAddInfo, which must be set before this runs.
        launcher.completeAddAppWidget(appWidgetId, itemInfo.container, itemInfo.screenId, layout,
                launcher.mPendingAddWidgetInfo);
        // The first argument is true whenever resultCode is nonzero, e.g. -1 gives true and 0
        // gives false.
        launcher.exitSpringLoadedDragModeDelayed(resultCode != 0, false, null);
    }
}
