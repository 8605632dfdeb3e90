/*
 * Handles a dialog button by starting ChooseLockPattern with request code 1102 and then dismissing
 * the given MaterialDialog.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.view.View;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.locker.ChooseLockPattern;

final class ChooseLockPatternClickListener implements View.OnClickListener {
    private final Context context;
    private final MaterialDialog dialog;
    /**
     * This field is final and fixed at 101, so the switch below always takes its only case.
     */
    private final int switchTag = 101;

    ChooseLockPatternClickListener(Context context, MaterialDialog materialDialog) {
        this.context = context;
        this.dialog = materialDialog;
    }

    public final void onClick(View v) {
        switch (this.switchTag) {
            case 101:
                ChooseLockPattern.startChooseLockActivity(this.context, 1102);
                break;
        }
        // This runs after the switch whatever the tag, so the dialog closes even if no case
        // matched.
        this.dialog.dismiss();
    }
}
