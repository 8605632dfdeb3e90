/*
 * Walks the direct children of each workspace page. For every AppWidgetHostView whose provider
 * names an Advanceable autoAdvanceViewId view, it posts an AdvanceViewTask on mHandler. It then
 * reposts itself after Launcher.ADVANCE_INTERVAL.
 */
package com.zentelin.iphone.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Advanceable;

/**
 * Advances every widget view that holds an Advanceable, then runs again after a few seconds.
 */
final class AdvanceWidgetsTask implements Runnable {
    final Launcher launcher;

    AdvanceWidgetsTask(Launcher defaultlauncher) {
        launcher = defaultlauncher;
    }

    public final void run() {
        // Each page is cast to ViewGroup, so every workspace child must be one.
        for (int p = 0; p < launcher.mWorkspace.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) launcher.mWorkspace.getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof AppWidgetHostView) {
                    AppWidgetHostView hostView = (AppWidgetHostView) page.getChildAt(i);
                    AppWidgetProviderInfo info = hostView.getAppWidgetInfo();
                    // Missing provider info or an id of 0 or less leaves v null, which fails the
                    // instanceof test.
                    View v = info == null || info.autoAdvanceViewId <= 0 ? null : hostView.findViewById(info.autoAdvanceViewId);
                    if (v instanceof Advanceable) {
                        launcher.mHandler.post(new AdvanceViewTask(this, v));
                    }
                }
            }
        }
        launcher.mHandler.postDelayed(this, Launcher.ADVANCE_INTERVAL);
    }
}
