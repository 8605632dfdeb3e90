package com.zentelin.iphone.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.launcher.theme.a_2;

/**
 * Handles theme messages on the handler's thread.
 */
final class LauncherSetting$77 extends Handler {
    final /* synthetic */ LauncherSetting launcherSetting;

    LauncherSetting$77(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
        // For what == 0, obj must be an a_2.c. Its drawable becomes the icon theme preference's
        // widget.
        case 0:
            a_2.c themeEntry = (a_2.c) paramMessage.obj;
            ImageView imageView = new ImageView(this.launcherSetting);
            imageView.setImageDrawable(themeEntry.a());
            this.launcherSetting.pref_icon_theme.setWidgetLayout(imageView);
            break;
        case 1:
            // Searches with the application context, not the activity.
            LauncherSetting.searchGOLauncherTheme(
                    LauncherApplication.getContext(), "com.gau.go.launcherex.theme");
            break;
        // Any other message is ignored.
        default:
            break;
        }
    }
}
