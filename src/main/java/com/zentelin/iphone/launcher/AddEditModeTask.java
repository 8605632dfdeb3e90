package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by Launcher$27; enters overview mode with add editing.
 */
final class Launcher$27$1 implements Runnable {

        final Launcher$27 outer;

        Launcher$27$1(Launcher$27 clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.overviewModeWithAddEdit();

        }

}
