package com.zentelin.iphone.launcher.diytheme.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zentelin.iphone.launcher.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The DIY icon sets: one folder each, files 0.png to N.png, the last the background. Loads run
 * off the main thread and report on it.
 */
public class DIYThemeModel {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<File> mSets = Collections.emptyList();
    private List<Bitmap> mIcons = Collections.emptyList();

    public List<File> getSets() {
        return mSets;
    }

    /** The bitmaps of the set loaded last, the background last. */
    public List<Bitmap> getIcons() {
        return mIcons;
    }

    public void loadSets(OnLoadDataListener listener) {
        new Thread(() -> {
            File[] dirs = new File(FileUtil.getDiyThemePath()).listFiles(File::isDirectory);
            if (dirs != null) {
                Arrays.sort(dirs);
            }
            mMainHandler.post(() -> {
                if (dirs == null) {
                    listener.loadDataFailed();
                } else {
                    mSets = Arrays.asList(dirs);
                    listener.loadDataSuccess(mSets);
                }
            });
        }).start();
    }

    /** The set's files in the order of their numbers. */
    public static List<File> setFiles(File set) {
        List<File> files = new ArrayList<>();
        for (int i = 0; new File(set, i + ".png").exists(); i++) {
            files.add(new File(set, i + ".png"));
        }
        return files;
    }

    public void loadSet(File set, OnLoadDataListener listener) {
        new Thread(() -> {
            List<Bitmap> icons = new ArrayList<>();
            for (File file : setFiles(set)) {
                icons.add(BitmapFactory.decodeFile(file.getPath()));
            }
            mMainHandler.post(() -> {
                if (icons.isEmpty()) {
                    listener.loadDataFailed();
                } else {
                    mIcons = icons;
                    listener.loadDataSuccess(icons);
                }
            });
        }).start();
    }
}
