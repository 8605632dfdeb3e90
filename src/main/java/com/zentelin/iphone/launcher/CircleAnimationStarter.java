package com.zentelin.iphone.launcher;

import android.animation.AnimatorSet;

/**
 * Starts the circle animation when posted, and does nothing if it is null.
 */
final class LauncherSetting$81 implements Runnable {
    final AnimatorSet circleAnim;

    LauncherSetting$81(AnimatorSet circleAnimatorSet) {
        this.circleAnim = circleAnimatorSet;
    }

    public void run() {
        if (circleAnim != null) {
            circleAnim.start();
        }
    }
}
