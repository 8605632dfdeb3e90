/*
 * Draws a four-by-three grid of theme icons over the lower half of an ImageView. onSizeChanged
 * works out icon size and spacing from the view size. setIcons scales the given icons to that size
 * into mScaleDatas, and onDraw paints twelve of them row by row. setIcons must come after the
 * first size change for scaling to happen; before it, iconWidth is 0 and the icons keep their own
 * size.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class DisplayDIYPreview extends ImageView {
    private int mHeight;
    private int mWidth;
    private Paint mPaint;
    private List<Bitmap> mDatas;
    private List<Bitmap> mScaleDatas;
    private int spanColumnBottom;
    private int spanColumn;
    private int span;
    private int spanRow;
    private int iconWidth;
    private int iconHeight;
    /**
     * Shared by all instances because it is static; onDraw counts it from 0 to 11 and sets it back
     * to 0 afterwards.
     */
    public static  int index = 0;

    public DisplayDIYPreview(Context context) {
        super(context);
        this.mDatas = new ArrayList();
        this.mScaleDatas = new ArrayList();
        this.init();
    }

    public DisplayDIYPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mDatas = new ArrayList();
        this.mScaleDatas = new ArrayList();
        this.init();
    }

    public DisplayDIYPreview(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mDatas = new ArrayList();
        this.mScaleDatas = new ArrayList();
        this.init();
    }

    private void init() {
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(Color.parseColor("#fff000"));
        // iconWidth is still 0 when the constructors call this, so span starts at 0.
        this.span = this.iconWidth;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int column;
        int row;
        if(this.mScaleDatas != null && this.mScaleDatas.size() > 0) {
            for(row = 0; row < 3; ++row) {
                for(column = 0; column < 4; ++column) {
                    // Needs twelve entries in mScaleDatas, which setIcons supplies by repeating
                    // icons. x steps by iconWidth + spanRow from a left margin of spanRow, and y
                    // uses iconWidth as the row height. For width 500 the icons are 100 px wide at
                    // x 20, 140, 260 and 380.
                    canvas.drawBitmap(this.mScaleDatas.get(index), (float)(this.spanRow + (this.iconWidth + this.spanRow) * column), row != 2? (float)(this.mHeight / 2 + (this.iconWidth + this.spanColumn) * row):(float)(this.mHeight / 2 + (this.iconWidth + this.spanColumnBottom) * row), this.mPaint);
                    index += 1;
                }
            }

            index = 0;
        }

    }

    /** Hands the view a set's icons, scaled to its icon size and repeated to fill its twelve places. */
    public void setIcons(List<Bitmap> icons) {
        this.mDatas = new ArrayList<Bitmap>(icons);
        this.mScaleDatas = new ArrayList<Bitmap>();
        // Cycles through the list: five icons fill the twelve places as 0-4, 0-4, 0-1. An empty
        // list leaves mScaleDatas empty, so onDraw draws nothing.
        for (int i = 0; !icons.isEmpty() && i < 12; i++) {
            Bitmap icon = icons.get(i % icons.size());
            this.mScaleDatas.add(this.iconWidth > 0 ? Bitmap.createScaledBitmap(icon, this.iconWidth, this.iconWidth, true) : icon);
        }
        invalidate();
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        this.iconWidth = this.mWidth / 5;
        this.iconHeight = this.mHeight / 9;
        // With icons a fifth of the width, a gap of width/25 fits four icons and five gaps
        // exactly, since 4/5 + 5/25 = 1. Icons already in mScaleDatas are not rescaled here.
        this.spanRow = this.mWidth / 25;
        this.spanColumn = this.mWidth / 20;
        this.spanColumnBottom = this.mWidth / 13;
    }
}
