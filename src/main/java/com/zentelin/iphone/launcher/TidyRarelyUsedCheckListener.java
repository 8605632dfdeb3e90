/*
 * Checkbox listener that saves the tidy-rarely-used choice to settings and copies the new state
 * onto the stored checkbox.
 */
package com.zentelin.iphone.launcher;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zentelin.iphone.launcher.setting.data.SettingData;

final class TidyRarelyUsedCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final CheckBox tidyIconWithRarely;

    final Launcher launcher;

    TidyRarelyUsedCheckListener(final Launcher defaultlauncher, final CheckBox checkBox) {

            launcher = defaultlauncher;

            tidyIconWithRarely = checkBox;

    }


    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)  {

        SettingData.setTidyIconWithRarely(launcher, isChecked);

        // When the stored checkbox is the one that changed, setChecked gets its current state, and
        // CompoundButton does not notify listeners for an unchanged value, so this does not loop.
        tidyIconWithRarely.setChecked(isChecked);

    }

}
