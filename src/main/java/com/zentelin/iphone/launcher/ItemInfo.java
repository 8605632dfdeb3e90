package com.zentelin.iphone.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** One item of the desktop, a row of the favorites table. */
public class ItemInfo {
    public long id = -1;
    public int itemType;
    public long container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
    public long screenId;
    public int cellX;
    public int cellY;
    public int appWidgetId = -1;
    public CharSequence title;
    Intent intent;

    public Intent getIntent() {
        return intent;
    }

    /** The bitmap as PNG bytes, or null when it cannot be written. */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
