package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Opens settings after a delay on the decor view handler.
 */
final class SettingsButtonClickListener implements View.OnClickListener {

    final Launcher launcher;

    // One task, so a tap within the delay removes the one still pending.
    private final OpenSettingsByEditModeTask task = new OpenSettingsByEditModeTask(this);

    SettingsButtonClickListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public void onClick(View view)  {

        launcher.getWindow().getDecorView().getHandler().removeCallbacks(task);

        // The decor view must be attached, since an unattached view has no handler.
        launcher.getWindow().getDecorView().getHandler().postDelayed(task, Launcher.SCALE_ANIMATION_DELAYED);

}

}
