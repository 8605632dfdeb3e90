/*
 * Item click listener for an import list. It only reports the clicked entry's app name under the
 * "clickImportLauncher" event, and only when built for desktop import.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zentelin.iphone.launcher.importdb.ImportDesktopDb;

import java.util.List;

final class ImportListItemClickListener implements
        AdapterView.OnItemClickListener {
    final List list;
    final boolean isImprotDesktop;
    final Context context;

    ImportListItemClickListener(boolean isImprotDesktop, List list, Context context) {
        this.isImprotDesktop = isImprotDesktop;
        this.list = list;
        this.context = context;
    }

    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        if (isImprotDesktop) {
            // In that mode every list element must be an ImportDesktopDb, and position must index
            // the same list the adapter shows.
            LauncherSetting.GAOnImportAndGuide("clickImportLauncher",
                    ((ImportDesktopDb) list.get(position)).getAppName(),
                    context);
        }
    }
}
