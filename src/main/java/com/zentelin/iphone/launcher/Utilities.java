/*
 * Helpers for app icons and launching: icon bitmaps are drawn or scaled to the square size from
 * the app_icon_size dimension, launch intents point at a component's launcher entry, and an
 * activity start that fails shows a toast instead of throwing.
 */
package com.zentelin.iphone.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Toast;

import com.launcher.ios.iphone.R;

public final class Utilities {
    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    private Utilities() {
    }

    /**
     * The dimension comes back in pixels and the cast drops any fraction, so 47.6 gives 47.
     */
    public static int iconSize(Context context) {
        return (int) context.getResources().getDimension(R.dimen.app_icon_size);
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** The drawable drawn on a bitmap of the icon size. */
    public static Bitmap createIconBitmap(Drawable drawable, Context context) {
        int size = iconSize(context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap scaled to the icon size. */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        int size = iconSize(context);
        // An input already at the icon size is returned as the same object, not copied, so
        // recycling the result also recycles the input.
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
