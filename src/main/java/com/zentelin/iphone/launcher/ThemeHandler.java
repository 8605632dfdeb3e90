/*
 * Handler bound to the looper of the thread that creates it, so theme results are applied on that
 * thread. Message what 0 shows a theme icon on the icon theme preference, and what 1 starts
 * searchGOLauncherTheme.
 */
package com.zentelin.iphone.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.launcher.theme.ThemeChooser;

final class ThemeHandler extends Handler {
    final LauncherSetting launcherSetting;

    ThemeHandler(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
        // For what == 0, obj must be a ThemeChooser.Theme. Its drawable becomes the icon theme
        // preference's widget.
        case 0:
            ThemeChooser.Theme themeEntry = (ThemeChooser.Theme) paramMessage.obj;
            ImageView imageView = new ImageView(this.launcherSetting);
            imageView.setImageDrawable(themeEntry.getIcon());
            this.launcherSetting.pref_icon_theme.setWidgetLayout(imageView);
            break;
        // what 1 carries no payload; the search uses the application context and a fixed package
        // string. Other values are ignored.
        case 1:
            LauncherSetting.searchGOLauncherTheme(
                    LauncherApplication.getContext(), "com.gau.go.launcherex.theme");
            break;
        default:
            break;
        }
    }
}
