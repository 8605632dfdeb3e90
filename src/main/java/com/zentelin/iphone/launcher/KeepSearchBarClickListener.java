package com.zentelin.iphone.launcher;

import android.view.View;

import com.zentelin.iphone.a.b;
import com.zentelin.iphone.launcher.dialog.MaterialDialog;

/**
 * Cancel button: logs the cancel and closes the dialog without changing settings.
 */
final class Launcher$34 implements android.view.View.OnClickListener {

    final Launcher launcher;

    final MaterialDialog dialog;

Launcher$34(Launcher defaultlauncher, MaterialDialog materialDialog) {

        launcher = defaultlauncher;

        dialog = materialDialog;

}


        public void onClick(View view)  {

                    b.a(launcher.getApplicationContext(), "click_desktop_search_cancel");

                    // Closing the dialog is the only visible effect.
                    dialog.dismiss();

        }

}
