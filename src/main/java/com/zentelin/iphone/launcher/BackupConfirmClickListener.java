/*
 * Handles the confirm button of a backup dialog. It reads the typed title and refuses an empty one
 * with a toast. Otherwise it asks BackupUtil to back up data under that title and then closes the
 * dialog.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.util.BackupUtil;
import com.zentelin.iphone.launcher.util.FileUtil;
import com.launcher.ios.iphone.R;

final class BackupConfirmClickListener implements
        View.OnClickListener {
    final EditText backupTitle;
    final Context context;
    final MaterialDialog dialog;

    BackupConfirmClickListener(EditText backupTitle, Context context,
            MaterialDialog dialog) {
        this.backupTitle = backupTitle;
        this.context = context;
        this.dialog = dialog;
    }

    public final void onClick(View paramView) {
        String title = backupTitle.getText().toString();
        // An empty title shows a toast and returns without dismissing, so the user can type a name
        // and press again.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(
                    context,
                    context.getString(R.string.pref_file_name_not_none),
                    Toast.LENGTH_SHORT).show();
        } else {
            try {
                BackupUtil.backupData(context, title);
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.pref_error),
                        Toast.LENGTH_SHORT).show();
                BackupUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/"
                        + backupTitle.getText());
            }
            dialog.dismiss();
        }
    }
}
