/*
 * Replays a circle AnimatorSet: each start bumps a counter, and each end restarts the set while
 * the counter is below two.
 */
package com.zentelin.iphone.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

final class CircleReplayListener extends AnimatorListenerAdapter {
    int tranYCount;
    final AnimatorSet circleAnim;
    final ImageView circleView;

    CircleReplayListener(AnimatorSet circleAnimatorSet, ImageView circleImageView) {
        tranYCount = 0;
        this.circleAnim = circleAnimatorSet;
        this.circleView = circleImageView;
    }

    public final void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        // Trace: start one sets the count to 1 and its end replays; start two sets it to 2 and its
        // end stops, giving two runs. TranslationY is reset to the view's top before each replay.
        if ((this.tranYCount < 2) && (this.circleAnim != null)) {
            this.circleView.setTranslationY(this.circleView.getTop());
            this.circleAnim.start();
        }
    }

    public final void onAnimationStart(Animator paramAnimator) {
        super.onAnimationStart(paramAnimator);
        this.tranYCount = (1 + this.tranYCount);
    }
}
