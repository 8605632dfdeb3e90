/*
 * Drives the launcher's settings screen under Robolectric. Each test registers the three sample
 * apps and builds a fresh LauncherSetting. It then clicks preferences by key and checks the
 * intents started, the dialogs shown, the values stored and, for some settings, how a started
 * Launcher reacts. The helpers pref, tap and checked all work on that one settings activity.
 * Stored values are read back through SettingData or the default shared preferences, so the
 * assertions check what was persisted and not only what the screen shows.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.launcher.ios.iphone.R;
import com.launcher.sidebar.SiderBarConfigActivity;
import com.launcher.theme.ThemeChooser;
import com.zentelin.iphone.launcher.locker.ChooseLockPattern;
import com.zentelin.iphone.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.zentelin.iphone.launcher.setting.pref.NightModePreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.XmlResourceParserImpl;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context handed to SettingData and to string lookups; the activity under test
     * runs in this same application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private LauncherSetting setting;

    @Before
    public void start() {
        // Apps are registered before the activity is built, so app choosers opened from it find
        // Mail, Maps and Music.
        TestApps.registerApps();
        // setup() brings the activity through create, start, resume and visible, so its
        // preferences are inflated before findPreference is used.
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /**
     * Returns null for an unknown key, and the helpers below then fail with a
     * NullPointerException.
     */
    private Preference pref(String key) {
        return setting.findPreference(key);
    }

    /**
     * Clicks the row, lets queued main-looper work run, then pops the next activity the settings
     * screen started; this is null when the click only opened a dialog or changed a value.
     */
    private Intent tap(String key) {
        TestApps.tap(pref(key));
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * Only for keys backed by a CheckBoxPreference; any other preference type throws
     * ClassCastException here.
     */
    private boolean checked(String key) {
        return ((CheckBoxPreference) pref(key)).isChecked();
    }

    @Test
    public void subScreensOpenWithTheirTitle() {
        // Each key is a nested PreferenceScreen, and clicking one shows a dialog whose window
        // title must equal the preference title.
        for (String key : new String[] {"pref_common", "pref_desktop", "pref_dock", "pref_folder", "pref_gesture",
                "pref_theme", "pref_more", "pref_about"}) {
            tap(key);
            // The cast holds only for PreferenceScreen keys, and getDialog has a dialog only after
            // the screen has been clicked.
            Dialog dialog = ((PreferenceScreen) pref(key)).getDialog();
            assertTrue(dialog.isShowing());
            assertEquals(pref(key).getTitle(), dialog.getWindow().getAttributes().getTitle());
        }
    }

    @Test
    public void searchStyleAndSearchBar() {
        // The search style row opens SearchStyleActivity rather than a dialog, so its result comes
        // back through receiveResult.
        Intent style = tap("pref_search_style");
        assertEquals(SearchStyleActivity.class.getName(), style.getComponent().getClassName());
        // Builds the chooser from the very intent the settings screen sent, so any extras on it
        // reach the chooser.
        Activity styles = Robolectric.buildActivity(SearchStyleActivity.class, style).setup().get();
        // Clicks list position 2 with no row view, passing 2 as the id as well; the stored style
        // checked below follows from that position.
        TestApps.find(styles.getWindow().getDecorView(), ListView.class, null).performItemClick(null, 2, 2);
        // Hands the chooser's result code and intent back to the settings screen, as if the
        // chooser had finished.
        shadowOf(setting).receiveResult(style, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        assertEquals("google_search_page", TestApps.prefs().getString("pref_search_style", null));
        // A second OK result naming "bing" must leave the stored style unchanged.
        shadowOf(setting).receiveResult(style, Activity.RESULT_OK, new Intent().putExtra(SearchStyleActivity.EXTRA_STYLE, "bing"));
        assertEquals("google_search_page", TestApps.prefs().getString("pref_search_style", null));
        // From its default state, a single click on the persistent search bar box turns the bar
        // off.
        tap("pref_persistent_search_bar");
        assertFalse(SettingData.getShowSearchBar(context));
    }

    @Test
    public void desktopBoxesAskFirst() {
        // A first click leaves the box unticked and opens a confirm dialog; only Confirm ticks it.
        tap("pref_desktop_hide_notification_bar");
        assertFalse(checked("pref_desktop_hide_notification_bar"));
        TestApps.click("Confirm");
        assertTrue(checked("pref_desktop_hide_notification_bar"));
        // Keeps the latest dialog, so the next step can show that clicking an already ticked box
        // opens no new one.
        Dialog notice = TestApps.dialog();
        tap("pref_desktop_hide_notification_bar");
        assertEquals(notice, TestApps.dialog());

        // Showing notifications also asks first: Yes starts the system notification listener
        // settings, and the box stays unticked until the test ticks it by hand.
        tap("pref_desktop_show_notification");
        assertFalse(checked("pref_desktop_show_notification"));
        TestApps.click("Yes");
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(setting).getNextStartedActivity().getAction());
        ((CheckBoxPreference) pref("pref_desktop_show_notification")).setChecked(true);
        // As with the notification bar, a click on the ticked box must not open another dialog.
        notice = TestApps.dialog();
        tap("pref_desktop_show_notification");
        assertEquals(notice, TestApps.dialog());

        // Starts from unlocked, so the lock click can be seen storing false under
        // desktop_unlock_desktop.
        SettingData.setDesktopUnLockDesktop(context, true);
        tap("pref_desktop_lock_desktop");
        assertFalse(TestApps.prefs().getBoolean("desktop_unlock_desktop", true));
        // The clone status bar box has no confirm step: one click stores true.
        tap("pref_desktop_transparent_status_bar_clone");
        assertTrue(TestApps.prefs().getBoolean("pref_desktop_transparent_status_bar_clone", false));

        // The icon scale dialog turns the seek bar into a percentage; with progress 100 the stored
        // scale is 150 and the summary reads "150%".
        tap("pref_desktop_icon_scale");
        TestApps.find(TestApps.dialog().getWindow().getDecorView(), SeekBar.class, null).setProgress(100);
        TestApps.click("OK");
        assertEquals(150, SettingData.getDesktopIconScale(context));
        assertEquals("150%", pref("pref_desktop_icon_scale").getSummary());

        // The swipe-down box asks first as well; after Confirm, the static
        // Workspace.mSwipeGestureOn is on and the stored action for the key is "1".
        tap("pref_guesture_swipe_down");
        TestApps.click("Confirm");
        assertTrue(checked("pref_guesture_swipe_down") && Workspace.mSwipeGestureOn);
        assertEquals("1", SettingData.getGuestureAction(context, "pref_guesture_swipe_down"));

        // Starts a Launcher on the settings stored so far, to see them applied.
        org.robolectric.android.controller.ActivityController<Launcher> controller = TestApps.startLauncher();
        Launcher launcher = controller.get();
        // Of these two window flags, only translucent status is set while the notification bar is
        // shown.
        int bars = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        assertEquals(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, launcher.getWindow().getAttributes().flags & bars);
        // The hide setting is written straight to preferences, and the pause and resume make the
        // Launcher apply it; both flags must then be set.
        TestApps.prefs().edit().putBoolean("pref_desktop_hide_notification_bar", true).commit();
        controller.pause().resume();
        assertEquals(bars, launcher.getWindow().getAttributes().flags & bars);
        // With scale 150, Mail's top drawable is one and a half times the base size; a 48 pixel
        // icon size, for example, gives 48 * 3 / 2 = 72.
        BubbleTextView mail = (BubbleTextView) launcher.mWorkspace.getPage(0).getChildAt(0);
        assertEquals(Utilities.iconSize(context) * 3 / 2, mail.getCompoundDrawables()[1].getBounds().width());
        // The desktop was locked above, so a long press on the page gives the locked toast.
        launcher.mWorkspace.getPage(0).performLongClick();
        assertEquals(context.getString(R.string.desktop_locked), ShadowToast.getTextOfLatestToast());
        // With a pattern stored, a long press on the search bar starts an activity, and RESULT_OK
        // from it unlocks the desktop again.
        SettingData.setCommonChangeUnlockPattern(context, "1259");
        launcher.mSearchBar.performLongClick();
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(SettingData.getDesktopUnLockDesktop(context));
    }

    @Test
    public void sidebarGoogleNowTurnsInfiniteScrollingOffAndPatternNeedsOneFirst() {
        // Builds the sidebar config from the intent the settings screen sent and flips its first
        // switch; once the looper has run, infinite scrolling is unticked.
        Intent sidebar = tap("pref_sidebar");
        Activity config = Robolectric.buildActivity(SiderBarConfigActivity.class, sidebar).setup().get();
        TestApps.find(config.getWindow().getDecorView(), Switch.class, null).performClick();
        TestApps.idle();
        assertFalse(checked("pref_destop_enable_infinite_scrolling"));

        // With no pattern stored yet, changing it starts nothing at once: a dialog opens first,
        // and its OK starts ChooseLockPattern.
        assertNull(tap("pref_change_unlock_pattern"));
        TestApps.click("OK");
        assertEquals(ChooseLockPattern.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gestureAppIsStoredAndShown() {
        // The gesture app chooser lists apps by label; picking Maps stores its flattened component
        // and shows "Maps" as the summary.
        tap("pref_guesture_double_tap");
        TestApps.click("Maps");
        assertEquals(TestApps.component("Maps").flattenToString(), SettingData.getGuestureAction(context, "pref_guesture_double_tap"));
        assertEquals("Maps", pref("pref_guesture_double_tap").getSummary());
        // Swipe up is set directly to Music, so both gestures can be checked on one Launcher.
        SettingData.setGuestureAction(context, "pref_guesture_swipe_up", TestApps.component("Music").flattenToString());
        Launcher launcher = TestApps.startLauncher().get();
        Workspace workspace = launcher.mWorkspace;
        // Two touches with no movement, 100 ms of looper time apart, form a double tap, which
        // starts Maps.
        TestApps.swipe(workspace, 10, 10, 10, 10);
        TestApps.later(100);
        TestApps.swipe(workspace, 10, 10, 10, 10);
        assertEquals(TestApps.component("Maps"), shadowOf(launcher).getNextStartedActivity().getComponent());
        // Moving from y 400 up to y 50 is an upward swipe, which starts Music.
        TestApps.swipe(workspace, 100, 400, 100, 50);
        assertEquals(TestApps.component("Music"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void themeChoiceMoreThemesAndAccentColour() {
        // Registers a Glass package that answers the theme action, so the icon theme chooser lists
        // it.
        TestApps.register(TestApps.component("Glass"), "Glass", ThemeChooser.THEME_ACTION);
        tap("pref_icon_theme");
        TestApps.click("Glass");
        // The stored package follows TestApps.component's naming, "com.example." plus the
        // lower-case label.
        assertEquals("com.example.glass", SettingData.getThemePackageName(context));
        assertEquals("Glass", SettingData.getThemeAppName(context));
        assertEquals("Glass", pref("pref_icon_theme").getSummary());
        assertNotNull(setting.pref_icon_theme.mWidget);
        // Resources answered for the Glass package. The name appfilter maps to id 1 and any other
        // name to 2. getXml gives the filter below whatever the id, and every drawable is
        // ic_folder.
        ShadowPackageManager.resources.put("com.example.glass", new Resources(context.getAssets(), null, null) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return name.equals("appfilter") ? 1 : 2;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                // The filter names Mail's component in the form ComponentName.toString gives and
                // points it at a drawable named mail.
                String filter = "<r><item component=\"" + TestApps.component("Mail") + "\" drawable=\"mail\"/></r>";
                try {
                    // Parses the string into a DOM and wraps it as a resource parser for the Glass
                    // package; a parse failure fails the test.
                    return new XmlResourceParserImpl(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                            new ByteArrayInputStream(filter.getBytes())), null, "com.example.glass", "com.example.glass", null);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public Drawable getDrawable(int id, Theme theme) {
                // Every themed drawable is ic_folder, so Mail's icon bitmap on the first page must
                // describe ic_folder.
                return context.getDrawable(R.drawable.ic_folder);
            }
        });
        BubbleTextView mail = (BubbleTextView) TestApps.startLauncher().get().mWorkspace.getPage(0).getChildAt(0);
        assertTrue(shadowOf(mail.getIconBitmap()).getDescription().contains("ic_folder"));

        // More themes starts a view intent whose data string ends with the fixed query shown.
        assertTrue(tap("pref_more_themes").getDataString().endsWith("q=com.gau.go.launcherex.theme"));

        // Clicking the swatch painted in the app's accent colour selects the built-in colour
        // theme, which replaces Glass in both the summary and the stored package.
        tap("pref_accent_color");
        swatch(TestApps.dialog().getWindow().getDecorView(), setting.getColor(R.color.colorAccent)).performClick();
        TestApps.idle();
        assertEquals(context.getString(R.string.android_color_theme), pref("pref_icon_theme").getSummary());
        assertEquals("com.zentelin.iphone.launcher.colortheme", SettingData.getThemePackageName(context));
    }

    /**
     * Depth-first search, in child order, for the first view whose background is a ColorDrawable
     * of exactly this colour; null when none matches, and the caller's click then throws.
     */
    private static View swatch(View root, int color) {
        if (root.getBackground() instanceof ColorDrawable && ((ColorDrawable) root.getBackground()).getColor() == color) {
            return root;
        }
        // The instanceof test comes first in the loop condition, so a plain View ends the search
        // without a cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = swatch(((ViewGroup) root).getChildAt(i), color);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void toolbarSwitchStartsTheServiceAndFollowsItsBroadcast() {
        // Clicking the toolbar box starts the service inside this package with operation 100, the
        // value SubScreensTest sends to show the toolbar.
        TestApps.tap(pref("pref_enable_notification_toolbar"));
        Intent service = shadowOf(setting).getNextStartedService();
        assertEquals(context.getPackageName(), service.getPackage());
        assertEquals(100, service.getIntExtra(NotificationToolbarService.EXTRA_OPERATION, 0));
        // Turns the setting off without going through the screen, then sends the changed
        // broadcast; once the looper runs, the box follows the stored value.
        SettingData.setCommonEnableNotificationToolbar(context, false);
        context.sendBroadcast(new Intent(NotificationToolbarService.ACTION_CHANGED));
        TestApps.idle();
        assertFalse(checked("pref_enable_notification_toolbar"));
    }

    @Test
    public void tipsNightModeDrawerAndBadgeScreens() {
        Intent nightMode = tap("pref_night_mode");
        assertEquals(NightModePreActivity.class.getName(), nightMode.getComponent().getClassName());
        Activity night = Robolectric.buildActivity(NightModePreActivity.class, nightMode).setup().get();
        // Flipping the night mode switch stores night mode as enabled.
        TestApps.find(night.getWindow().getDecorView(), Switch.class, null).performClick();
        assertTrue(SettingData.getNightModeEnable(context));
        assertEquals(DrawerPrefActivity.class.getName(), tap("pref_drawer").getComponent().getClassName());
        assertEquals(DefaultBadgeAppsActivity.class.getName(), tap("pref_badge_apps").getComponent().getClassName());
        // Show tips stores the flag and also finishes the settings screen.
        tap("pref_show_tips");
        assertTrue(SettingData.getIsShowTeachingView(context));
        assertTrue(setting.isFinishing());
    }
}
