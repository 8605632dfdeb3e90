/*
 * Reads and writes the favorites table in a SQLite database that is reached through one shared
 * helper, which getDatabase rebuilds after closeDatabase or when the application context changes.
 * loadWorkspace first seeds an empty table from the launchable apps. It then reads the rows in
 * screen, row and column order, turns each into a folder, a widget item or a shortcut, and refills
 * the two static folder lists as a side effect. addItemToDatabase writes an item's fields and
 * stores the new row id back on the item, and update and delete find rows by that id.
 * queryLaunchables supplies the apps both for seeding and for loadAllApps, which sorts them by
 * title.
 */
package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;

import com.zentelin.iphone.launcher.LauncherSettings.Favorites;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads and writes the desktop items in the favorites table. */
public class LauncherModel {
    /**
     * File name the helper opens; closeDatabase exists so this file can be replaced while the app
     * runs.
     */
    public static final String DATABASE_NAME = "launcher.db";
    /** All folders, and the folders of the drawer among them. */
    public static final ArrayList<FolderInfo> sBgFolders = new ArrayList<>();
    public static final ArrayList<FolderInfo> sAppsFolders = new ArrayList<>();

    /**
     * Shared helper, created lazily by getDatabase and set back to null by closeDatabase;
     * sHelperContext records the application context it was built with, compared by identity.
     */
    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1 with no cursor factory; onCreate runs only when the file has no
            // table yet.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // appWidgetId defaults to -1, so rows inserted without it, such as the ones
            // addItemToDatabase writes for shortcuts, read back as -1.
            db.execSQL("CREATE TABLE " + Favorites.TABLE_NAME + " (" + Favorites._ID + " INTEGER PRIMARY KEY, "
                    + Favorites.TITLE + " TEXT, " + Favorites.INTENT + " TEXT, " + Favorites.CONTAINER + " INTEGER, "
                    + Favorites.SCREEN + " INTEGER, " + Favorites.CELLX + " INTEGER, " + Favorites.CELLY + " INTEGER, "
                    + Favorites.ITEM_TYPE + " INTEGER, " + Favorites.ICON_TYPE + " INTEGER, " + Favorites.ICON + " BLOB, "
                    + Favorites.APPWIDGET_ID + " INTEGER NOT NULL DEFAULT -1)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Synchronized so concurrent callers share one helper; mapping any context to its application
     * context lets activities and services reuse the same helper instead of rebuilding it on every
     * call.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (sHelper == null || sHelperContext != app) {
            sHelper = new DatabaseHelper(app);
            sHelperContext = app;
        }
        // The helper keeps the opened database, so repeated calls return the same connection until
        // closeDatabase runs.
        return sHelper.getWritableDatabase();
    }

