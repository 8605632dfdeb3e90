package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by WidgetButtonClickListener; opens the widget action.
 */
final class OpenWidgetTask implements Runnable {

        final WidgetButtonClickListener outer;

        OpenWidgetTask(WidgetButtonClickListener clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.openWidgetAction();

        }
}
