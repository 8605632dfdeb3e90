/*
 * Builds a still preview image of a DIY theme from the image files in
 * FileUtil.DIY_THEME_TEMP_PATH. On each size change, onSizeChanged works out icon size and spacing
 * from the new width and height. It then sorts the files by the number in their names, decodes
 * them into mDatas and passes that list to drawDIYPreview. drawDIYPreview takes the last bitmap as
 * a background stretched over the whole view, and lays up to twelve of the others in a
 * four-by-three grid across the lower half. The result becomes the image bitmap, so onDraw only
 * defers to ImageView.
 */
package com.zentelin.iphone.launcher.diytheme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zentelin.iphone.launcher.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayDIYPreViewView extends ImageView {
    private int mHeight;
    private int mWidth;
    private Paint mPaint;
    private List<Bitmap> mDatas;
    private int spanColumnBottom;
    private int spanColumn;
    private int iconWidth;
    private int iconHeight;
    /**
     * Read position in the bitmap list during drawDIYPreview; it is set back to 0 after each
     * drawing so the next call starts at the first icon.
     */
    private int index;

    public DisplayDIYPreViewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mDatas = new ArrayList();
        this.index = 0;
        this.init();
    }

    public DisplayDIYPreViewView(Context context) {
        super(context);
        this.mDatas = new ArrayList<Bitmap>();
        this.index = 0;
        this.init();
    }

    private Bitmap drawDIYPreview(List<Bitmap> list) {
        Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Horizontal gap: the width left after four icons, split into five equal gaps. For a 450
        // px view, iconWidth is 90, 450 - 360 = 90, and 90 / 5 gives 18 px.
        int width = (mWidth - 4 * iconWidth) / 5;
        int row_num = 0;
        int column_num = 0;

        // The last entry is the background, so the list must not be empty; onSizeChanged only
        // calls this with at least one file. decodeFile may yield null for it, and then no
        // background is drawn.
        Bitmap backgroundBitmap = list.get(list.size() - 1);
        //计算背景图片大小，适合屏幕大小
        Bitmap dstbmp = null;
        if (backgroundBitmap != null) {
            int height = backgroundBitmap.getHeight();
            int width_bac = backgroundBitmap.getWidth();
            int desWidth = mWidth;
            int desHeight = mHeight;
            // Separate x and y scale factors stretch the background to exactly mWidth by mHeight
            // without keeping its aspect ratio; 1080x1920 into 540x960 gives 0.5 both ways.
            float widthScale = desWidth / ((float) width_bac);
            float heightScale = desHeight / ((float) height);

            Matrix matrix = new Matrix();
            matrix.postScale(widthScale, heightScale);
            dstbmp = Bitmap.createBitmap(backgroundBitmap, 0, 0, width_bac, height, matrix, false);
        }
        if (dstbmp != null) {
            canvas.drawBitmap(dstbmp, 0, 0, mPaint);
        }



        row_num = 0;
        column_num = 0;
        while(true) {
            if(row_num < 3) {
                for(column_num = 0; column_num < 4; column_num++) {
                    // Stops at the end of the list and also at the last entry, so the background
                    // is never drawn as an icon. The break only leaves the column loop; each later
                    // row meets it again at once.
                    if(index >= list.size() || list.size() - 1 == index) {
                        break;
                    } else {
                        // A null or recycled bitmap leaves its slot empty, but index still
                        // advances, so the icons after it keep their places.
                        if(list.get(index) == null || list.get(index).isRecycled()) {

                        } else {
                            // x = width + (width + iconWidth) * column; y starts at half the
                            // height, with rows 0 and 1 spaced by spanColumn and row 2 by the
                            // larger spanColumnBottom. For a 450x900 view (iconHeight 100,
                            // spanColumn 22, spanColumnBottom 34) the rows sit at y 450, 572 and
                            // 718.
                            canvas.drawBitmap(list.get(index), width + (width + iconWidth) * column_num, row_num != 2 ? (float)(mHeight / 2 + (spanColumn + iconHeight) * row_num) : (mHeight / 2 + (spanColumnBottom + iconHeight) * row_num), mPaint);

                        }

                        this.index = index + 1;
                    }
                }

                ++row_num;
                continue;
            }
            break;
        }

        //清空变回原封
        this.index = 0;

        return bitmap;
    }


    private void init() {
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(Color.parseColor("#fff000"));
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.mWidth = w;
        this.mHeight = h;
        // These values only place the icons: each bitmap is drawn at its decoded size, not scaled
        // to iconWidth by iconHeight.
        this.iconWidth = this.mWidth / 5;
        this.iconHeight = this.mHeight / 9;
        this.spanColumn = this.mWidth / 20;
        this.spanColumnBottom = this.mWidth / 13;

        // listFiles gives null when the path is not a readable directory; then, as for an empty
        // one, nothing is drawn.
        File[] files = new File(FileUtil.DIY_THEME_TEMP_PATH).listFiles();
        //重新排列，图片按照name排序
        if (files != null && files.length > 0) {
            // Exchange sort: after pass i, files[i] holds the smallest remaining number, so the
            // array ends in ascending numeric order, e.g. 2.png before 10.png, which a string sort
            // would reverse.
            for (int i = 0; i < files.length; i++) {
                for (int j = i; j < files.length; j++) {
                    // Names must be digits followed by a four-character suffix such as .png;
                    // otherwise substring or parseInt throws.
                    String name_files_i = files[i].getName().substring(0, files[i].getName().length() - 4);
                    String name_files_j = files[j].getName().substring(0, files[j].getName().length() - 4);
                    if (Integer.parseInt(name_files_i) > Integer.parseInt(name_files_j)) {
                        File tem = files[i];
                        files[i] = files[j];
                        files[j] = tem;
                    }
                }
            }

            // Clearing first keeps bitmaps from an earlier size change out of the list; the file
            // with the highest number ends up last and becomes the background.
            mDatas.clear();
            for (int i = 0; i < files.length; i++) {
                mDatas.add(BitmapFactory.decodeFile(files[i].getAbsolutePath()));
            }
            this.setImageBitmap(drawDIYPreview(this.mDatas));

        }
    }
}
