package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by TidyConfirmClickListener; closes the dialog and tidies the desktop icons.
 */
final class TidyIconsTask implements Runnable {
        final TidyConfirmClickListener outer;

        TidyIconsTask(TidyConfirmClickListener clickListener) {
                super();
                outer = clickListener;
        }

        public final void run()  {
            outer.dialog.dismiss();
            outer.launcher.tidyDesktopIcons(outer.tidyIconWithRarely.isChecked());
        }
}
