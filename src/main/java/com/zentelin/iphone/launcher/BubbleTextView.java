/*
 * A centered single-line TextView whose icon is the top compound drawable, sized from
 * Utilities.iconSize scaled by the desktop icon scale percent. resetShortcutIconAndName sets the
 * icon and title, and also writes the new title into whatever ItemInfo is already the tag.
 * applyFromShortcutInfo calls it before setTag, so only a previous tag gets that title. When
 * mBadgeCount is positive, onDraw paints a red circle with the white count at the icon's top
 * right.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zentelin.iphone.launcher.setting.data.SettingData;

/** An icon with its title below it, drawn at the icon size setting, and a notification count badge. */
public class BubbleTextView extends TextView {
    private boolean mIsAllAppsShortcut;
    private Bitmap mIcon;
    int mBadgeCount;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
        // Example: an icon size of 120 at a scale of 85 gives 120 * 85 / 100 = 102 pixels.
        // Multiplying before the integer division keeps precision, and the result is truncated.
        int size = Utilities.iconSize(getContext()) * SettingData.getDesktopIconScale(getContext()) / 100;
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    /** Shows the count on the icon's corner; none at 0. */
    public void setBadgeCount(int count) {
        mBadgeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount > 0) {
            float radius = Utilities.iconSize(getContext()) / 6f;
            // The circle's center sits at the icon's right edge: half the view width plus half the
            // icon size, because the top drawable is centered horizontally. The scroll offsets
            // keep the badge in place if the content scrolls.
            float x = getScrollX() + (getWidth() + Utilities.iconSize(getContext())) / 2f;
            float y = getScrollY() + getPaddingTop() + radius;
            mBadgePaint.setColor(Color.RED);
            canvas.drawCircle(x, y, radius, mBadgePaint);
            mBadgePaint.setColor(Color.WHITE);
            mBadgePaint.setTextAlign(Paint.Align.CENTER);
            // Text size is 1.2 times the radius, and the baseline drops 0.4 radius below the
            // center, so the digits sit roughly centered in the circle.
            mBadgePaint.setTextSize(radius * 1.2f);
            canvas.drawText(String.valueOf(mBadgeCount), x, y + radius * 0.4f, mBadgePaint);
        }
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
