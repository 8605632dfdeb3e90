package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by Launcher$28; opens the launcher settings.
 */
final class Launcher$28$1 implements Runnable {

        final Launcher$28 outer;

        Launcher$28$1(Launcher$28 clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.startSettings();

        }

}
