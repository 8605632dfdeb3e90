package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by AddButtonClickListener; enters overview mode with add editing.
 */
final class AddEditModeTask implements Runnable {

        final AddButtonClickListener outer;

        AddEditModeTask(AddButtonClickListener clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.overviewModeWithAddEdit();

        }

}
