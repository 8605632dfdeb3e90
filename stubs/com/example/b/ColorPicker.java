/*
 * Shows a row of swatches, the given colour then four fixed ones; a tap stores it under KEY_COLOR,
 * broadcasts the colour-theme action to pkg and dismisses.
 */
package com.example.b;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour-picker module: a dialog of a few colour swatches, the given colour
 * first. The chosen colour is kept in the preferences, and the colour theme broadcast goes out.
 */
public final class ColorPicker {
    public static final String ACTION_COLOR_THEME_SETTING = "com.zentelin.iphone.launcher.ACTION_COLOR_THEME_SETTING";
    public static final String KEY_COLOR = "color_theme_color";
    private static final int[] SWATCHES = {Color.RED, Color.GREEN, Color.BLUE, Color.DKGRAY};

    private ColorPicker() {
    }

    public static void show(Context context, String pkg, int color) {
        LinearLayout row = new LinearLayout(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(row).create();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = -1; i < SWATCHES.length; i++) {
            int swatch = i < 0 ? color : SWATCHES[i];
            View view = new View(context);
            view.setBackgroundColor(swatch);
            view.setOnClickListener(v -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_COLOR, swatch).commit();
                context.sendBroadcast(new Intent(ACTION_COLOR_THEME_SETTING).setPackage(pkg).putExtra("EXTRA_PREF_CHANGE", true));
                dialog.dismiss();
            });
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        dialog.show();
    }
}
