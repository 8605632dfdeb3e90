/*
 * Checks the first launcher start under Robolectric: the three registered apps appear on page 0 in
 * LABELS order and are stored once, and a full restart does not store them again. A second test
 * opens the app drawer from its button and swipes the workspace to check that paging wraps around
 * at both ends.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DesktopTest {
    @Test
    public void firstStartShowsTheAppsAndStoresThemOnce() {
        TestApps.registerApps();
        ActivityController<Launcher> controller = TestApps.startLauncher();
        ShortcutAndWidgetContainer page = controller.get().mWorkspace.getPage(0);
        assertEquals(3, page.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(TestApps.LABELS[i], ((BubbleTextView) page.getChildAt(i)).getText().toString());
        }
        assertEquals(3, TestApps.count("1"));
        // The activity is torn down fully and started again; a row count above 3 would mean the
        // first-start seeding ran twice.
        controller.pause().stop().destroy();
        TestApps.startLauncher();
        assertEquals(3, TestApps.count("1"));
    }

    @Test
    public void allAppsButtonOpensTheDrawerAndAFlingChangesThePage() {
        TestApps.registerApps();
        Launcher launcher = TestApps.startLauncher().get();
        launcher.findViewById(com.launcher.ios.iphone.R.id.all_apps_button).performClick();
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeContent.getVisibility());
        assertEquals(3, launcher.mAppsCustomizeContent.getAdapter().getCount());
        Workspace workspace = launcher.mWorkspace;
        // Dragging from x=600 to x=100 moves left, toward the next page; once page 1 is current,
        // page 0 is expected to be hidden.
        TestApps.swipe(workspace, 600, 300, 100, 300);
        assertEquals(1, workspace.getCurrentPage());
        assertTrue(workspace.getPage(0).getVisibility() != View.VISIBLE);
        // A second leftward swipe from page 1 lands back on page 0, and a rightward swipe from
        // page 0 lands on page 1, so paging wraps at both ends.
        TestApps.swipe(workspace, 600, 300, 100, 300);
        assertEquals(0, workspace.getCurrentPage());
        TestApps.swipe(workspace, 100, 300, 600, 300);
        assertEquals(1, workspace.getCurrentPage());
    }
}
