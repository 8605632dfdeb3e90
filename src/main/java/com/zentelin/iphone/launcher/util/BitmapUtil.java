/*
 * Decodes image files, optionally sampled down near a target size, and crops a bitmap to a centred
 * circle.
 */
package com.zentelin.iphone.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** Decodes the file sampled down near w x h; null when it is no picture. */
    public static Bitmap getBitmap(String path, int w, int h) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing file or one that is not an image leaves the size at or below zero and yields
        // null.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the halved size still covers both targets. A 4000x3000 file for
        // 1000x750 gives 2, then 4, and stops before 8, decoding at 1000x750; the result is never
        // smaller than asked in either direction.
        while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getBitmap(String path) {
        // Decodes at full size; gives null for a null path.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The largest centred circle of the bitmap, transparent outside. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // A 300x200 bitmap gives size 200, left 50 and top 0, so the source square is the middle
        // 200x200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The circle drawn first is the only opaque area, and SRC_IN keeps the bitmap only where
        // the destination already has alpha. Pixels outside the circle therefore stay transparent,
        // and the anti-aliased edge gives partial alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
