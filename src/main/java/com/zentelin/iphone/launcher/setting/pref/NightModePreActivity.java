/*
 * Shows one switch bound to the night-mode setting and stores every toggle right away.
 */
package com.zentelin.iphone.launcher.setting.pref;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.setting.data.SettingData;

/** The night-mode switch. */
public class NightModePreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch night = new Switch(this);
        night.setText(R.string.pref_night_mode_title);
        night.setChecked(SettingData.getNightModeEnable(this));
        // Each toggle is saved at once and marks the result RESULT_OK, so a caller that started
        // this for a result learns of a change. If the switch is never toggled, the result stays
        // the default RESULT_CANCELED.
        night.setOnCheckedChangeListener((button, checked) -> {
            SettingData.setNightModeEnable(this, checked);
            setResult(RESULT_OK);
        });
        setContentView(night);
    }
}
