package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by Launcher$23; opens the widget action.
 */
final class Launcher$23$1 implements Runnable {

        final Launcher$23 outer;

        Launcher$23$1(Launcher$23 clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.openWidgetAction();

        }
}
