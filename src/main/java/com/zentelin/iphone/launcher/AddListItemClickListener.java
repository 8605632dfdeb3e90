/*
 * Maps taps on a two-row add list to the launcher: row 0 starts the low-SDK action picker and row
 * 1 the low-SDK widget picker.
 */
package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.AdapterView;

final class AddListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Launcher launcher;

    AddListItemClickListener(Launcher defaultlauncher)  {

            launcher = defaultlauncher;

    }

public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)  {


        // Any other position is ignored.
        if (position == 0) {

                launcher.pickActionInLowSdk();

        }

        else if (position == 1) {

                launcher.pickWidgetInLowSdk();

            }

    }

}
