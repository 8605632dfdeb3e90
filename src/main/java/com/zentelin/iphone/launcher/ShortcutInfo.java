/*
 * ItemInfo subclass that caches its icon lazily and reads the package and class names from the
 * inherited intent's component.
 */
package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

/** An app or a shortcut on the desktop. */
public class ShortcutInfo extends ItemInfo {
    private Bitmap mIcon;

    public Bitmap getIcon(IconCache iconCache) {
        // Only a call that passes a cache loads the icon; if the cache returns null, the field
        // stays null and the next call tries again.
        if (mIcon == null && iconCache != null) {
            mIcon = iconCache.getIcon(intent.getComponent());
        }
        return mIcon;
    }

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    public String getPackageName() {
        ComponentName cn = intent.getComponent();
        // An intent without an explicit component gives an empty string rather than null.
        return cn == null ? "" : cn.getPackageName();
    }

    public String getClassName() {
        ComponentName cn = intent.getComponent();
        return cn == null ? "" : cn.getClassName();
    }
}
