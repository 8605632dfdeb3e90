/*
 * Shows AppInfo entries in a grid through an inner BaseAdapter whose cells are BubbleTextViews
 * tagged with their AppInfo. A tap hands the cell to Launcher.startAppFromView, and a long press
 * starts item editing unless the desktop is locked. Both cast the context to Launcher, so the view
 * must live in that activity. setApps replaces the whole list. resetComponentNameAppInfo edits
 * entries in place without notifying the adapter, so refreshAppsView is needed before the grid
 * shows the change.
 */
package com.zentelin.iphone.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zentelin.iphone.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.List;

/** The drawer: every launchable app in a grid. */
public class AppsCustomizeView extends GridView {
    private final ArrayList<AppInfo> mApps = new ArrayList<>();

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mApps.size();
        }

        @Override
        public Object getItem(int position) {
            return mApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when it is a BubbleTextView. The tag is set before
            // resetShortcutIconAndName, which writes the title back into the tagged AppInfo.
            BubbleTextView view = convertView instanceof BubbleTextView
                    ? (BubbleTextView) convertView : new BubbleTextView(getContext());
            AppInfo app = mApps.get(position);
            view.setTextColor(0xFF212121);
            view.setTag(app);
            view.resetShortcutIconAndName(app.iconBitmap, String.valueOf(app.title));
            return view;
        }
    };

    public AppsCustomizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
        setOnItemClickListener((parent, view, position, id) -> ((Launcher) getContext()).startAppFromView(view));
        setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (!((Launcher) getContext()).desktopLocked()) {
                ((Launcher) getContext()).beginEditItem(view, Launcher.State.APPS_CUSTOMIZE);
            }
            // Returning true consumes the long press even when the desktop is locked, so no item
            // click follows it.
            return true;
        });
    }

    void setApps(List<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        refreshAppsView();
    }

    /** Gives the app its new title, and its new icon unless icon is null. */
    public void resetComponentNameAppInfo(ComponentName cn, Bitmap icon, String title) {
        for (AppInfo app : mApps) {
            if (app.componentName.equals(cn)) {
                if (icon != null) {
                    app.iconBitmap = icon;
                }
                app.title = title;
            }
        }
    }

    public void refreshAppsView() {
        // The column count is reread from settings on every refresh.
        setNumColumns(SettingData.getDrawerColumns(getContext()));
        mAdapter.notifyDataSetChanged();
    }
}
