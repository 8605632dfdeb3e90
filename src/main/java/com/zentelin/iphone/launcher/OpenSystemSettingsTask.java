/*
 * Runnable that opens system settings through GestureActionUtil.
 */
package com.zentelin.iphone.launcher;

import com.zentelin.iphone.launcher.util.GestureActionUtil;

/**
 * Delayed task posted by SettingsButtonLongClickListener; opens the system settings screen.
 */
final class OpenSystemSettingsTask implements Runnable {

        /**
         * The launcher is read through this reference when run, not when the task is built.
         */
        final SettingsButtonLongClickListener outer;

        OpenSystemSettingsTask(SettingsButtonLongClickListener longClickListener) {

                super();

                outer = longClickListener;

        }


        public final void run()  {

            GestureActionUtil.startSystemSettings(outer.launcher);

        }

}
