/*
 * Lays out one desktop page as a fixed 4-by-5 grid, placing each child by the cell in its ItemInfo
 * tag. The occupancy queries scan all children, and a widget counts as filling its whole row, so
 * it blocks every column there. findFreeCell and findFreeRow are built on isOccupied. onMeasure
 * sizes a tagged child to exactly one cell, or to a full row for a widget. Untagged children are
 * sized at most to the page and are centred in onLayout.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** One desktop page: items laid out on a grid by their cells; a widget takes a whole row. */
public class ShortcutAndWidgetContainer extends ViewGroup {
    public static final int COLUMNS = 4;
    public static final int ROWS = 5;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    /**
     * An untagged child gives null, so it never occupies a cell.
     */
    private static ItemInfo infoOf(View child) {
        return child.getTag() instanceof ItemInfo ? (ItemInfo) child.getTag() : null;
    }

    static boolean isWidget(ItemInfo info) {
        return info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }

    /** Whether an item of this page takes the cell. */
    boolean isOccupied(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            ItemInfo info = infoOf(getChildAt(i));
            // A widget matches any x in its row: with a widget at cellY 2 and cellX 0,
            // isOccupied(3, 2) is still true.
            if (info != null && info.cellY == y && (info.cellX == x || isWidget(info))) {
                return true;
            }
        }
        return false;
    }

    boolean isOccupiedByWidget(int y) {
        for (int i = 0; i < getChildCount(); i++) {
            ItemInfo info = infoOf(getChildAt(i));
            if (info != null && info.cellY == y && isWidget(info)) {
                return true;
            }
        }
        return false;
    }

    /** The first free cell in reading order, or null. */
    int[] findFreeCell() {
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < COLUMNS; x++) {
                if (!isOccupied(x, y)) {
                    return new int[] {x, y};
                }
            }
        }
        // Null means all 20 cells are taken.
        return null;
    }

    /** The first row with nothing in it, or -1. */
    int findFreeRow() {
        for (int y = 0; y < ROWS; y++) {
            boolean free = true;
            for (int x = 0; x < COLUMNS; x++) {
                // Every column is checked with no early exit, and a single taken cell or a widget
                // makes the row not free.
                free &= !isOccupied(x, y);
            }
            if (free) {
                return y;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer division drops the remainder: a page 1081 px wide gives 270 px cells and leaves
        // 1 px unused.
        int cellWidth = width / COLUMNS;
        int cellHeight = height / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = infoOf(child);
            if (info == null) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(isWidget(info) ? width : cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = infoOf(child);
            // A tagged child goes to its cell's top-left corner, relative to this view; for
            // example, cellX 2 with 270 px cells starts at 540.
            int left = info == null ? (r - l - child.getMeasuredWidth()) / 2 : info.cellX * cellWidth;
            int top = info == null ? (b - t - child.getMeasuredHeight()) / 2 : info.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
