/*
 * Cancel handler for the tidy dialog: it dismisses the dialog and starts no tidying, unlike the
 * confirm handler, which posts the tidy task.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;

final class TidyCancelClickListener implements View.OnClickListener {

    final MaterialDialog dialog;

    final Launcher launcher;

    TidyCancelClickListener(final Launcher defaultlauncher, final MaterialDialog materialdialog) {

            launcher = defaultlauncher;

            dialog = materialdialog;

    }


    public final void onClick(final View view)  {

        dialog.dismiss();

    }

}
