/*
 * Holds a drawer app's component, title and icon. The launch intent is built once in the
 * constructor, so later changes to componentName do not update it.
 */
package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

/** An app of the drawer. */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public Bitmap iconBitmap;

    public AppInfo(ComponentName componentName, CharSequence title, Bitmap iconBitmap) {
        this.componentName = componentName;
        this.title = title;
        this.iconBitmap = iconBitmap;
        this.intent = Utilities.makeLaunchIntent(componentName);
    }
}
