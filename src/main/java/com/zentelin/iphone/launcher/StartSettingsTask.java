/*
 * Holds the listener rather than the launcher, so run reads outer.launcher when it fires and calls
 * startSettings on it.
 */
package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by LauncherSettingsButtonClickListener; opens the launcher settings.
 */
final class StartSettingsTask implements Runnable {

        final LauncherSettingsButtonClickListener outer;

        StartSettingsTask(LauncherSettingsButtonClickListener clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.startSettings();

        }

}
