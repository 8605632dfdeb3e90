package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Long press opens system settings after a delay on the decor view handler.
 */
final class SettingsButtonLongClickListener implements View.OnLongClickListener {

    final Launcher launcher;

    // One task, so a long press within the delay removes the one still pending.
    private final OpenSystemSettingsTask task = new OpenSystemSettingsTask(this);

    SettingsButtonLongClickListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }


public boolean onLongClick(View view)  {

        launcher.getWindow().getDecorView().getHandler().removeCallbacks(task);

        launcher.getWindow().getDecorView().getHandler().postDelayed(task, Launcher.SCALE_ANIMATION_DELAYED);

        // Returning true consumes the long press, so no click follows it.
        return true;

}

}
