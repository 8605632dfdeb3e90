/*
 * Runs as a started service that reads one int operation from each start intent and shows or
 * cancels a single notification under a fixed id. The close action is a PendingIntent that starts
 * this same service with the remove operation, so removal always returns through onStartCommand.
 * Tapping the notification body opens LauncherSetting. Each recognised operation stores the flag,
 * broadcasts within the package and then stops for its own start id.
 */
package com.zentelin.iphone.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.setting.data.SettingData;

/**
 * The notification toolbar: operation 100 shows an ongoing notification with a close action,
 * 101 removes it; each change is stored and broadcast.
 */
public class NotificationToolbarService extends Service {
    public static final String ACTION = "com.zentelin.iphone.launcher.ACTION_NOTIFICATION_TOOLBAR";
    public static final String ACTION_CHANGED = "com.zentelin.iphone.launcher.ACTION_NOTIFICATION_TOOLBAR_CHANGED";
    public static final String EXTRA_OPERATION = "extra_tools_notify_operation";
    static final int OPERATION_SHOW = 100;
    static final int OPERATION_REMOVE = 101;
    /**
     * Shares the value 100 with OPERATION_SHOW but is used only as the notification id, so notify
     * and cancel target the same notification.
     */
    static final int NOTIFICATION_ID = 100;
    static final String CHANNEL = "toolbar";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is used only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra yields 0, which takes the early return below.
        int operation = intent == null ? 0 : intent.getIntExtra(EXTRA_OPERATION, 0);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (operation == OPERATION_SHOW) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Calling this again with an existing channel id is allowed, so repeated show
                // requests need no check first.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                        getString(R.string.pref_enable_notification_toolbar_title), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(this, CHANNEL);
            } else {
                builder = new Notification.Builder(this);
            }
            // With FLAG_UPDATE_CURRENT there is one close PendingIntent for request code 0, and
            // each show refreshes its extras.
            PendingIntent close = PendingIntent.getService(this, 0, new Intent(ACTION).setPackage(getPackageName())
                    .putExtra(EXTRA_OPERATION, OPERATION_REMOVE), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent settings = PendingIntent.getActivity(this, 0, new Intent(this, LauncherSetting.class),
                    PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.notification_toolbar_text)).setOngoing(true)
                    .setContentIntent(settings).addAction(0, getString(R.string.close), close);
            manager.notify(NOTIFICATION_ID, builder.build());
        } else if (operation == OPERATION_REMOVE) {
            manager.cancel(NOTIFICATION_ID);
        } else {
            // Unknown operations skip storing, broadcasting and stopSelf.
            return START_NOT_STICKY;
        }
        // Only 100 or 101 reach this line, so the stored flag is true just for a show.
        SettingData.setCommonEnableNotificationToolbar(this, operation == OPERATION_SHOW);
        sendBroadcast(new Intent(ACTION_CHANGED).setPackage(getPackageName()));
        // Stops only if no newer start request has arrived since this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
