/*
 * Checks an entered pattern against the one ChooseLockPattern saved, on the same grid. The
 * callback runs after each new digit and waits until the entry is as long as the stored pattern.
 * It then finishes with RESULT_OK on a match, or shows a message and clears the entry to try
 * again.
 */
package com.zentelin.iphone.launcher.locker;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.setting.data.SettingData;

/** Asks for the stored pattern: RESULT_OK when it matches, a message when not. */
public class UnlockPatternActivity extends ChooseLockPattern {
    public static void startUnlockActivity(Context context, int requestCode, String title, String message) {
        start(context, new Intent(context, UnlockPatternActivity.class), requestCode);
    }

    @Override
    LinearLayout createContent() {
        // Read once when the screen is built, so the comparison uses the pattern stored at that
        // moment.
        String stored = SettingData.getCommonChangeUnlockPattern(this);
        return buildGrid(() -> {
            // With "1478" stored, the first three taps return here and the fourth decides.
            if (mPattern.length() < stored.length()) {
                return;
            }
            if (mPattern.toString().equals(stored)) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, R.string.pattern_wrong, Toast.LENGTH_SHORT).show();
                reset();
            }
        });
    }
}
