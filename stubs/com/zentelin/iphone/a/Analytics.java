package com.zentelin.iphone.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each event goes to the log
 * under the tag "Analytics".
 */
public final class Analytics {
    public static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void sendEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void sendEvent(Context context, String event, String value) {
        Log.i(TAG, event + "=" + value);
    }
}
