/*
 * Shows one switch coloured by the night_mode extra from start; checking it broadcasts
 * ACTION_GOOGLENOW with extra_boolean true to this package, unchecking sends nothing.
 */
package com.launcher.sidebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Switch;

import com.launcher.ios.iphone.R;

/**
 * Stand-in for the sidebar module: one switch, "Google Now page"; turning it on tells the
 * settings screen, which then turns infinite scrolling off.
 */
public class SiderBarConfigActivity extends Activity {
    public static final String ACTION_GOOGLENOW =
            "com.zentelin.iphone.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW";

    public static void start(Context context, boolean nightMode) {
        context.startActivity(new Intent(context, SiderBarConfigActivity.class).putExtra("night_mode", nightMode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean night = getIntent().getBooleanExtra("night_mode", false);
        Switch googleNow = new Switch(this);
        googleNow.setText(R.string.google_now_page);
        googleNow.setTextColor(night ? Color.WHITE : Color.BLACK);
        googleNow.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        googleNow.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                sendBroadcast(new Intent(ACTION_GOOGLENOW).setPackage(getPackageName()).putExtra("extra_boolean", true));
            }
        });
        setContentView(googleNow);
    }
}
