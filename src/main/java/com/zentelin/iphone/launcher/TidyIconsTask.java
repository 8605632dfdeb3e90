package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by Launcher$16; closes the dialog and tidies the desktop icons.
 */
final class Launcher$16$1 implements Runnable {
        final Launcher$16 outer;

        Launcher$16$1(Launcher$16 clickListener) {
                super();
                outer = clickListener;
        }

        public final void run()  {
            outer.dialog.dismiss();
            outer.launcher.tidyDesktopIcons(outer.tidyIconWithRarely.isChecked());
        }
}
