package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.zentelin.iphone.launcher.compat.UserHandleCompat;
import com.zentelin.iphone.launcher.desktop.ChangeIconPreference;
import com.zentelin.iphone.launcher.util.ComponentKey;

import java.util.HashMap;

/** Icons and titles of activities; what ChangeIconPreference keeps for one comes first. */
public class IconCache {
    private static final class Entry {
        Bitmap icon;
        String title;
    }

    private final Context mContext;
    private final HashMap<ComponentKey, Entry> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
    }

    private Entry getEntry(ComponentName cn) {
        ComponentKey key = new ComponentKey(cn, UserHandleCompat.myUserHandle());
        Entry entry = mCache.get(key);
        if (entry != null) {
            return entry;
        }
        entry = new Entry();
        PackageManager pm = mContext.getPackageManager();
        if (cn == null) {
            entry.icon = Utilities.createIconBitmap(pm.getDefaultActivityIcon(), mContext);
            entry.title = "";
            return entry;
        }
        try {
            ActivityInfo info = pm.getActivityInfo(cn, 0);
            entry.title = String.valueOf(info.loadLabel(pm));
            entry.icon = Utilities.createIconBitmap(info.loadIcon(pm), mContext);
        } catch (PackageManager.NameNotFoundException e) {
            entry.title = cn.getShortClassName();
            entry.icon = Utilities.createIconBitmap(pm.getDefaultActivityIcon(), mContext);
        }
        String name = ChangeIconPreference.getInstance(mContext).getValue(cn.getPackageName(), cn.getClassName());
        if (name != null) {
            entry.title = name;
        }
        Bitmap icon = ChangeIconPreference.getBmp(cn.getPackageName(), cn.getClassName());
        if (icon != null) {
            entry.icon = icon;
        }
        mCache.put(key, entry);
        return entry;
    }

    public Bitmap getIcon(ComponentName cn) {
        return getEntry(cn).icon;
    }

    public String getTitle(ComponentName cn) {
        return getEntry(cn).title;
    }

    /** Replaces the entry's title, and its icon unless icon is null. */
    public void resetComponentNameCache(ComponentKey key, Bitmap icon, String title) {
        Entry entry = getEntry(key.componentName);
        if (icon != null) {
            entry.icon = icon;
        }
        entry.title = title;
    }
}
