/*
 * Slides the DIYThemeView's display dialog vertically in step with an animator, toward the
 * header's top when it is visible and off by its own height otherwise.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.launcher.ios.iphone.R;

final class PreviewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final DIYThemeView diyThemeView;

    PreviewAnimatorUpdateListener(DIYThemeView diyThemeView) {
        this.diyThemeView = diyThemeView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View childAt = this.diyThemeView.mListView.getChildAt(0);
        // The dialog's full height upward is the default target, used when the list's first
        // visible child is not the header container.
        float height = (float) (-this.diyThemeView.mDisplayDialog.getHeight());
        if (childAt != null && childAt.getId() == R.id.diy_head_container) {
            height = (float) childAt.getTop();
        }
        // The translation grows from 0 to the target with the animated fraction; a header top of
        // -120 at fraction 0.5 gives -60.
        this.diyThemeView.mDisplayDialog.setTranslationY(valueAnimator.getAnimatedFraction() * height);
    }
}
