package com.zentelin.iphone.launcher;

import com.zentelin.iphone.a.b;
import com.zentelin.iphone.launcher.util.GestureActionUtil;

/**
 * Chooses which settings screen to open from the current overview edit mode.
 */
final class Launcher$25$1 implements Runnable {

        final Launcher$25 outer;

        Launcher$25$1(Launcher$25 clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

        // Edit modes 2, 3 and 4 go to system settings and are logged; every other mode opens the
        // launcher settings.
        if (outer.launcher.mCurOverviewEditMode != 2 && outer.launcher.mCurOverviewEditMode != 4 && outer.launcher.mCurOverviewEditMode != 3) {

            Launcher.isGalaxySTheme();

            outer.launcher.startSettings();

        }

        else {

            GestureActionUtil.startSystemSettings(outer.launcher);

            b.a(outer.launcher.getApplicationContext(), "editMode", "SYS_setting");

        }

    }

}
