/*
 * Receives broadcasts for the settings screen, acts on two actions, and ignores a null intent or
 * any other action.
 */
package com.zentelin.iphone.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zentelin.iphone.ad.a.e;

final class SettingsReceiver extends BroadcastReceiver {
    private final LauncherSetting setting;

    SettingsReceiver(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.zentelin.iphone.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW")) {
                // A true extra_boolean unchecks infinite scrolling and calls shouldCommit, but
                // only if that preference already exists; a false or missing extra changes
                // nothing.
                if (intent.getBooleanExtra("extra_boolean", false) && this.setting.pref_destop_enable_infinite_scrolling != null) {
                    this.setting.pref_destop_enable_infinite_scrolling.setChecked(false);
                    this.setting.pref_destop_enable_infinite_scrolling.shouldCommit();
                }
            } else if (TextUtils.equals(action, LauncherSetting.class.getName() + "com.launcher.ios.iphone.SEND_PURCHASE_FAIL_INTENT")
                    && this.setting.mBillingManager != null) {
                // This branch matches only an action made of the LauncherSetting class name joined
                // directly to a second string with no separator, so a sender must build it the
                // same way. The branch is skipped while mBillingManager is null.
                e.b(this.setting, this.setting.mBillingManager);
            }
        }
    }
}
