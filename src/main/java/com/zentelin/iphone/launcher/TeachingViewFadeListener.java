/*
 * Animator listener that, when its animation ends, removes the launcher's custom view from the
 * launcher view and clears the reference.
 */
package com.zentelin.iphone.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class TeachingViewFadeListener extends AnimatorListenerAdapter {

    final Launcher launcher;

    TeachingViewFadeListener(Launcher kitkatlauncher)  {

            launcher = kitkatlauncher;

    }


public void onAnimationEnd(Animator animator) {

        super.onAnimationEnd(animator);

        launcher.mLauncherView.removeView(launcher.customView);

        // Clearing customView drops the launcher's hold on the view just removed.
        launcher.customView = null;

}

}
