/*
 * Sets the DIYThemeView's dialog state back to 0 when the animation it listens to ends. Its start
 * callback only defers to the adapter and changes no state.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DialogCloseAnimatorListener extends AnimatorListenerAdapter {

    final DIYThemeView diyThemeView;

    DialogCloseAnimatorListener(DIYThemeView diyThemeView) {
        this.diyThemeView = diyThemeView;
    }

    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.diyThemeView.setDialogState(0);
    }
}
