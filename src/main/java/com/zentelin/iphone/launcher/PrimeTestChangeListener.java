/*
 * Test switch that sets the ad prime flag through AppUtil to the opposite of the box's current
 * state.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;

import com.zentelin.iphone.launcher.util.AppUtil;

final class PrimeTestChangeListener implements
        Preference.OnPreferenceChangeListener {
    final LauncherSetting launcherSetting;

    PrimeTestChangeListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    public final boolean onPreferenceChange(Preference preference,
            Object newValue) {
        // Change listeners run before the new value is saved, so unchecked here means the box is
        // being turned on. Returning true stores it.
        if (!this.launcherSetting.pref_test.isChecked()) {
            AppUtil.setAdPrime(this.launcherSetting, true);
        } else {
            AppUtil.setAdPrime(this.launcherSetting, false);
        }
        return true;
    }
}
