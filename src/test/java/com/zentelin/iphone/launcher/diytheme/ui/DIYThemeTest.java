/*
 * Robolectric tests for the DIY theme dialog reached from the launcher settings screen. Each test
 * writes folders of small PNGs under the DIY theme path and opens the dialog through the
 * pref_diy_theme click listener. It then clicks list rows and checks the detail panel and its use
 * button. Every later state is checked through await, which keeps advancing the main looper until
 * the condition holds.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zentelin.iphone.launcher.LauncherSetting;
import com.zentelin.iphone.launcher.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DIYThemeTest {
    /**
     * Writes files 8x8 PNGs named 0.png upward into a new folder, each a different colour (i=1
     * gives 0xFF100000); files 0 leaves the folder empty.
     */
    private static void writeSet(String name, int files) throws IOException {
        File dir = new File(FileUtil.getDiyThemePath(), name);
        dir.mkdirs();
        for (int i = 0; i < files; i++) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 + i * 0x100000);
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Polls up to 300 rounds of 20 ms main-looper time plus a 5 ms real sleep, about 6 s in all;
     * the last assert fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes 14 folders (a with 13 images, b with 3, c0 to c11 empty); the progress bar must show
     * at once and hide once the list holds 15 entries.
     */
    private DIYThemeView open() throws Exception {
        writeSet("a", 13);
        writeSet("b", 3);
        for (int i = 0; i < 12; i++) {
            writeSet("c" + i, 0);
        }
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        Preference diy = setting.findPreference("pref_diy_theme");
        diy.getOnPreferenceClickListener().onPreferenceClick(diy);
        DIYThemeView view = (DIYThemeView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, view.mProgressBar.getVisibility());
        await(() -> view.mListView.getAdapter().getCount() == 15);
        assertEquals(View.GONE, view.mProgressBar.getVisibility());
        return view;
    }

    @Test
    public void aSetOpensInThePanelAndCloses() throws Exception {
        DIYThemeView view = open();
        view.mListView.performItemClick(null, 1, 1);
        await(() -> view.mDisplayBackground.getDrawable() != null && view.mProgressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.mDisplayDialog.getVisibility());
        assertOnScreen(view);
        view.closeSet();
        await(() -> view.mDisplayDialog.getVisibility() == View.GONE);
        // After scrolling to the last row, the reopened panel must shift upward (negative
        // translationY) yet stay inside the view.
        view.mListView.setSelection(14);
        view.mListView.performItemClick(null, 1, 1);
        await(() -> view.mDisplayDialog.getTranslationY() < 0 && view.mProgressBar.getVisibility() == View.GONE);
        assertOnScreen(view);
    }

    /**
     * The translated edges must lie within the view: top 900, bottom 1400 and translationY -200
     * give 700 to 1200.
     */
    private static void assertOnScreen(DIYThemeView view) {
        View panel = view.mDisplayDialog;
        assertTrue(panel.getTop() + panel.getTranslationY() >= 0 && panel.getBottom() + panel.getTranslationY() <= view.getHeight());
    }

    @Test
    public void useThisSetCopiesItForTheHeadPreview() throws Exception {
        DIYThemeView view = open();
        view.mListView.performItemClick(null, 2, 2);
        await(() -> view.mDisplayBackground.getDrawable() != null);
        View before = view.mHeadContainer.getChildAt(0);
        ((Button) view.mDisplayDialog.getChildAt(1)).performClick();
        // Clicking the panel's second child copies the set: the temp folder then holds exactly 3
        // files and the head preview is a new DisplayDIYPreViewView.
        assertEquals(3, new File(FileUtil.DIY_THEME_TEMP_PATH).list().length);
        assertNotSame(before, view.mHeadContainer.getChildAt(0));
        assertTrue(view.mHeadContainer.getChildAt(0) instanceof DisplayDIYPreViewView);
        await(() -> view.mDisplayDialog.getVisibility() == View.GONE);
        view.mListView.performItemClick(null, 3, 3);
        await(() -> view.mProgressBar.getVisibility() == View.GONE);
        ((Button) view.mDisplayDialog.getChildAt(1)).performClick();
        // Using a second set must again leave exactly 3 files.
        assertEquals(3, new File(FileUtil.DIY_THEME_TEMP_PATH).list().length);
    }
}
