/*
 * Draw listener that acts only on the first draw: it schedules the layer-building task half a
 * second later and posts a task that unregisters this listener.
 */
package com.zentelin.iphone.launcher;

import android.view.ViewTreeObserver;

final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {

        final Launcher launcher;

        FirstDrawListener(Launcher defaultlauncher) {

                super();

                launcher = defaultlauncher;

                mStarted = false;

        }

public void onDraw()  {

            // mStarted keeps later draws, which can arrive before the removal task runs, from
            // scheduling again.
            if (!mStarted) {

                mStarted = true;

            if (launcher.mWorkspace != null) {

                launcher.mWorkspace.postDelayed(launcher.mBuildLayersRunnable, 500L);

                // Removal is posted instead of done here, because an OnDrawListener cannot be
                // removed from within onDraw.
                launcher.mWorkspace.post(new RemoveDrawListenerTask(this, this));

                }

        }

}

private boolean mStarted;

}
