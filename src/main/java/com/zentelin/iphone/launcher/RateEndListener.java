/*
 * Runs when the rate animation ends. It closes the rating dialog if still showing and opens the
 * app's own Play store page. It then records that the user rated, both in default shared
 * preferences and as a marker file under the base path.
 */
package com.zentelin.iphone.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.preference.PreferenceManager;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.util.AppUtil;
import com.zentelin.iphone.launcher.util.FileUtil;

import java.io.File;
import java.io.IOException;

final class RateEndListener extends AnimatorListenerAdapter {
    final MaterialDialog dialog;
    final Context context;

    RateEndListener(MaterialDialog materialDialog,
            Context context) {
        this.dialog = materialDialog;
        this.context = context;
    }

    public final void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
        }
        AppUtil.gotoGooglePlay(context, context.getPackageName());
        // commit writes synchronously, so "key_already_rate" is on disk before the method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("key_already_rate", true).commit();
        File rateFile = new File(FileUtil.getBasePath() + "/.rate/");
        if (!rateFile.exists()) {
            // The marker is created only if it does not exist yet; an IOException is printed and
            // otherwise ignored.
            try {
                rateFile.createNewFile();
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }
        }
    }
}
