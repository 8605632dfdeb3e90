/*
 * Starts setting.animSet if it is present, then reposts setting.animRunnable on mHandler 5000 ms
 * later, even when animSet is null.
 */
package com.zentelin.iphone.launcher;

final class AnimationStarter implements Runnable {
    private final LauncherSetting setting;

    AnimationStarter(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    public final void run() {
        if (this.setting.animSet != null) {
            this.setting.animSet.start();
        }
        this.setting.mHandler.postDelayed(this.setting.animRunnable, 5000);
    }
}
