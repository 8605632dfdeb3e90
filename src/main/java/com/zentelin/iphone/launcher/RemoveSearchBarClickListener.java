/*
 * Confirm button for the search-bar dialog: it turns off the show-search-bar setting, resets the
 * search bar and workspace, logs the removal and then dismisses the dialog.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

import com.zentelin.iphone.a.Analytics;
import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.setting.data.SettingData;

final class RemoveSearchBarClickListener implements android.view.View.OnClickListener {

final Launcher launcher;

final MaterialDialog dialog;

RemoveSearchBarClickListener(Launcher defaultlauncher, MaterialDialog materialDialog) {

        launcher = defaultlauncher;

        dialog = materialDialog;

}


    public void onClick(View view) {

        SettingData.setShowSearchBar(launcher.getApplicationContext(), false);

        launcher.resetSearcherBarAndResetWorkspace();

        Analytics.sendEvent(launcher.getApplicationContext(), "click_desktop_search_remove");

        dialog.dismiss();

    }

}
