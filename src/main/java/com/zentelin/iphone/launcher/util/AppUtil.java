/*
 * Helpers to open a store page or any URI with a fallback, and to store the "ad_prime" flag in the
 * default preferences.
 */
package com.zentelin.iphone.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

public final class AppUtil {
    private AppUtil() {
    }

    /** Opens the store page of pkg, or its web address when no store app answers. */
    public static void gotoGooglePlay(Context context, String pkg) {
        openUri(context, "market://details?id=" + pkg, "https://play.google.com/store/apps/details?id=" + pkg);
    }

    /** Opens uri, or fallback when nothing answers uri. */
    public static void openUri(Context context, String uri, String fallback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity tells whether any installed activity handles the intent; when none does,
        // the same intent is pointed at the fallback.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            intent.setData(Uri.parse(fallback));
        }
        // The fallback may have no handler either, so a failed start is printed rather than
        // thrown.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setAdPrime(Context context, boolean prime) {
        // Same file SettingData uses; the key lacks the "pref_" prefix, so restorePrefValue keeps
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ad_prime", prime).commit();
    }
}
