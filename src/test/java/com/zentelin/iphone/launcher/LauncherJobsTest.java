/*
 * Covers the launcher's delayed and background jobs under Robolectric: overview panel buttons, the
 * default home page, tidying, the search bar, the default-home prompt, tips, tap and install
 * counters, the daily analytics report and the exit broadcast. Each test starts the launcher with
 * the three registered apps and keeps its ActivityController, so tests can pause, resume or send
 * new intents. Many actions run after a delay, so tests advance the scheduler with TestApps.later
 * before checking started activities, toasts, SettingData values or favorites rows. The daily
 * report is checked through the lines it logs under the "Analytics" tag.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void start() {
        TestApps.registerApps();
        controller = TestApps.startLauncher();
        launcher = controller.get();
    }

    /**
     * Overview buttons act only after Launcher.SCALE_ANIMATION_DELAYED; the extra 50 ms lets the
     * delayed action run before reading the next started activity, which is null when the button
     * started none.
     */
    private Intent tap(int id) {
        launcher.findViewById(id).performClick();
        TestApps.later(Launcher.SCALE_ANIMATION_DELAYED + 50);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void overviewButtonsActAfterTheDelay() {
        // A long press on a page opens the overview panel holding the buttons used below.
        launcher.mWorkspace.getPage(0).performLongClick();
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());
        // Add starts nothing itself; it switches the panel to edit mode 1 and shows mAddList,
        // whose first two entries start the activity picker and the widget picker.
        assertNull(tap(R.id.add_button));
        assertEquals(1, launcher.mCurOverviewEditMode);
        launcher.mAddList.performItemClick(null, 0, 0);
        assertEquals(Intent.ACTION_PICK_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getAction());
        launcher.mAddList.performItemClick(null, 1, 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, shadowOf(launcher).getNextStartedActivity().getAction());
        Intent wallpaper = tap(R.id.wallpaper_button);
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) wallpaper.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, tap(R.id.widget_button).getAction());
        assertEquals(LauncherSetting.class.getName(), tap(R.id.settings_button).getComponent().getClassName());
        // In edit mode 3 the same settings button opens the system settings instead of
        // LauncherSetting.
        launcher.mCurOverviewEditMode = 3;
        assertEquals(Settings.ACTION_SETTINGS, tap(R.id.settings_button).getAction());
        // A long press on the settings button also opens the system settings, after 200 ms.
        launcher.findViewById(R.id.settings_button).performLongClick();
        TestApps.later(200);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        assertEquals(LauncherSetting.class.getName(), tap(R.id.kk_settings_button).getComponent().getClassName());

        View add = launcher.findViewById(R.id.add_button);
        long t = SystemClock.uptimeMillis();
        // With dock vibration off, a touch down performs no haptic feedback, which the shadow
        // reports as -1; once pref_dock_enable_vibration is true the same touch gives VIRTUAL_KEY.
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(-1, shadowOf(add).lastHapticFeedbackPerformed());
        TestApps.prefs().edit().putBoolean("pref_dock_enable_vibration", true).commit();
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(add).lastHapticFeedbackPerformed());
    }

    @Test
    public void homeButtonSetsTheDefaultPageThatHomeReturnsTo() {
        launcher.mWorkspace.setCurrentPage(1);
        // Long-pressing page 1 while it is current makes it the page the default-page button
        // stores.
        launcher.mWorkspace.getPage(1).performLongClick();
        launcher.findViewById(R.id.default_page_button).performClick();
        assertEquals(View.VISIBLE, launcher.mHomeTargetText.getVisibility());
        assertEquals(1, SettingData.getDefaultPage(context));
        // Leaving the default page unselects the button and hides the home target label.
        launcher.mWorkspace.setCurrentPage(0);
        assertFalse(launcher.mDefaultPageButton.isSelected());
        assertEquals(View.GONE, launcher.mHomeTargetText.getVisibility());
        launcher.showAllApps();
        // Home while the drawer is open must close the drawer and the overview panel and go to the
        // stored default page 1, not stay on page 0.
        controller.newIntent(TestApps.homeIntent());
        TestApps.idle();
        assertEquals(1, launcher.mWorkspace.getCurrentPage());
        assertEquals(View.GONE, launcher.mAppsCustomizeContent.getVisibility());
        assertEquals(View.GONE, launcher.mOverviewPanel.getVisibility());
    }

    @Test
    public void tidyPutsTheItemsInOrderWithRarelyUsedLast() {
        // Mail is moved to screen 1 and Music is recorded as opened today, so tidy has a page gap
        // and a used/unused split to act on.
        LauncherModel.getDatabase(context).execSQL("UPDATE favorites SET screen=1, cellX=3, cellY=4 WHERE title='Mail'");
        SettingData.setGaOnedayOpenappNumString(context, "com.example.music;");
        launcher.onOptionsItemSelected(new RoboMenuItem(Launcher.MENU_TIDY));
        // Ticking the checkbox stores the rarely-used option before OK is pressed.
        TestApps.find(TestApps.dialog().getWindow().getDecorView(), CheckBox.class, null).performClick();
        assertTrue(SettingData.getTidyIconWithRarely(context));
        TestApps.click("OK");
        assertEquals("Tidying... , then launcher will restart", ShadowToast.getTextOfLatestToast());
        // After about a second Music, the one used app, is expected first at (0,0), then Maps,
        // then Mail from the later screen, all on screen 0, and the process is killed.
        TestApps.later(1100);
        assertFalse(TestApps.dialog().isShowing());
        assertEquals(1, TestApps.count("title='Music' AND screen=0 AND cellX=0 AND cellY=0"));
        assertEquals(1, TestApps.count("title='Maps' AND screen=0 AND cellX=1"));
        assertEquals(1, TestApps.count("title='Mail' AND screen=0 AND cellX=2"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void searchBarRemoveDialog() {
        // The first long press is cancelled to show the bar survives a cancel; only Confirm hides
        // it and stores the choice.
        launcher.mSearchBar.performLongClick();
        TestApps.click("Cancel");
        assertEquals(View.VISIBLE, launcher.mSearchBar.getVisibility());
        launcher.mSearchBar.performLongClick();
        TestApps.click("Confirm");
        assertEquals(View.GONE, launcher.mSearchBar.getVisibility());
        assertFalse(SettingData.getShowSearchBar(context));
    }

    @Test
    public void defaultDesktopPromptWhenAnotherAppIsHome() {
        // Another app is made the default home and the launcher is recreated so it starts with
        // that setting.
        TestApps.home("com.example.home");
        controller.pause().stop().destroy();
        launcher = TestApps.startLauncher().get();
        View prompt = launcher.mSetDefaultDesktopView;
        // Tapping the prompt itself keeps it; only its "Set default" button removes it and opens
        // the system home settings.
        prompt.performClick();
        assertNotNull(prompt.getParent());
        TestApps.find(prompt, Button.class, "Set default").performClick();
        assertNull(prompt.getParent());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void teachingViewShowsOnceAndFadesOut() {
        // The flag is set and a pause/resume cycle run so the teaching view shows on resume;
        // showing it clears the flag, so it appears once.
        SettingData.setIsShowTeachingView(context, true);
        controller.pause().resume();
        TestApps.idle();
        View tip = launcher.customView;
        assertEquals(launcher.mLauncherView, tip.getParent());
        assertFalse(SettingData.getIsShowTeachingView(context));
        tip.performClick();
        // After a tap the view fades out within 500 ms, is removed from its parent and the field
        // is cleared.
        TestApps.later(500);
        assertNull(tip.getParent());
        assertNull(launcher.customView);
    }

    @Test
    public void addAppTipOnAnEmptyPage() {
        // Page 1 holds none of the three apps, so the add-app tip is expected as its only child; a
        // tap removes it.
        launcher.mWorkspace.setCurrentPage(1);
        TestApps.idle();
        ShortcutAndWidgetContainer page = launcher.mWorkspace.getPage(1);
        assertEquals(launcher.mAddAppTipView, page.getChildAt(0));
        launcher.mAddAppTipView.performClick();
        assertEquals(0, page.getChildCount());
    }

    @Test
    public void appTapsAreCountedAndTheFirstRunStored() {
        // The third ';'-separated field of the first-run record is expected to be "1.0", the
        // string the settings screen shows as the version.
        assertEquals("1.0", SettingData.getGaFirstRunDayAndHour(context).split(";")[2]);
        // Two taps on Mail count two opens but one distinct app, whose package is kept in a
        // ';'-terminated list.
        launcher.mWorkspace.getPage(0).getChildAt(0).performClick();
        launcher.mWorkspace.getPage(0).getChildAt(0).performClick();
        assertEquals(TestApps.component("Mail"), shadowOf(launcher).getNextStartedActivity().getComponent());
        assertEquals(2, SettingData.getGaOnedayOpenappTimes(context));
        assertEquals(1, SettingData.getGaOnedayOpenappNum(context));
        assertEquals("com.example.mail;", SettingData.getGaOnedayOpenappNumString(context));
    }

    @Test
    public void installAndRemovalReachTheDrawerTheDesktopAndTheCounts() {
        TestApps.register(TestApps.component("Notes"), "Notes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // The broadcast is sent after the package manager knows Notes; the new app takes the next
        // free cell, (3,0) on screen 0.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        TestApps.idle();
        assertEquals(4, launcher.mAppsCustomizeContent.getAdapter().getCount());
        assertEquals("Notes", ((BubbleTextView) launcher.mWorkspace.getPage(0).getChildAt(3)).getText().toString());
        assertEquals(1, TestApps.count("title='Notes' AND screen=0 AND cellX=3 AND cellY=0"));
        // Mail is removed from the package manager before the broadcast so the launcher finds it
        // gone, leaving Maps, Music and Notes on the page.
        shadowOf(context.getPackageManager()).removeActivity(TestApps.component("Mail"));
        shadowOf(context.getPackageManager()).removePackage("com.example.mail");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")));
        TestApps.idle();
        assertEquals(3, launcher.mAppsCustomizeContent.getAdapter().getCount());
        assertEquals(3, launcher.mWorkspace.getPage(0).getChildCount());
        assertEquals(0, TestApps.count("title='Mail'"));
        assertEquals(1, SettingData.getGaOnedayInstallAppTimes(context));
        assertEquals(1, SettingData.getGaOnedayUnistallAppTimes(context));
    }

    /**
     * Clears the log first so reported() sees only what this run wrote.
     */
    private void runDailyReport() {
        ShadowLog.clear();
        new DailyReportTask(launcher).run();
    }

    private boolean reported(String line) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals(line));
    }

    @Test
    public void dailyReportBranches() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored date of -1 counts as never tracked: the run only records today as the tracked
        // date.
        TestApps.prefs().edit().putInt("ga_already_track_date", -1).commit();
        runDailyReport();
        assertEquals(today, SettingData.getGaAlreadyTrackDate(context));
        // While the tracked date is today a run does nothing, so the 25 opens stay counted.
        SettingData.setGaOnedayOpenappTimes(context, 25);
        runDailyReport();
        assertEquals(25, SettingData.getGaOnedayOpenappTimes(context));
        // Yesterday's day of year, or 2 on the first day of the year, so the stored date differs
        // from today either way.
        SettingData.setGaAlreadyTrackDate(context, today == 1 ? 2 : today - 1);
        runDailyReport();
        // 25 opens are expected to be reported as 20; the counter is then reset to 0 and today
        // stored.
        assertTrue(reported("everydayOpenAppTimes=20"));
        assertEquals(0, SettingData.getGaOnedayOpenappTimes(context));
        assertEquals(today, SettingData.getGaAlreadyTrackDate(context));

        // A first-run record for tomorrow's day of year at the current hour, ending in ";1", makes
        // the report log both retention=1__1 and retention=1__7.
        SettingData.setGaFirstRunDayAndHour(context, (today + 1) + ";" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ";1");
        runDailyReport();
        assertTrue(reported("retention=1__1") && reported("retention=1__7"));
        // A second run must not log retention=1__7 again.
        runDailyReport();
        assertFalse(reported("retention=1__7"));
    }

    @Test
    public void exitBroadcastFinishesAndFirstFrameBuildsLayers() {
        // Calls the first-frame listener directly; after 600 ms the workspace pages are expected
        // to use hardware layers.
        new FirstDrawListener(launcher).onDraw();
        TestApps.later(600);
        assertEquals(View.LAYER_TYPE_HARDWARE, launcher.mWorkspace.getPage(0).getLayerType());
        // The exit broadcast finishes the launcher activity.
        context.sendBroadcast(new Intent(Launcher.ACTION_EXIT_LAUNCHER));
        TestApps.idle();
        assertTrue(launcher.isFinishing());
    }
}
