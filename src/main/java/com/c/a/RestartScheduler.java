package com.c.a;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zentelin.iphone.launcher.Launcher;

/** Restarts the launcher. */
public final class RestartScheduler {
    private RestartScheduler() {
    }

    /** Starts the Launcher again a moment from now, so that the process kill that follows restarts it. */
    public static void scheduleRestart(Context context) {
        Intent intent = new Intent(context, Launcher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pending);
    }
}
