/*
 * Runnable, posted on FirstDrawListener's first draw, that unregisters a draw listener from the
 * workspace's view tree observer.
 */
package com.zentelin.iphone.launcher;

import android.view.ViewTreeObserver;

final class RemoveDrawListenerTask implements Runnable {

        final FirstDrawListener outer;
        /**
         * The listener to remove is held apart from outer; FirstDrawListener passes itself as
         * both.
         */
        final ViewTreeObserver.OnDrawListener listener;

        RemoveDrawListenerTask(final FirstDrawListener defaultlauncher, final ViewTreeObserver.OnDrawListener drawListener) {

                super();

                outer = defaultlauncher;
                listener = drawListener;

        }

        public final void run()  {

        // Removal is skipped when the workspace is null or has no observer.
        if (outer.launcher.mWorkspace != null &&

                outer.launcher.mWorkspace.getViewTreeObserver() != null) {

            outer.launcher.mWorkspace.getViewTreeObserver().removeOnDrawListener(listener);

                }

        }

}
