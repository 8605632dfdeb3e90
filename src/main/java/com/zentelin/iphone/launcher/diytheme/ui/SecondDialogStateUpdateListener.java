package com.zentelin.iphone.launcher.diytheme.ui;

import android.animation.ValueAnimator;

final class SecondDialogStateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DIYThemeView diyThemeView;

    SecondDialogStateUpdateListener(DIYThemeView diyThemeView) {
        this.diyThemeView = diyThemeView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Setting state 2 on every frame keeps it 2 throughout.
        this.diyThemeView.setDialogState(2);
    }
}
