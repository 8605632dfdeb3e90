/*
 * Click handler that marks the clicked view selected, shows the home-target label and tells the
 * workspace to set its default page.
 */
package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.TextView;

final class DefaultPageClickListener implements android.view.View.OnClickListener {

    final TextView home_target_text;

final Launcher launcher;

DefaultPageClickListener(Launcher defaultlauncher, TextView textView) {

        launcher = defaultlauncher;

        home_target_text = textView;

}


public void onClick(View view) {

    // Repeat taps on a view that is already selected do nothing.
    if (!view.isSelected()) {

                    view.setSelected(true);

                    home_target_text.setVisibility(View.VISIBLE);

                    launcher.mWorkspace.setDefaultPage();

    }

}

}
