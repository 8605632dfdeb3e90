package com.zentelin.iphone.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** An icon with its title below it. */
public class BubbleTextView extends TextView {
    private boolean mIsAllAppsShortcut;
    private Bitmap mIcon;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setShadowLayer(2f, 0f, 1f, Color.BLACK);
    }

    private void setIcon(Drawable icon) {
        int size = Utilities.iconSize(getContext());
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    public Bitmap getIconBitmap() {
        return mIcon;
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        resetShortcutIconAndName(info.getIcon(iconCache), info.title == null ? "" : info.title.toString());
        setTag(info);
    }

    public boolean isAllAppsShortcut() {
        return mIsAllAppsShortcut;
    }

    public void setAllAppsShortcut(boolean allApps, Drawable icon) {
        mIsAllAppsShortcut = allApps;
        if (allApps && icon != null) {
            setIcon(icon);
        }
    }

    /** Shows the title, and the icon unless it is null. */
    public void resetShortcutIconAndName(Bitmap icon, String title) {
        if (icon != null) {
            mIcon = icon;
            setIcon(new BitmapDrawable(getResources(), icon));
        }
        setText(title);
        if (getTag() instanceof ItemInfo) {
            ((ItemInfo) getTag()).title = title;
        }
    }
}
