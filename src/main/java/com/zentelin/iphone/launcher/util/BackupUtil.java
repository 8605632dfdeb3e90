/*
 * Copies the launcher database and the default settings file into a named folder under the backup
 * path, and back again. backupData and restoreData take the folder name, listBackups returns the
 * existing names to choose from, and deleteDirectory removes a folder with everything in it.
 * IOUtil.copy does the copying and makes missing folders.
 */
package com.zentelin.iphone.launcher.util;

import android.content.Context;

import com.zentelin.iphone.launcher.LauncherModel;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** Backups of the desktop database and the settings file, one folder each. */
public final class BackupUtil {
    private BackupUtil() {
    }

    private static File settingsFile(Context context) {
        // The default SharedPreferences file lives at shared_prefs/<package>_preferences.xml under
        // the app's data folder.
        return new File(context.getDataDir(), "shared_prefs/" + context.getPackageName() + "_preferences.xml");
    }

    public static void backupData(Context context, String title) throws Exception {
        File dir = new File(FileUtil.getBaseBackupPath(), title);
        // The database is copied first and unconditionally, so a missing database makes the copy
        // throw and no settings are saved.
        IOUtil.copy(context.getDatabasePath(LauncherModel.DATABASE_NAME), new File(dir, LauncherModel.DATABASE_NAME));
        File settings = settingsFile(context);
        // The settings file does not exist until a setting is first written; until then it is
        // skipped.
        if (settings.exists()) {
            IOUtil.copy(settings, new File(dir, settings.getName()));
        }
    }

    /** Copies a backup's files back in place of the current ones. */
    public static void restoreData(Context context, String title) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), title);
        // Order matters here: the database is closed before its file is overwritten.
        LauncherModel.closeDatabase();
        IOUtil.copy(new File(dir, LauncherModel.DATABASE_NAME), context.getDatabasePath(LauncherModel.DATABASE_NAME));
        File settings = settingsFile(context);
        File saved = new File(dir, settings.getName());
        // A backup made when no settings file existed restores only the database.
        if (saved.exists()) {
            IOUtil.copy(saved, settings);
        }
    }

    /** The backup folders' names, sorted. */
    public static String[] listBackups() {
        // list returns null when the folder is missing or unreadable, which becomes an empty
        // array.
        String[] names = new File(FileUtil.getBaseBackupPath()).list();
        names = names == null ? new String[0] : names;
        // Sorted by name as strings, so "10" comes before "9".
        Arrays.sort(names);
        return names;
    }

    /**
     * Deletes depth-first, removing children before their folder because a folder must be empty to
     * be deleted. For a plain file, listFiles gives null and only the file is deleted.
     */
    public static void deleteDirectory(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child.getPath());
            }
        }
        file.delete();
    }
}
