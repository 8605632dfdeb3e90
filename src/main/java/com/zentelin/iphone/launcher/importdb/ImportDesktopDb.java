/*
 * Describes another home app by label, package and a favorites content URI built from its package
 * as "<package>.settings/favorites". findReadable tries every other activity answering the HOME
 * intent and keeps those whose provider answers a query. importInto reads their desktop apps and
 * shortcuts in screen, row, column order. It then rewrites this launcher's favorites table with
 * them, packed onto this launcher's grid.
 */
package com.zentelin.iphone.launcher.importdb;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.zentelin.iphone.launcher.LauncherModel;
import com.zentelin.iphone.launcher.LauncherSettings.Favorites;
import com.zentelin.iphone.launcher.ShortcutAndWidgetContainer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Another installed launcher whose desktop (its favorites provider) can be read. */
public class ImportDesktopDb {
    private final String mAppName;
    private final String mPackageName;
    private final Uri mFavoritesUri;

    ImportDesktopDb(String appName, String packageName) {
        mAppName = appName;
        mPackageName = packageName;
        mFavoritesUri = Uri.parse("content://" + packageName + ".settings/favorites?notify=true");
    }

    public String getAppName() {
        return mAppName;
    }

    /** The other home apps whose favorites answer a query. */
    public static List<ImportDesktopDb> findReadable(Context context) {
        List<ImportDesktopDb> result = new ArrayList<>();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
            String pkg = info.activityInfo.packageName;
            // This launcher itself is never offered.
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            ImportDesktopDb db = new ImportDesktopDb(String.valueOf(info.loadLabel(context.getPackageManager())), pkg);
            // A null cursor, as for an unknown authority, or a thrown exception such as a refused
            // permission leaves the app out; the cursor is closed either way.
            try (Cursor c = context.getContentResolver().query(db.mFavoritesUri, null, null, null, null)) {
                if (c != null) {
                    result.add(db);
                }
            } catch (RuntimeException e) {
                // Not readable: left out.
            }
        }
        return result;
    }

    /** Replaces this launcher's desktop with the other launcher's apps and shortcuts. */
    public void importInto(Context context) {
        String[] columns = {Favorites.TITLE, Favorites.INTENT, Favorites.CONTAINER, Favorites.SCREEN,
                Favorites.CELLX, Favorites.CELLY, Favorites.ITEM_TYPE};
        // Only application and shortcut items placed directly on the desktop are read, so widgets
        // and items in other containers such as folders are skipped; the sort order makes
        // collisions fall forward in reading order.
        try (Cursor c = context.getContentResolver().query(mFavoritesUri, columns, Favorites.ITEM_TYPE + " IN (?,?) AND " + Favorites.CONTAINER + "=?",
                new String[] {String.valueOf(Favorites.ITEM_TYPE_APPLICATION), String.valueOf(Favorites.ITEM_TYPE_SHORTCUT),
                        String.valueOf(Favorites.CONTAINER_DESKTOP)}, Favorites.SCREEN + "," + Favorites.CELLY + "," + Favorites.CELLX)) {
            if (c == null) {
                return;
            }
            // All favorites are deleted only after the query gave a cursor, so a source that
            // cannot be read leaves the desktop as it was.
            LauncherModel.getDatabase(context).delete(Favorites.TABLE_NAME, null, null);
            int perPage = ShortcutAndWidgetContainer.COLUMNS * ShortcutAndWidgetContainer.ROWS;
            Set<Integer> taken = new HashSet<>();
            while (c.moveToNext()) {
                // An item that does not fit this grid, or whose cell is taken, goes to the next free cell.
                int cell = c.getInt(3) * perPage + c.getInt(5) * ShortcutAndWidgetContainer.COLUMNS
                        + Math.min(c.getInt(4), ShortcutAndWidgetContainer.COLUMNS);
                // A taken cell moves the item one cell on, e.g. from 36 to 37, until a free one is
                // found.
                while (!taken.add(cell)) {
                    cell++;
                }
                ContentValues values = new ContentValues();
                values.put(Favorites.TITLE, c.getString(0));
                values.put(Favorites.INTENT, c.getString(1));
                values.put(Favorites.CONTAINER, Favorites.CONTAINER_DESKTOP);
                values.put(Favorites.SCREEN, cell / perPage);
                values.put(Favorites.CELLX, cell % ShortcutAndWidgetContainer.COLUMNS);
                // Cell 36 on that grid gives screen 36/24 = 1, x 36%4 = 0, y 36%24/4 = 3.
                values.put(Favorites.CELLY, cell % perPage / ShortcutAndWidgetContainer.COLUMNS);
                values.put(Favorites.ITEM_TYPE, c.getInt(6));
                // Every item is marked with the resource icon type; no icon data is copied from
                // the other launcher.
                values.put(Favorites.ICON_TYPE, Favorites.ICON_TYPE_RESOURCE);
                LauncherModel.getDatabase(context).insert(Favorites.TABLE_NAME, null, values);
            }
        }
    }
}
