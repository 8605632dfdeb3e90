package com.zentelin.iphone.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Removes the custom view once its animation ends.
 */
final class Launcher$21 extends AnimatorListenerAdapter {

    final Launcher launcher;

    Launcher$21(Launcher kitkatlauncher)  {

            launcher = kitkatlauncher;

    }


public void onAnimationEnd(Animator animator) {

        super.onAnimationEnd(animator);

        launcher.mLauncherView.removeView(launcher.customView);

        // Cleared so later code sees that no custom view is attached.
        launcher.customView = null;

}

}
