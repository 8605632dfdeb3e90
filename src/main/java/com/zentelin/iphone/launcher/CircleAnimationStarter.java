/*
 * Runnable that starts the given AnimatorSet when run and does nothing if the set is null, so it
 * can be posted for later.
 */
package com.zentelin.iphone.launcher;

import android.animation.AnimatorSet;

final class CircleAnimationStarter implements Runnable {
    final AnimatorSet circleAnim;

    CircleAnimationStarter(AnimatorSet circleAnimatorSet) {
        this.circleAnim = circleAnimatorSet;
    }

    public void run() {
        if (circleAnim != null) {
            circleAnim.start();
        }
    }
}
