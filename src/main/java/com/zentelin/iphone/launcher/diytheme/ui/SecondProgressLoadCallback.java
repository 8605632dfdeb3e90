package com.zentelin.iphone.launcher.diytheme.ui;

import android.view.View;

import com.squareup.picasso.Callback;

final class SecondProgressLoadCallback implements Callback {

    final DIYThemeView diyThemeView;

    SecondProgressLoadCallback(DIYThemeView diyThemeView) {
        this.diyThemeView = diyThemeView;
    }

    /**
     * Success hides the spinner and calls loadDone.
     */
    public final void onSuccess() {
        this.diyThemeView.mProgressBar.setVisibility(View.GONE);
        this.diyThemeView.resLoadListener.loadDone();
    }

    /**
     * An error only hides the spinner; loadDone is not called.
     */
    public final void onError() {
        this.diyThemeView.mProgressBar.setVisibility(View.GONE);
    }
}
