/*
 * Keeps a search_index table of title, package and key rows in the database returned by
 * LauncherModel.getDatabase. One instance is cached per application context, and each new instance
 * reruns CREATE IF NOT EXISTS. add inserts rows without checking for duplicates.
 */
package com.zentelin.iphone.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zentelin.iphone.launcher.LauncherModel;

/** The search index: the search keys of each app's title, in the launcher's database. */
public final class SearchIndex {
    public static final String TABLE = "search_index";
    private static SearchIndex sInstance;
    private final Context mContext;

    private SearchIndex(Context context) {
        mContext = context;
        db().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (title TEXT, package TEXT, search_key TEXT)");
    }

    public static synchronized SearchIndex getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Identity comparison builds a new instance when a different application context arrives.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new SearchIndex(app);
        }
        return sInstance;
    }

    private SQLiteDatabase db() {
        return LauncherModel.getDatabase(mContext);
    }

    /** Removes every key of the package. */
    public void removePackage(String pkg) {
        // SQL '=' never matches NULL, so rows added with a null package need IS NULL to be
        // removed.
        if (pkg == null) {
            db().delete(TABLE, "package IS NULL", null);
        } else {
            db().delete(TABLE, "package=?", new String[] {pkg});
        }
    }

    public void add(String title, String pkg, String key) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("package", pkg);
        values.put("search_key", key);
        db().insert(TABLE, null, values);
    }
}
