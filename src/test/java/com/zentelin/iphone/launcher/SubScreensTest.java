/*
 * Opens launcher sub-screens directly and checks what they store and how the Launcher and services
 * act on it: drawer columns, badge apps and their counts, the unlock pattern, and the notification
 * toolbar service. Activities are built with Robolectric's setup and no intent, and list rows are
 * clicked by position. Patterns are entered by clicking views whose ids are the digits of a
 * string, and the results are read back through SettingData.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.widget.Button;
import android.widget.ListView;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.locker.ChooseLockPattern;
import com.zentelin.iphone.launcher.locker.UnlockPatternActivity;
import com.zentelin.iphone.launcher.notificationbadge.BadgeNotificationListener;
import com.zentelin.iphone.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.zentelin.iphone.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubScreensTest {
    /**
     * Application context used to read SettingData and resource strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds and fully sets up an activity of the given type with no intent.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Clicks a row of the first ListView in the window by position, passing no row view and using
     * the position as the id too.
     */
    private static void pick(Activity activity, int position) {
        TestApps.find(activity.getWindow().getDecorView(), ListView.class, null).performItemClick(null, position, position);
    }

    /**
     * Each character becomes a view id by subtracting '0', so "12" clicks the views with ids 1 and
     * then 2; an id with no view makes performClick throw.
     */
    private static void draw(Activity activity, String dots) {
        for (char dot : dots.toCharArray()) {
            activity.findViewById(dot - '0').performClick();
        }
    }

    @Test
    public void drawerColumnsAreStoredAndRead() {
        TestApps.registerApps();
        DrawerPrefActivity activity = open(DrawerPrefActivity.class);
        // Row 2 of the column list stores 5 columns, and the all-apps grid shows 5 once the
        // Launcher has shown it and the looper has run.
        pick(activity, 2);
        assertEquals(5, SettingData.getDrawerColumns(context));
        Launcher launcher = TestApps.startLauncher().get();
        launcher.showAllApps();
        TestApps.idle();
        assertEquals(5, launcher.mAppsCustomizeContent.getNumColumns());
    }

    @Test
    public void badgeAppsAreStored() {
        TestApps.registerApps();
        DefaultBadgeAppsActivity activity = open(DefaultBadgeAppsActivity.class);
        // Row 1 toggles Maps in the badge list; the same click at the end removes it again,
        // leaving the list empty.
        pick(activity, 1);
        assertTrue(SettingData.getBadgeApps(context).contains(TestApps.component("Maps").getPackageName()));
        // Turns notification display on before the Launcher starts.
        TestApps.prefs().edit().putBoolean("pref_desktop_show_notification", true).commit();
        ShortcutAndWidgetContainer page = TestApps.startLauncher().get().mWorkspace.getPage(0);
        BadgeNotificationListener listener = Robolectric.buildService(BadgeNotificationListener.class).create().get();
        int id = 0;
        // Adds two active notifications for Maps and one for Mail, with ids 0 to 2; of these two
        // apps, only Maps is in the badge list.
        for (String app : new String[] {"maps", "maps", "mail"}) {
            shadowOf(listener).addActiveNotification("com.example." + app, id++, new Notification());
        }
        // Passing null still makes the listener recount from the active notifications.
        listener.onNotificationPosted(null);
        BubbleTextView maps = (BubbleTextView) page.getChildAt(1);
        // Maps, in cell 1, gets a count of 2, one per active notification; Mail, in cell 0, gets 0
        // because it is not a badge app.
        assertEquals(2, maps.mBadgeCount);
        Canvas canvas = new Canvas();
        page.draw(canvas);
        // The badge circle is the first circle drawn on the page; its centre, shifted into the
        // icon's own coordinates, must fall in the right half of the icon.
        float x = shadowOf(canvas).getDrawnCircle(0).centerX - maps.getScrollX();
        assertTrue(x > maps.getWidth() / 2 && x < maps.getWidth());
        assertEquals(0, ((BubbleTextView) page.getChildAt(0)).mBadgeCount);
        pick(activity, 1);
        assertTrue(SettingData.getBadgeApps(context).isEmpty());
    }

    @Test
    public void patternOfFourIsKeptAndUnlocks() {
        ChooseLockPattern choose = open(ChooseLockPattern.class);
        // Four taps on the same dot are refused as too short, and nothing is stored.
        draw(choose, "5555");
        TestApps.find(choose.getWindow().getDecorView(), Button.class, context.getString(R.string.save)).performClick();
        assertEquals(context.getString(R.string.pattern_too_short), ShadowToast.getTextOfLatestToast());
        assertNull(SettingData.getCommonChangeUnlockPattern(context));
        // Four different dots are accepted and stored as the string of their digits.
        draw(choose, "1259");
        TestApps.find(choose.getWindow().getDecorView(), Button.class, context.getString(R.string.save)).performClick();
        assertEquals("1259", SettingData.getCommonChangeUnlockPattern(context));

        UnlockPatternActivity unlock = open(UnlockPatternActivity.class);
        // A wrong pattern gives the wrong-pattern toast and keeps the unlock screen open; the
        // right one sets RESULT_OK.
        draw(unlock, "1258");
        assertEquals(context.getString(R.string.pattern_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        draw(unlock, "1259");
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        // Once a pattern is stored, changing it first starts the unlock screen, and only RESULT_OK
        // from there starts ChooseLockPattern.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        TestApps.tap(setting.findPreference("pref_change_unlock_pattern"));
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(UnlockPatternActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(setting).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(ChooseLockPattern.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarServiceShowsAndRemovesItsNotification() {
        // Operation 100 sent to the service in this package shows the toolbar notification.
        Intent show = new Intent(NotificationToolbarService.ACTION).setPackage(context.getPackageName())
                .putExtra(NotificationToolbarService.EXTRA_OPERATION, 100);
        Robolectric.buildService(NotificationToolbarService.class, show).create().startCommand(0, 1);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The notification carries exactly one action; showing it also stores the setting as on
        // and broadcasts ACTION_CHANGED.
        assertTrue(shadowOf(manager).getNotification(NotificationToolbarService.NOTIFICATION_ID).actions.length == 1);
        assertTrue(SettingData.getCommonEnableNotificationToolbar(context));
        assertEquals(NotificationToolbarService.ACTION_CHANGED,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Takes the intent saved in that action's pending intent and starts a new service instance
        // with it, which removes the notification and stores the setting as off.
        Intent close = shadowOf(shadowOf(manager).getNotification(NotificationToolbarService.NOTIFICATION_ID).actions[0].actionIntent)
                .getSavedIntent();
        Robolectric.buildService(NotificationToolbarService.class, close).create().startCommand(0, 2);
        assertEquals(0, shadowOf(manager).size());
        assertFalse(SettingData.getCommonEnableNotificationToolbar(context));
    }
}
