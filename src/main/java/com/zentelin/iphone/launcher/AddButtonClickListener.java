package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Enters overview add-edit mode after a delay on the decor view handler.
 */
final class AddButtonClickListener implements View.OnClickListener {

    final Launcher launcher;

    // One task, so a tap within the delay removes the one still pending.
    private final AddEditModeTask task = new AddEditModeTask(this);

    AddButtonClickListener(Launcher defaultlauncher)  {

            launcher = defaultlauncher;

    }


public void onClick(View view)  {

            launcher.getWindow().getDecorView().getHandler().removeCallbacks(task);

            // The decor view must be attached, since an unattached view has no handler.
            launcher.getWindow().getDecorView().getHandler().postDelayed(task, Launcher.SCALE_ANIMATION_DELAYED);

}

}
