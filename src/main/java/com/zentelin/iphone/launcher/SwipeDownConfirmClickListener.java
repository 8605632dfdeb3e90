/*
 * Confirm button handler that turns the swipe down gesture on. It sets Workspace's static gesture
 * flag, stores "1" for the swipe down gesture action, ticks the check box and closes the dialog.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.view.View;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.setting.data.SettingData;

final class SwipeDownConfirmClickListener implements
        View.OnClickListener {
    final CheckBoxPreference pref_key;
    final MaterialDialog dialog;
    final Context context;

    SwipeDownConfirmClickListener(Context context, CheckBoxPreference checkBoxPreference,
            MaterialDialog materialDialog) {
        this.context = context;
        this.pref_key = checkBoxPreference;
        this.dialog = materialDialog;
    }

    public final void onClick(View paramView) {
        // Being static, this flag is shared by every Workspace in the process, alongside the
        // persisted setting written below.
        Workspace.mSwipeGestureOn = true;
        SettingData.setGuestureAction(context,
                "pref_guesture_swipe_down", "1");
        pref_key.setChecked(true);
        dialog.dismiss();
    }
}
