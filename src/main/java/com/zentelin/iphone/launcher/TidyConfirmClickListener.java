package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;

/**
 * Starts tidying: shows the notice, then runs TidyIconsTask one second later.
 */
final class TidyConfirmClickListener implements View.OnClickListener {

    final MaterialDialog dialog;

    final CheckBox tidyIconWithRarely;

    final Launcher launcher;

        TidyConfirmClickListener(final Launcher defaultlauncher, final CheckBox checkBox, final MaterialDialog materialDialog) {

                launcher = defaultlauncher;

                tidyIconWithRarely = checkBox;

                dialog = materialDialog;

        }


        public final void onClick(final View view) {

            // The toast appears at once, before the one-second delay.
            Toast.makeText(launcher, "Tidying... , then launcher will restart",

                    Toast.LENGTH_LONG).show();

            // The checkbox and dialog fields stay reachable from TidyIconsTask through this
            // listener.
            launcher.mHandler.postDelayed(new TidyIconsTask(this), 1000L);

        }

}
