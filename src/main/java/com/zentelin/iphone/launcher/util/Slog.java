/*
 * A thin wrapper that sends debug messages to Log.d under the given tag.
 */
package com.zentelin.iphone.launcher.util;

import android.util.Log;

public final class Slog {
    private Slog() {
    }

    public static void logdebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
