package com.zentelin.iphone.launcher.util;

import android.os.Environment;

import java.io.File;

/** Folders of this launcher on external storage. */
public final class FileUtil {
    /** The icon set that the DIY theme uses now. */
    public static final String DIY_THEME_TEMP_PATH = getBasePath() + "/.diytheme";

    private FileUtil() {
    }

    /** The app's folder, made when missing. */
    public static String getBasePath() {
        File base = new File(Environment.getExternalStorageDirectory(), "KKLauncher");
        base.mkdirs();
        return base.getPath();
    }

    public static String getBaseBackupPath() {
        return getBasePath() + "/backup";
    }

    /** One folder for each DIY icon set. */
    public static String getDiyThemePath() {
        return getBasePath() + "/diytheme";
    }
}
