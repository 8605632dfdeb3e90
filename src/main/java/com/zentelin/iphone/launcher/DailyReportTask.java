/*
 * Periodic analytics task that reports day-one and day-seven retention and sends daily usage
 * counters. Retention reads a stored first-run string split on semicolons into day of year, hour
 * and a label. Each retention flag is stored as sent just before its event goes out, so each event
 * fires once. The daily part compares today's day of year with the stored tracked day and resets
 * the counters it reports. The task reschedules itself on the launcher's handler every three
 * hours.
 */
package com.zentelin.iphone.launcher;

import com.zentelin.iphone.a.Analytics;
import com.zentelin.iphone.launcher.setting.data.SettingData;

import java.util.Calendar;

final class DailyReportTask implements Runnable {

    final Launcher launcher;

    DailyReportTask(Launcher defaultlauncher) {
        launcher = defaultlauncher;
    }

    public final void run() {
        Calendar calendar = Calendar.getInstance();

        String firstRunDayAndHour = SettingData.getGaFirstRunDayAndHour(launcher);

        if (firstRunDayAndHour != null && !firstRunDayAndHour.isEmpty()) {
            boolean oneDaySent = SettingData.getGaIsOneDayRetentionSent(launcher);
            boolean sevenDaySent = SettingData.getGaIsSevendayRetentionSent(launcher);

            // Parsing is skipped once both retention events have been sent.
            if (!oneDaySent || !sevenDaySent) {
                String parts[] = firstRunDayAndHour.split(";");

                // Needs exactly three non-empty fields, e.g. "45;9;label"; a non-numeric day or
                // hour makes parseInt throw NumberFormatException.
                if (parts.length == 3 && parts[0] != null && !parts[0].isEmpty()
                    && parts[1] != null && !parts[1].isEmpty() && parts[2] != null
                    && !parts[2].isEmpty()) {
                    int firstDay = Integer.parseInt(parts[0]);
                    int firstHour = Integer.parseInt(parts[1]);
                    int day = calendar.get(Calendar.DAY_OF_YEAR);

                    // Handles a year wrap: first run on day 360 and today on day 2 gives 2 + 365 -
                    // 360 = 7 days.
                    if (day - firstDay < 0) {
                        day += 365;
                    }
                    // hours elapsed since the first run
                    int hours = (day - firstDay) * 24 + calendar.get(Calendar.HOUR_OF_DAY) - firstHour;
                    // Example: first run on day 45 at hour 20 and now day 46 at hour 21 gives 24 +
                    // 21 - 20 = 25 hours, enough for the one-day event.
                    if (!oneDaySent && hours >= 24) {
                        SettingData.setGaIsOneDayRetentionSent(launcher, true);
                        Analytics.sendEvent(launcher.getApplicationContext(), "retention",
                                parts[2] + "__1");
                    }
                    // 168 hours is seven days.
                    if (!sevenDaySent && hours >= 168) {
                        SettingData.setGaIsSevendayRetentionSent(launcher, true);
                        Analytics.sendEvent(launcher.getApplicationContext(), "retention",
                                parts[2] + "__7");
                    }
                }
            }
        }
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int trackedDate = SettingData.getGaAlreadyTrackDate(launcher);

        // -1 means no day is recorded yet, so the first call only stores today and sends nothing.
        if (trackedDate == -1) {
            SettingData.setGaAlreadyTrackDate(launcher, today);
        } else {
            // Counters are sent and reset only when the day of year differs from the last tracked
            // day.
            if (today != trackedDate) {
                SettingData.setGaAlreadyTrackDate(launcher, today);
                Analytics.sendEvent(launcher.getApplicationContext(), "everydayOpenAppNumber", String.valueOf(SettingData.getGaOnedayOpenappNum(launcher)));
                SettingData.setGaOnedayOpenappNumString(launcher, "");
                SettingData.setGaOnedayOpenappNum(launcher, 0);
                // Open times are rounded down to a multiple of ten, e.g. 37 is sent as 30.
                Analytics.sendEvent(launcher
                        .getApplicationContext(), "everydayOpenAppTimes", String.valueOf(10 * (SettingData.getGaOnedayOpenappTimes(launcher) / 10)));
                SettingData.setGaOnedayOpenappTimes(launcher, 0);
                Analytics.sendEvent(launcher
                        .getApplicationContext(), "everydayInstallAppNumber", String.valueOf(SettingData.getGaOnedayInstallAppTimes(launcher)));
                SettingData.setGaOnedayInstallAppTimes(launcher, 0);
                Analytics.sendEvent(launcher
                        .getApplicationContext(), "everydayUnInstallAppNumber", String.valueOf(SettingData.getGaOnedayUnistallAppTimes(launcher)));
                SettingData.setGaOnedayUninstallAppTimes(launcher, 0);
                Analytics.sendEvent(launcher
                        .getApplicationContext(), "everydayOpenFolder", String.valueOf(SettingData.getGaOnedayOpenFolderTimes(launcher)));
                SettingData.setGaOnedayOpenFolderTimes(launcher, 0);
                // Desktop folders are all folders minus drawer folders; these two folder counts
                // are sent but not reset.
                Analytics.sendEvent(launcher
                        .getApplicationContext(), "everydayDeskFolderNumber", String.valueOf(LauncherModel.sBgFolders.size() - LauncherModel.sAppsFolders.size()));
                Analytics.sendEvent(launcher
                        .getApplicationContext(), "everydayDrawerFolderNumber", String.valueOf(LauncherModel.sAppsFolders.size()));
            }
        }
        // run again in three hours
        launcher.mGAEveryDayHandler.postDelayed(launcher.mGAEveryDayRunnable, 10800000L);
    }
}
