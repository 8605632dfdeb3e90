package com.zentelin.iphone.launcher;

import com.zentelin.iphone.launcher.util.GestureActionUtil;

/**
 * Delayed task posted by Launcher$26; opens the system settings screen.
 */
final class Launcher$26$1 implements Runnable {

        final Launcher$26 outer;

        Launcher$26$1(Launcher$26 longClickListener) {

                super();

                outer = longClickListener;

        }


        public final void run()  {

            GestureActionUtil.startSystemSettings(outer.launcher);

        }

}
