/*
 * Builds a list of themes and offers their names in an AlertDialog; a tap passes the Theme at the
 * tapped position to the listener. The list starts with the launcher's own entry, followed by one
 * entry per activity that answers THEME_ACTION. Only clear empties mThemes, so calling show again
 * without it appends another full set, and the dialog lists them all.
 */
package com.launcher.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.launcher.ios.iphone.R;

import java.util.ArrayList;

/**
 * The theme chooser: this launcher's own theme and every installed theme package, in a list
 * dialog; the chosen entry goes to the listener.
 */
public class ThemeChooser {
    public static final String OWN_THEME = "com.zentelin.iphone.launcher";
    public static final String THEME_ACTION = "com.gau.go.launcherex.theme";

    /** Hears the chosen entry, a Theme. */
    public interface OnThemeChosenListener {
        void onThemeChosen(Object o);
    }

    /** One theme: its icon, name and package. */
    public static class Theme {
        private final Drawable icon;
        private final String name;
        private final String pkg;

        Theme(Drawable icon, String name, String pkg) {
            this.icon = icon;
            this.name = name;
            this.pkg = pkg;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return pkg;
        }
    }

    /**
     * The click lambda reads this list after show returns, using the dialog position as the index,
     * so the list must not change while the dialog is open.
     */
    private final ArrayList<Theme> mThemes = new ArrayList<>();

    public void clear() {
        mThemes.clear();
    }

    public void show(Context context, OnThemeChosenListener listener) {
        PackageManager pm = context.getPackageManager();
        mThemes.add(new Theme(context.getApplicationInfo().loadIcon(pm), context.getString(R.string.default_theme), OWN_THEME));
        // With flags 0, queryIntentActivities returns one ResolveInfo per matching activity, so a
        // package with two such activities gives two entries.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(THEME_ACTION), 0)) {
            mThemes.add(new Theme(info.loadIcon(pm), String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName));
        }
        // names[i] is the name of mThemes.get(i), so the dialog's which is also the list index.
        String[] names = new String[mThemes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mThemes.get(i).getName();
        }
        new AlertDialog.Builder(context).setTitle(R.string.icon_packages)
                .setItems(names, (dialog, which) -> listener.onThemeChosen(mThemes.get(which))).show();
    }
}
