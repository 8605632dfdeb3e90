/*
 * Checks that the Launcher places widgets and shortcuts chosen through its pickers, deletes the
 * widget id of a cancelled pick, and advances widgets that can be advanced. Each test starts with
 * the three sample apps and one installed clock provider. It keeps the Launcher's controller so
 * that it can be torn down. Picker results are fed back with receiveResult, and the main looper
 * clock is moved forward so delayed work runs; saved items are checked in the favorites table
 * through TestApps.count.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Advanceable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One provider info for the test; widgetsAreAdvancedWhileShown also sets its auto-advance view
     * id.
     */
    private final AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void start() {
        TestApps.registerApps();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.Provider");
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider);
        controller = TestApps.startLauncher();
        launcher = controller.get();
    }

    /**
     * Asks the Launcher for a widget pick; the started intent carries the widget id the Launcher
     * allocated.
     */
    private Intent pickWidget() {
        launcher.pickWidgetInLowSdk();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * The first widget host view among the page's children, or null when there is none.
     */
    private static AppWidgetHostView widgetOn(ShortcutAndWidgetContainer page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof AppWidgetHostView) {
                return (AppWidgetHostView) page.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickedWidgetGoesOnAFreeRowAndComesBack() {
        Intent pick = pickWidget();
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // The id is bound to the clock provider before the OK result returns it.
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(id, provider.provider);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Lets 400 ms of delayed main-looper work run before the page is inspected.
        TestApps.later(400);
        AppWidgetHostView view = widgetOn(launcher.mWorkspace.getPage(0));
        assertEquals(id, view.getAppWidgetId());
        // The widget lands in row 1, both on screen and in its saved favorites row.
        assertEquals(1, ((ItemInfo) view.getTag()).cellY);
        assertEquals(1, TestApps.count("itemType=4 AND appWidgetId=" + id + " AND cellY=1"));
        // Tearing this Launcher down and starting a new one shows that the widget is reloaded from
        // storage.
        controller.pause().stop().destroy();
        assertEquals(id, widgetOn(TestApps.startLauncher().get().mWorkspace.getPage(0)).getAppWidgetId());
    }

    @Test
    public void cancelledWidgetIdIsDeleted() throws InterruptedException {
        List<Integer> deleted = new ArrayList<>();
        // Records deleted ids in the list instead of passing them to the widget service.
        launcher.mAppWidgetHost = new AppWidgetHost(context, 1) {
            @Override
            public void deleteAppWidgetId(int appWidgetId) {
                deleted.add(appWidgetId);
            }
        };
        Intent pick = pickWidget();
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Polls up to 100 times, 10 ms apart, so a deletion made off the main thread is still
        // seen.
        for (int i = 0; i < 100 && deleted.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -2), (int) deleted.get(0));
        // No widget row is left in the favorites table.
        assertEquals(0, TestApps.count("itemType=4"));
    }

    @Test
    public void pickedShortcutGoesOnTheCurrentPage() {
        // Page 1 is made current before the add, so the shortcut goes there and not to page 0.
        launcher.mWorkspace.setCurrentPage(1);
        TestApps.idle();
        launcher.overviewModeWithAddEdit();
        launcher.pickActionInLowSdk();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
        // The result carries a dial intent, the title "Call" and an icon resource; the saved row
        // must hold an icon.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call").putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(context, com.launcher.ios.iphone.R.drawable.ic_folder)));
        TestApps.later(400);
        BubbleTextView icon = (BubbleTextView) launcher.mWorkspace.getPage(1).getChildAt(0);
        assertEquals("Call", icon.getText().toString());
        assertTrue(shadowOf(icon.getIconBitmap()).getDescription().contains("ic_folder"));
        // Once the shortcut is added, the add-app tip is detached and the overview panel is
        // hidden.
        assertNull(launcher.mAddAppTipView.getParent());
        assertEquals(View.GONE, launcher.mOverviewPanel.getVisibility());
        assertEquals(1, TestApps.count("itemType=1 AND title='Call' AND screen=1 AND cellX=0 AND icon IS NOT NULL"));
    }

    /** A widget's view that counts its advances. */
    static final class Flipper extends View implements Advanceable {
        /**
         * Number of times advance has been called.
         */
        int advanced;

        Flipper(Context context) {
            super(context);
        }

        @Override
        public void advance() {
            advanced++;
        }

        @Override
        public void fyiWillBeAdvancedByHostKThx() {
        }
    }

    @Test
    public void widgetsAreAdvancedWhileShown() {
        // The provider names view id 42 for auto-advance, which is the id given to the Flipper
        // below.
        provider.autoAdvanceViewId = 42;
        AppWidgetHostView host = new AppWidgetHostView(context);
        host.setAppWidget(7, provider);
        Flipper flipper = new Flipper(context);
        flipper.setId(42);
        host.addView(flipper);
        // Waiting one advance interval plus 100 ms must advance the shown widget at least once.
        launcher.mWorkspace.getPage(0).addView(host);
        TestApps.later(Launcher.ADVANCE_INTERVAL + 100);
        assertTrue(flipper.advanced >= 1);
    }
}
