/*
 * Runnable that opens either the launcher's own settings or the system settings, depending on the
 * launcher's current overview edit mode.
 */
package com.zentelin.iphone.launcher;

import com.zentelin.iphone.a.Analytics;
import com.zentelin.iphone.launcher.util.GestureActionUtil;

final class OpenSettingsByEditModeTask implements Runnable {

        final SettingsButtonClickListener outer;

        OpenSettingsByEditModeTask(SettingsButtonClickListener clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

        // Modes 2, 3 and 4 open system settings and log an edit-mode event; any other mode, e.g.
        // 1, opens the launcher settings.
        if (outer.launcher.mCurOverviewEditMode != 2 && outer.launcher.mCurOverviewEditMode != 4 && outer.launcher.mCurOverviewEditMode != 3) {

            Launcher.isGalaxySTheme();

            outer.launcher.startSettings();

        }

        else {

            GestureActionUtil.startSystemSettings(outer.launcher);

            Analytics.sendEvent(outer.launcher.getApplicationContext(), "editMode", "SYS_setting");

        }

    }

}
