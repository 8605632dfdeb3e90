package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.zentelin.iphone.launcher.compat.UserHandleCompat;
import com.zentelin.iphone.launcher.desktop.ChangeIconPreference;
import com.zentelin.iphone.launcher.desktop.ChangeIconSelectActivity;
import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.zentelin.iphone.launcher.util.ComponentKey;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Icons and titles of activities; what ChangeIconPreference keeps for one comes first, then the
 * icon that the chosen icon theme's appfilter names for it.
 */
public class IconCache {
    private static final class Entry {
        Bitmap icon;
        String title;
    }

    private final Context mContext;
    private final HashMap<ComponentKey, Entry> mCache = new HashMap<>();
    private final String mThemePackage;
    private Resources mThemeResources;
    private final HashMap<String, String> mThemeIcons = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
        mThemePackage = SettingData.getThemePackageName(context);
        try {
            mThemeResources = context.getPackageManager().getResourcesForApplication(mThemePackage);
            for (String[] item : ChangeIconSelectActivity.readAppFilter(mThemeResources, mThemePackage)) {
                mThemeIcons.put(item[0], item[1]);
            }
        } catch (PackageManager.NameNotFoundException | IOException | XmlPullParserException | RuntimeException e) {
            // This launcher's own theme, or a package that is gone: the apps keep their own icons.
        }
    }

    /** The theme's icon for the component, or null. */
    private Bitmap getThemeIcon(ComponentName cn) {
        String name = mThemeIcons.get(cn.toString());
        int id = name == null ? 0 : mThemeResources.getIdentifier(name, "drawable", mThemePackage);
        return id == 0 ? null : Utilities.createIconBitmap(mThemeResources.getDrawable(id, null), mContext);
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
        Bitmap themeIcon = getThemeIcon(cn);
        if (themeIcon != null) {
            entry.icon = themeIcon;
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
