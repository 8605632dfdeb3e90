package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/** A folder; its icon is the folder picture unless one was chosen. */
public class FolderInfo extends ItemInfo {
    public Bitmap iconBitmap;

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
        intent = new Intent();
    }
}
