package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks an add option by list position in the low-SDK menu.
 */
final class Launcher$36 implements android.widget.AdapterView.OnItemClickListener {

    final Launcher launcher;

    Launcher$36(Launcher defaultlauncher)  {

            launcher = defaultlauncher;

    }

public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)  {


        // Position 0 picks an action and position 1 a widget; any other position is ignored.
        if (position == 0) {

                launcher.pickActionInLowSdk();

        }

        else if (position == 1) {

                launcher.pickWidgetInLowSdk();

            }

    }

}
