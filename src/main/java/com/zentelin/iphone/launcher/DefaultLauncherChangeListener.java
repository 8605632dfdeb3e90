/*
 * Reacts to the default launcher switch. Turning it on while the preference is unchecked opens a
 * dialog with brand-specific instructions, and turning it off while checked calls
 * makeDefaultLauncherPre. Either way the change is logged and LauncherSetting is flagged to
 * refresh its summary.
 */
package com.zentelin.iphone.launcher;

import android.os.Build;
import android.preference.Preference;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.launcher.ios.iphone.R;

final class DefaultLauncherChangeListener implements
        Preference.OnPreferenceChangeListener {
    DefaultLauncherChangeListener(LauncherSetting paramLauncherSetting) {
        this.launcherSetting = paramLauncherSetting;
    }

    final LauncherSetting launcherSetting;

    public final boolean onPreferenceChange(Preference paramPreference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange(paramPreference, newValue);
        this.launcherSetting.isUpdataDefaultLauncherSummarry = true;
        // newValue must be a Boolean, as a two-state preference sends; anything else fails the
        // cast.
        boolean turnOn = (Boolean) newValue;
        if (turnOn) {
            // isChecked still holds the old state here, since the listener runs before the new
            // value is stored.
            if (!this.launcherSetting.pref_set_default_launcher.isChecked())
            {
                LauncherSetting.GAOnPreferenceClick(paramPreference);
                MaterialDialog dialog = new MaterialDialog(
                        this.launcherSetting);
                String brand = Build.BRAND;
                // Build.BRAND is matched exactly and case-sensitively, and any brand other than
                // the three listed gets the generic message.
                if (brand.equals("Xiaomi"))
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg);
                else if (brand.equals("Meizu"))
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg);
                else if (brand.equals("HONOR"))
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg);
                else
                    dialog.setMessage(R.string.pref_set_default_launcher_dialog_on_msg);
                dialog.setTitle(R.string.pref_set_default_launcher_title)
                        .setPositiveButton(R.string.pref_set_default_launcher_title,
                                new DefaultLauncherClickListener(this.launcherSetting,
                                        this.launcherSetting, dialog))
                        .setOnDismissListener(new DefaultLauncherDismissListener(this.launcherSetting))
                        .show();
            }

        } else if (this.launcherSetting.pref_set_default_launcher.isChecked()) {
            LauncherSetting.GAOnPreferenceClick(paramPreference);
            LauncherSetting.makeDefaultLauncherPre(this.launcherSetting);
        }
        // Returning true lets the framework store the new value.
        return true;
    }
}
