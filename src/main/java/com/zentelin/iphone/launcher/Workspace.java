package com.zentelin.iphone.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zentelin.iphone.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.List;

/** The desktop: its pages, one shown at a time; a horizontal fling changes the page. */
public class Workspace extends ViewGroup {
    /** Whether the swipe-down gesture is on. */
    public static boolean mSwipeGestureOn;

    private int mCurrentPage;
    private final GestureDetector mGestureDetector;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentPage(mCurrentPage + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    private Launcher getLauncher() {
        return (Launcher) getContext();
    }

    ShortcutAndWidgetContainer addPage() {
        ShortcutAndWidgetContainer page = new ShortcutAndWidgetContainer(getContext());
        page.setOnLongClickListener(getLauncher());
        page.setVisibility(getChildCount() == mCurrentPage ? VISIBLE : GONE);
        addView(page);
        return page;
    }

    ShortcutAndWidgetContainer getPage(int index) {
        while (index >= getChildCount()) {
            addPage();
        }
        return (ShortcutAndWidgetContainer) getChildAt(index);
    }

    int getCurrentPage() {
        return mCurrentPage;
    }

    void setCurrentPage(int page) {
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == mCurrentPage ? VISIBLE : GONE);
        }
        if (getChildCount() > 0) {
            getLauncher().onPageShown(getPage(mCurrentPage));
        }
    }

    public void buildPageHardwareLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    /** Hides the overview panel; a page of -1 keeps the page shown. */
    public void exitOverviewMode(int page, boolean animated) {
        if (page >= 0) {
            setCurrentPage(page);
        }
        getLauncher().hideOverviewPanel();
    }

    /** The page shown becomes the one HOME returns to. */
    public void setDefaultPage() {
        SettingData.setDefaultPage(getContext(), mCurrentPage);
    }

    /** The item views on every page whose intent matches. */
    public List<View> getViewForIntent(Intent intent) {
        List<View> views = new ArrayList<>();
        for (int p = 0; p < getChildCount(); p++) {
            ViewGroup page = (ViewGroup) getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                View view = page.getChildAt(i);
                if (view.getTag() instanceof ItemInfo && ((ItemInfo) view.getTag()).getIntent() != null) {
                    Intent other = ((ItemInfo) view.getTag()).getIntent();
                    if (intent.filterEquals(other)) {
                        views.add(view);
                    }
                }
            }
        }
        return views;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mGestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
