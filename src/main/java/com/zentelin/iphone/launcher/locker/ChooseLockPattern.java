/*
 * Lets the user set an unlock pattern by tapping numbered buttons. buildGrid makes the nine
 * buttons, appends each new digit to mPattern and shows it in the label above. createContent adds
 * a save button: it stores the pattern through SettingData when it has at least MIN_LENGTH digits,
 * and otherwise clears it. onCreate calls createContent, which UnlockPatternActivity overrides
 * while reusing buildGrid, mPattern and reset; the grid must be built before reset runs, because
 * reset touches the label.
 */
package com.zentelin.iphone.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.launcher.setting.data.SettingData;

/** Sets the unlock pattern: nine buttons tapped in order, at least four. */
public class ChooseLockPattern extends Activity {
    /**
     * Save rejects anything shorter: three digits fail, four pass.
     */
    static final int MIN_LENGTH = 4;
    /**
     * Holds the digits tapped so far, in order. It is final, so reset empties it rather than
     * replacing it, and the click handlers and the subclass all see the same builder.
     */
    final StringBuilder mPattern = new StringBuilder();
    /**
     * Created by buildGrid; reset and the click handlers use it, so both need buildGrid to have
     * run first.
     */
    TextView mShown;

    public static void startChooseLockActivity(Context context, int requestCode) {
        start(context, new Intent(context, ChooseLockPattern.class), requestCode);
    }

    /**
     * With an Activity, the request code reaches the caller's onActivityResult. Any other context
     * cannot take a result, so the request code is dropped and FLAG_ACTIVITY_NEW_TASK is added,
     * which starting an activity from outside an activity requires.
     */
    static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The 3x3 grid: a tap on a dot not yet in the pattern adds its number and calls onDot. */
    LinearLayout buildGrid(Runnable onDot) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mShown = new TextView(this);
        root.addView(mShown);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(this);
            dot.setText(String.valueOf(i));
            // The id is the button's digit, so the shared click handler reads the digit back from
            // v.getId() instead of capturing i.
            dot.setId(i);
            dot.setOnClickListener(v -> {
                // Each digit may appear once: digits are single characters 1 to 9, so indexOf
                // finds exactly a repeat. After 1, 5, 2, a tap on 5 changes nothing and onDot is
                // not called.
                if (mPattern.indexOf(String.valueOf(v.getId())) < 0) {
                    mPattern.append(v.getId());
                    mShown.setText(mPattern);
                    onDot.run();
                }
            });
            grid.addView(dot);
        }
        root.addView(grid);
        return root;
    }

    void reset() {
        // Emptying the same builder keeps the references held by the click handlers valid.
        mPattern.setLength(0);
        mShown.setText(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContent());
    }

    LinearLayout createContent() {
        // The grid callback does nothing here, because saving waits for the button rather than
        // reacting to each tap.
        LinearLayout root = buildGrid(() -> { });
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            // For example, 1, 2, 3 shows the too-short message and starts over, while 1, 2, 3, 5
            // is stored as "1235" and the screen closes.
            if (mPattern.length() < MIN_LENGTH) {
                Toast.makeText(this, R.string.pattern_too_short, Toast.LENGTH_SHORT).show();
                reset();
            } else {
                SettingData.setCommonChangeUnlockPattern(this, mPattern.toString());
                finish();
            }
        });
        root.addView(save);
        return root;
    }
}