    /** Closes the database so that its file can be replaced; the next use opens it again. */
    public static synchronized void closeDatabase() {
        // The null check makes repeated closes harmless, and clearing the field forces the next
        // getDatabase to build a new helper.
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    public static void updateItemInDatabase(Context context, ContentValues values, ItemInfo item) {
        // SQLiteDatabase.update rejects empty values with an IllegalArgumentException, so a call
        // with nothing to change returns first.
        if (values.size() == 0) {
            return;
        }
        // The id is passed as a bound argument; when no row has that id nothing changes and no
        // error is raised.
        getDatabase(context).update(Favorites.TABLE_NAME, values, Favorites._ID + "=?",
                new String[] {String.valueOf(item.id)});
    }

    static void deleteItemFromDatabase(Context context, ItemInfo item) {
        // Deletes the single row with the item's id; an id with no row deletes nothing.
        getDatabase(context).delete(Favorites.TABLE_NAME, Favorites._ID + "=?", new String[] {String.valueOf(item.id)});
    }

    /** Stores a new row for the item, with its place and the extra values, and gives it its id. */
    public static void addItemToDatabase(Context context, ItemInfo item, ContentValues values) {
        // Writes into the caller's values, which may already carry icon fields. A null title or
        // intent is stored as null, and the intent is stored with toUri(0), the form loadWorkspace
        // reads back with Intent.parseUri(…, 0).
        values.put(Favorites.TITLE, item.title == null ? null : item.title.toString());
        values.put(Favorites.INTENT, item.intent == null ? null : item.intent.toUri(0));
        values.put(Favorites.CONTAINER, item.container);
        values.put(Favorites.SCREEN, item.screenId);
        values.put(Favorites.CELLX, item.cellX);
        values.put(Favorites.CELLY, item.cellY);
        values.put(Favorites.ITEM_TYPE, item.itemType);
        // insert returns the new row id, or -1 when the insert fails, and that number becomes the
        // item's id.
        item.id = getDatabase(context).insert(Favorites.TABLE_NAME, null, values);
    }

    /** Launchable activities of other apps. */
    public static List<ResolveInfo> queryLaunchables(Context context) {
        // MAIN plus LAUNCHER selects activities that appear in an app list; matches from this
        // app's own package are dropped so it never lists itself.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> result = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                result.add(info);
            }
        }
        return result;
    }

    public static List<AppInfo> loadAllApps(Context context, IconCache iconCache) {
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : queryLaunchables(context)) {
            ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            apps.add(new AppInfo(cn, iconCache.getTitle(cn), iconCache.getIcon(cn)));
        }
        // Sorts titles ignoring case, so "apple" comes before "Banana", which would not happen
        // with a plain compareTo.
        Collections.sort(apps, (a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
        return apps;
    }

    /** A desktop item that starts the app. */
    static ShortcutInfo appItem(ComponentName cn, IconCache iconCache) {
        // Only type, launch intent and title are set; position, container and icon are left for
        // the caller.
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = Favorites.ITEM_TYPE_APPLICATION;
        info.intent = Utilities.makeLaunchIntent(cn);
        info.title = iconCache.getTitle(cn);
        return info;
    }

    /** On the very first start, the launchable apps in order, four columns a page. */
    private static void fillDefaultWorkspace(Context context, IconCache iconCache) {
        // Fills pages row by row: if COLUMNS were 4 and ROWS 5, perPage is 20, and app index 23
        // goes to screen 23/20 = 1, cellY (23%20)/4 = 0, cellX 23%4 = 3.
        int perPage = ShortcutAndWidgetContainer.COLUMNS * ShortcutAndWidgetContainer.ROWS;
        List<ResolveInfo> apps = queryLaunchables(context);
        for (int i = 0; i < apps.size(); i++) {
            ShortcutInfo info = appItem(new ComponentName(apps.get(i).activityInfo.packageName, apps.get(i).activityInfo.name), iconCache);
            info.screenId = i / perPage;
            info.cellY = (i % perPage) / ShortcutAndWidgetContainer.COLUMNS;
            info.cellX = i % ShortcutAndWidgetContainer.COLUMNS;
            // A fresh ContentValues each time, because addItemToDatabase writes into it and the
            // values of one app must not leak into the next.
            ContentValues values = new ContentValues();
            // Resource icon type, so loadWorkspace never tries to decode a bitmap for these rows.
            values.put(Favorites.ICON_TYPE, Favorites.ICON_TYPE_RESOURCE);
            addItemToDatabase(context, info, values);
        }
    }

    /** The desktop's items in reading order; folders also fill sBgFolders and sAppsFolders. */
    public static List<ItemInfo> loadWorkspace(Context context, IconCache iconCache) {
        SQLiteDatabase db = getDatabase(context);
        // Seeding happens only when the table has zero rows, so removing every item makes the next
        // load seed again.
        Cursor count = db.rawQuery("SELECT COUNT(*) FROM " + Favorites.TABLE_NAME, null);
        count.moveToFirst();
        boolean empty = count.getInt(0) == 0;
        count.close();
        if (empty) {
            fillDefaultWorkspace(context, iconCache);
        }
        // The static lists are cleared before they are refilled, so repeated loads don't add
        // duplicates.
        sBgFolders.clear();
        sAppsFolders.clear();
        List<ItemInfo> items = new ArrayList<>();
        // Sorting by screen, then row, then column gives reading order across pages.
        Cursor c = db.query(Favorites.TABLE_NAME, null, null, null, null, null,
                Favorites.SCREEN + "," + Favorites.CELLY + "," + Favorites.CELLX);
        while (c.moveToNext()) {
            int type = c.getInt(c.getColumnIndexOrThrow(Favorites.ITEM_TYPE));
            byte[] icon = c.getBlob(c.getColumnIndexOrThrow(Favorites.ICON));
            // A stored bitmap is used only when the icon type says bitmap and a blob is present;
            // otherwise the item keeps its default icon.
            boolean bitmapIcon = c.getInt(c.getColumnIndexOrThrow(Favorites.ICON_TYPE)) == Favorites.ICON_TYPE_BITMAP
                    && icon != null;
            ItemInfo item;
            if (type == Favorites.ITEM_TYPE_FOLDER) {
                FolderInfo folder = new FolderInfo();
                if (bitmapIcon) {
                    folder.iconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                }
                item = folder;
                sBgFolders.add(folder);
            } else if (type == Favorites.ITEM_TYPE_APPWIDGET) {
                // Widget rows become plain ItemInfo objects that carry only the stored widget id
                // beyond the common fields.
                item = new ItemInfo();
                item.appWidgetId = c.getInt(c.getColumnIndexOrThrow(Favorites.APPWIDGET_ID));
            } else {
                ShortcutInfo shortcut = new ShortcutInfo();
                try {
                    // A null intent string raises the NullPointerException and a bad one raises
                    // URISyntaxException; either way the row is skipped for this load but stays in
                    // the table.
                    shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(Favorites.INTENT)), 0);
                } catch (URISyntaxException | NullPointerException e) {
                    continue;
                }
                if (bitmapIcon) {
                    shortcut.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
                }
                item = shortcut;
            }
            // Common fields are copied after the branch, so all three kinds get id, title,
            // container and position the same way.
            item.itemType = type;
            item.id = c.getLong(c.getColumnIndexOrThrow(Favorites._ID));
            item.title = c.getString(c.getColumnIndexOrThrow(Favorites.TITLE));
            item.container = c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER));
            item.screenId = c.getLong(c.getColumnIndexOrThrow(Favorites.SCREEN));
            item.cellX = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX));
            item.cellY = c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY));
            // Items in the drawer container are kept out of the returned list; folders among them
            // go to sAppsFolders and the rest are dropped. Folders elsewhere end up both in
            // sBgFolders and in the returned list.
            if (item.container == Favorites.CONTAINER_DRAWER) {
                if (item instanceof FolderInfo) {
                    sAppsFolders.add((FolderInfo) item);
                }
            } else {
                items.add(item);
            }
        }
        c.close();
        return items;
    }
}
