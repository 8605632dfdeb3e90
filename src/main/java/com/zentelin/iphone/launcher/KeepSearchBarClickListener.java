/*
 * Cancel button for the search-bar dialog: it logs a cancel event and dismisses the dialog,
 * leaving the search-bar setting unchanged.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

import com.zentelin.iphone.a.Analytics;
import com.zentelin.iphone.launcher.dialog.MaterialDialog;

final class KeepSearchBarClickListener implements android.view.View.OnClickListener {

    final Launcher launcher;

    final MaterialDialog dialog;

KeepSearchBarClickListener(Launcher defaultlauncher, MaterialDialog materialDialog) {

        launcher = defaultlauncher;

        dialog = materialDialog;

}


        public void onClick(View view)  {

                    Analytics.sendEvent(launcher.getApplicationContext(), "click_desktop_search_cancel");

                    dialog.dismiss();

        }

}
