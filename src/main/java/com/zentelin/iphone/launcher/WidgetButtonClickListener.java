package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Opens the widget action after a delay on the decor view handler.
 */
final class WidgetButtonClickListener implements View.OnClickListener {

    final Launcher launcher;

    // One task, so a tap within the delay removes the one still pending.
    private final OpenWidgetTask task = new OpenWidgetTask(this);

    WidgetButtonClickListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view)  {

        launcher.getWindow().getDecorView().getHandler().removeCallbacks(task);

        // The decor view must be attached, since an unattached view has no handler.
        launcher.getWindow().getDecorView().getHandler().postDelayed(task, Launcher.SCALE_ANIMATION_DELAYED);

}

}
