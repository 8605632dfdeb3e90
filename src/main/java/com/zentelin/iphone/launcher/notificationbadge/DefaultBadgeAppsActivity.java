/*
 * Lists every launchable app with a check box and keeps the checked packages in SettingData's
 * badge set. A row position indexes both the label array and the app list, so the initial check
 * states and each click map back to the app at the same position. Each click writes the whole set
 * back at once.
 */
package com.zentelin.iphone.launcher.notificationbadge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentelin.iphone.launcher.LauncherModel;
import com.zentelin.iphone.launcher.setting.data.SettingData;

import java.util.List;
import java.util.Set;

/** Every launchable app with a check box; the checked packages show badges. */
public class DefaultBadgeAppsActivity extends Activity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DefaultBadgeAppsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ResolveInfo> apps = LauncherModel.queryLaunchables(this);
        // Labels are kept in the order of apps, so a row position is also an index into apps.
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(apps.get(i).loadLabel(getPackageManager()));
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Set<String> badged = SettingData.getBadgeApps(this);
        // Check states come from the stored package set: an app is checked when its package is in
        // it.
        for (int i = 0; i < names.length; i++) {
            list.setItemChecked(i, badged.contains(apps.get(i).activityInfo.packageName));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Reread on each click, so the write changes only this package and keeps the other
            // stored entries.
            Set<String> chosen = SettingData.getBadgeApps(this);
            String pkg = apps.get(position).activityInfo.packageName;
            // In multiple-choice mode the list flips the row's check state before this listener
            // runs, so this reads the new state.
            if (list.isItemChecked(position)) {
                chosen.add(pkg);
            } else {
                chosen.remove(pkg);
            }
            // Committed on every click, so closing the screen needs no extra save step.
            SettingData.setBadgeApps(this, chosen);
        });
        setContentView(list);
    }
}
