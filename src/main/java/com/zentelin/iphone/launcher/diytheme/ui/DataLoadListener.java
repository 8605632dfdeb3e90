/*
 * Passes the result of a data load on to its DIYThemeView. Success or failure, the view's progress
 * bar is hidden. Only a success, whose result object goes unused, calls resLoadListener.loadDone.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.view.View;

import com.zentelin.iphone.launcher.diytheme.model.OnLoadDataListener;

final class DataLoadListener implements OnLoadDataListener {

    final DIYThemeView diyThemeView;

    DataLoadListener(DIYThemeView diyThemeView) {
        this.diyThemeView = diyThemeView;
    }

    /**
     * Hide the spinner, then report completion through resLoadListener.
     */
    public final void loadDataSuccess(Object obj) {
        this.diyThemeView.mProgressBar.setVisibility(View.GONE);
        this.diyThemeView.resLoadListener.loadDone();
    }

    /**
     * loadDone is not called here, so resLoadListener hears only of loads that succeed.
     */
    public final void loadDataFailed() {
        this.diyThemeView.mProgressBar.setVisibility(View.GONE);
    }
}
