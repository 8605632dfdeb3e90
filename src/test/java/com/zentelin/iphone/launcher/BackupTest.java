/*
 * Drives the launcher's settings screen under Robolectric to check backup, restore, import from
 * another home app and restoring default settings. Each test first registers the three test apps
 * and starts the launcher, then opens LauncherSetting and works its preferences through their
 * dialogs. Results are read back from toasts, the backup folder on disk, the favorites rows and
 * whether the process was killed, which restore and import are expected to do so that a fresh
 * launcher loads the new desktop.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.widget.EditText;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.zentelin.iphone.launcher.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LauncherSetting setting;

    /**
     * The launcher is started before the settings activity so its desktop rows already exist for
     * backup to copy and for restore to compare against.
     */
    @Before
    public void start() {
        TestApps.registerApps();
        TestApps.startLauncher();
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /**
     * Opens the backup dialog, types the title into the dialog's EditText and presses OK; the
     * dialog stays reachable through TestApps.dialog() for the checks that follow.
     */
    private void backup(String title) {
        TestApps.tap(setting.findPreference("pref_backup"));
        TestApps.find(TestApps.dialog().getWindow().getDecorView(), EditText.class, null).setText(title);
        TestApps.click("OK");
    }

    @Test
    public void backupNeedsATitleAndLeavesNoPartialFolder() throws Exception {
        // An empty title is refused with a toast, the dialog stays open for another try, and the
        // base backup folder is not even created.
        backup("");
        assertEquals(context.getString(R.string.pref_file_name_not_none), ShadowToast.getTextOfLatestToast());
        assertTrue(TestApps.dialog().isShowing());
        assertFalse(new File(FileUtil.getBaseBackupPath()).exists());
        backup("monday");
        // A named backup is a folder of that name holding a copy of the launcher database file,
        // and success closes the dialog.
        assertTrue(new File(FileUtil.getBaseBackupPath(), "monday/" + LauncherModel.DATABASE_NAME).isFile());
        assertFalse(TestApps.dialog().isShowing());
        // A plain file already at the target path makes creating the backup folder fail; after the
        // error toast the path is expected to be gone, so a failed backup leaves nothing behind.
        new File(FileUtil.getBaseBackupPath(), "broken").createNewFile();
        backup("broken");
        assertEquals(context.getString(R.string.pref_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtil.getBaseBackupPath(), "broken").exists());
    }

    @Test
    public void restoreBringsTheBackedUpDesktopBack() {
        backup("monday");
        // Removing Mail's row after the backup makes the restore observable, since only a working
        // restore brings page 0 back to three icons.
        LauncherModel.getDatabase(context).execSQL("DELETE FROM favorites WHERE title='Mail'");
        TestApps.tap(setting.findPreference("pref_restore"));
        TestApps.click("monday");
        // Restore ends by killing the process; the launcher started next reads the restored
        // database.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(3, TestApps.startLauncher().get().mWorkspace.getPage(0).getChildCount());
    }

    /** The other launcher's favorites. */
    public static final class OtherLauncher extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns the same three desktop rows for any query: row i carries LABELS[(i + 1) % 3],
         * so, going by the import checks, Maps asks for (2,3), Music for (4,3) and Mail for (0,4),
         * each with a launch intent for its registered component.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"title", "intent", "container", "screen", "cellX", "cellY", "itemType"});
            int[][] cells = {{2, 3}, {4, 3}, {0, 4}};
            for (int i = 0; i < 3; i++) {
                String label = TestApps.LABELS[(i + 1) % 3];
                cursor.addRow(new Object[] {label, new Intent().setComponent(TestApps.component(label)).toUri(0), -100, 0, cells[i][0], cells[i][1], 0});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importTakesTheOtherLaunchersDesktop() {
        TestApps.register(new ComponentName("com.example.home", "com.example.home.Home"), "Home",
                Intent.ACTION_MAIN, Intent.CATEGORY_HOME);
        // Publishes OtherLauncher under this authority so the import reads these rows once Home is
        // picked.
        Robolectric.setupContentProvider(OtherLauncher.class, "com.example.home.settings");
        TestApps.tap(setting.findPreference("pref_import"));
        TestApps.click("Home");
        TestApps.click("OK");
        // The condition "1" is true for every row, so exactly the three imported items are
        // expected, with none of the launcher's own rows left beside them.
        assertEquals(3, TestApps.count("1"));
        assertEquals(1, TestApps.count("title='Maps' AND cellX=2 AND cellY=3"));
        // Music's requested cell (4,3) is not kept: it is expected at (0,4), and Mail, which asked
        // for (0,4), at (1,4), while Maps keeps (2,3).
        assertEquals(1, TestApps.count("title='Music' AND cellX=0 AND cellY=4"));
        assertEquals(1, TestApps.count("title='Mail' AND cellX=1 AND cellY=4"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restoreDefaultsPutsTheSettingsBack() {
        // Both settings are moved off their defaults first, so the checks below can only pass if
        // the reset writes them back.
        SettingData.setShowSearchBar(context, false);
        SettingData.setDesktopIconScale(context, 130);
        TestApps.tap(setting.findPreference("pref_restore_default"));
        TestApps.click("Confirm");
        assertTrue(SettingData.getShowSearchBar(context));
        assertEquals(100, SettingData.getDesktopIconScale(context));
    }
}
