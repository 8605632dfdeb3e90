package com.zentelin.iphone.launcher;

import android.view.ViewTreeObserver;

/**
 * One-shot draw hook: on the first frame it schedules layer building and detaches itself.
 */
final class Launcher$39 implements ViewTreeObserver.OnDrawListener {

        final Launcher launcher;

        Launcher$39(Launcher defaultlauncher) {

                super();

                launcher = defaultlauncher;

                mStarted = false;

        }

public void onDraw()  {

            // onDraw fires on every frame, so mStarted limits the work to the first one.
            if (!mStarted) {

                mStarted = true;

            if (launcher.mWorkspace != null) {

                // Hardware layers are built 500 ms after the first frame.
                launcher.mWorkspace.postDelayed(launcher.mBuildLayersRunnable, 500L);

                // Removal is posted rather than done here because the observer is still
                // dispatching onDraw.
                launcher.mWorkspace.post(new Launcher$39$1(this, this));

                }

        }

}

private boolean mStarted;

}
