package com.zentelin.iphone.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class GestureActionUtil {
    private GestureActionUtil() {
    }

    public static void startSystemSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
