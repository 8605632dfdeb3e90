package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;

/**
 * Starts tidying: shows the notice, then runs Launcher$16$1 one second later.
 */
final class Launcher$16 implements View.OnClickListener {

    final MaterialDialog dialog;

    final CheckBox tidyIconWithRarely;

    final Launcher launcher;

        Launcher$16(final Launcher defaultlauncher, final CheckBox checkBox, final MaterialDialog materialDialog) {

                launcher = defaultlauncher;

                tidyIconWithRarely = checkBox;

                dialog = materialDialog;

        }


        public final void onClick(final View view) {

            // The toast appears at once, before the one-second delay.
            Toast.makeText(launcher, "Tidying... , then launcher will restart",

                    Toast.LENGTH_LONG).show();

            // The checkbox and dialog fields stay reachable from Launcher$16$1 through this
            // listener.
            launcher.mHandler.postDelayed(new Launcher$16$1(this), 1000L);

        }

}
