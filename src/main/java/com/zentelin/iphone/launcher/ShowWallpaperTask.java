package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by Launcher$24; shows the wallpaper screen.
 */
final class Launcher$24$1 implements Runnable {

        final Launcher$24 outer;

        Launcher$24$1(Launcher$24 clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.showWallpaper();

        }

}
