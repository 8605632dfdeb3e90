/*
 * Stores the application instance statically in onCreate so getContext can hand a Context to code
 * that has none.
 */
package com.zentelin.iphone.launcher;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
