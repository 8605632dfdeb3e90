/*
 * Wraps an animation in dialog states on DIYThemeView: state 2 is set when the animation starts
 * and state 0 once it ends.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DialogStateAnimatorListener extends AnimatorListenerAdapter {

    final DIYThemeView diyThemeView;

    DialogStateAnimatorListener(DIYThemeView diyThemeView) {
        this.diyThemeView = diyThemeView;
    }

    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.diyThemeView.setDialogState(2);
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // still leaves the state at 0 rather than 2.
        this.diyThemeView.setDialogState(0);
    }
}
