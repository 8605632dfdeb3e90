/*
 * Keeps custom app labels in a private shared-preferences file, "change_icon", keyed
 * "package/class", and custom icons as PNG files under the app's files directory. getInstance
 * holds one instance per application context, while the static bitmap methods use
 * LauncherApplication's context instead. removeValue clears both the label and the icon file.
 */
package com.zentelin.iphone.launcher.desktop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zentelin.iphone.launcher.LauncherApplication;
import com.zentelin.iphone.launcher.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The names and icons that the user gave to apps. */
public final class ChangeIconPreference {
    private static ChangeIconPreference sInstance;
    private final Context mContext;
    private final SharedPreferences mPrefs;

    private ChangeIconPreference(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("change_icon", Context.MODE_PRIVATE);
    }

    public static synchronized ChangeIconPreference getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the held instance, so a stale context is never
        // used for reads.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ChangeIconPreference(app);
        }
        return sInstance;
    }

    private static String key(String pkg, String cls) {
        return pkg + "/" + cls;
    }

    /** Keeps the name for the component; false for an empty package and class. */
    public boolean setValue(String pkg, String cls, String name) {
        // Only both parts empty is refused; one empty part still makes a key such as "/Main".
        if (TextUtils.isEmpty(pkg) && TextUtils.isEmpty(cls)) {
            return false;
        }
        // commit writes at once and returns whether the write succeeded.
        return mPrefs.edit().putString(key(pkg, cls), name).commit();
    }

    public String getValue(String pkg, String cls) {
        return mPrefs.getString(key(pkg, cls), null);
    }

    public void removeValue(String pkg, String cls) {
        mPrefs.edit().remove(key(pkg, cls)).commit();
        iconFile(pkg, cls).delete();
    }

    private static File iconFile(String pkg, String cls) {
        // Package a and class b give change_icon/a_b.png.
        return new File(LauncherApplication.getContext().getFilesDir(), "change_icon/" + pkg + "_" + cls + ".png");
    }

    public static void saveBmp(Bitmap bitmap, String pkg, String cls) {
        File file = iconFile(pkg, cls);
        // The folder is created first, since FileOutputStream does not create missing directories.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(out);
        }
    }

    public static Bitmap getBmp(String pkg, String cls) {
        File file = iconFile(pkg, cls);
        // Null when no icon was saved for the component, and also when decoding the file fails.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
