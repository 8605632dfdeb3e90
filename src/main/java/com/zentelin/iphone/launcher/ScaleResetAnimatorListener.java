/*
 * Resets a view's X and Y scale to 1.0 when its animation is cancelled. Only onAnimationCancel is
 * overridden, so a normal end leaves the scale wherever the animation put it.
 */
package com.zentelin.iphone.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ScaleResetAnimatorListener extends AnimatorListenerAdapter {
    private final View view;
    private final LauncherSetting setting;

    ScaleResetAnimatorListener(LauncherSetting launcherSetting, View view) {
        this.setting = launcherSetting;
        this.view = view;
    }

    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
    }
}
