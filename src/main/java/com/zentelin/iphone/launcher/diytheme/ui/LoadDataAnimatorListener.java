/*
 * Links showing item pos to an animation on DIYThemeView: LoadDataToShow(pos) runs as the
 * animation starts, and dialog state 1 is set when it ends.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LoadDataAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Item position given to LoadDataToShow, fixed when the listener is made.
     */
    final int pos;

    final DIYThemeView diyThemeView;

    LoadDataAnimatorListener(DIYThemeView diyThemeView, int i) {
        this.diyThemeView = diyThemeView;
        this.pos = i;
    }

    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.diyThemeView.LoadDataToShow(this.pos);
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.diyThemeView.setDialogState(1);
    }
}
