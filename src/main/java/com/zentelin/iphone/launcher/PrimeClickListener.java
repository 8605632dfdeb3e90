/*
 * Handles the prime purchase preference. A user already marked as paying sees a toast. Anyone else
 * triggers the billing manager call with the "ii_launcher_prime_key" string and "inapp", provided
 * the manager exists.
 */
package com.zentelin.iphone.launcher;

import android.preference.Preference;
import android.widget.Toast;

import com.launcher.ios.iphone.R;

final class PrimeClickListener implements
        Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    PrimeClickListener(LauncherSetting paramLauncherSetting) {
        this.launcherSetting = paramLauncherSetting;
    }

    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        if (this.launcherSetting.isCharge)
            Toast.makeText(this.launcherSetting, R.string.prime_user, Toast.LENGTH_SHORT).show();
        // A null billing manager leaves the click with no effect beyond logging.
        if ((this.launcherSetting.mBillingManager != null) && (!this.launcherSetting.isCharge)) {
            this.launcherSetting.mBillingManager.a("ii_launcher_prime_key", "inapp");
        }
        return false;
    }
}
