package com.zentelin.iphone.launcher;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

/** A check box whose shouldCommit() the settings' receivers can ask. */
public class LauncherCheckBoxPreference extends CheckBoxPreference {
    public LauncherCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean shouldCommit() {
        return super.shouldCommit();
    }
}
