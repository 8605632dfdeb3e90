/*
 * Touch listener for the overview buttons. It plays the scale animation on the five listed buttons
 * and, on press, a virtual-key haptic when dock vibration is enabled. It returns false, so the
 * touch stays unconsumed and the view's own click handling still runs.
 */
package com.zentelin.iphone.launcher;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.launcher.ios.iphone.R;

final class OverviewButtonTouchListener implements View.OnTouchListener {

    final Launcher launcher ;

    OverviewButtonTouchListener(Launcher defaultlauncher) {

            launcher = defaultlauncher;

    }

public boolean onTouch(View view, MotionEvent motionevent)  {

        // Views with other ids get no animation but can still vibrate.
        if (view.getId() == R.id.add_button || view.getId() == R.id.wallpaper_button

            || view.getId() == R.id.widget_button

            || view.getId() == R.id.settings_button

            || view.getId() == R.id.kk_settings_button) {

        Launcher.onclickScaleAnimation(launcher, view, motionevent);

        }

        // Masking strips the pointer index, so this is ACTION_DOWN for any pointer.
        if ((motionevent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {

        if (SettingData.getDockEnableVibration(launcher)) {

        // Played only when dock vibration is enabled.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                }

        }

        return false;

    }

}
