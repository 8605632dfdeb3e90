/*
 * Holds the desktop pages as children of one view group, shows only the current one, and lays
 * every page out to fill the whole view. Touches reach onGestureEvent from both
 * onInterceptTouchEvent and onTouchEvent. It tracks two-finger touches itself and passes every
 * event to a GestureDetector, where a horizontal fling turns the page and a vertical fling or a
 * double tap starts a gesture action. Pages are added on demand by getPage. setCurrentPage
 * switches visibility and tells the Launcher, which must be this view's context, which page is
 * shown.
 */
package com.zentelin.iphone.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.zentelin.iphone.launcher.util.GestureActionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: its pages, one shown at a time; a horizontal fling changes the page (past either
 * end to the other while infinite scrolling is on). The other gestures start what the gesture
 * settings chose for them.
 */
public class Workspace extends ViewGroup {
    /** Whether the swipe-down gesture is on. */
    public static boolean mSwipeGestureOn;

    /**
     * Index of the visible page, kept inside the page range by setCurrentPage.
     */
    private int mCurrentPage;
    private final GestureDetector mGestureDetector;
    /** The two fingers' first positions (x0, y0, x1, y1) while two are down. */
    private float[] mTwoFingers;
    /**
     * Set when a second finger goes down and cleared at the next first down, so a fling that ends
     * a two-finger touch never also turns the page.
     */
    private boolean mMultiTouch;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mMultiTouch) {
                    return false;
                }
                // A fling that is mostly vertical, ties included, is a swipe: upward (negative y
                // velocity) starts gesture key 0, and downward opens notifications only while
                // mSwipeGestureOn is set; either way the fling is consumed.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    if (velocityY < 0) {
                        gesture(0);
                    } else if (mSwipeGestureOn) {
                        GestureActionUtil.expandNotifications(getContext());
                    }
                    return true;
                }
                // A leftward fling (negative x velocity) moves to the next page.
                int page = mCurrentPage + (velocityX < 0 ? 1 : -1);
                // With infinite scrolling the index wraps: with 3 pages, -1 becomes (-1+3)%3 = 2
                // and 3 becomes 0; otherwise setCurrentPage clamps it to the first or last page.
                setCurrentPage(SettingData.getInfiniteScrolling(getContext()) ? (page + getChildCount()) % getChildCount() : page);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                gesture(1);
                return true;
            }
        });
    }

    /** Starts the app chosen for the gesture at index i of LauncherSetting.GESTURE_KEYS. */
    private void gesture(int i) {
        GestureActionUtil.startGestureAction(getContext(), LauncherSetting.GESTURE_KEYS[i]);
    }

    /** Tells two fingers up or down, a pinch in or out, and a rotation, as the first finger lifts. */
    private void twoFingerGesture(MotionEvent ev) {
        float[] f = mTwoFingers;
        // Distance between the two fingers at the second finger's down, compared below with their
        // distance now.
        double before = Math.hypot(f[2] - f[0], f[3] - f[1]);
        double after = Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
        double turn = Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0))
                - Math.atan2(f[3] - f[1], f[2] - f[0]));
        // Brings the angle change into [-180, 180): a raw 350 degrees gives (350+540)%360-180 =
        // -10, so a small turn past the wrap stays small.
        turn = (turn + 540) % 360 - 180;
        // Mean vertical travel of the two fingers; negative means they moved up.
        float moveY = (ev.getY(0) + ev.getY(1) - f[1] - f[3]) / 2;
        // Four times the touch slop, so small drift counts as neither a pinch nor a swipe.
        float slop = 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Checked in order, turn first (over 30 degrees), then pinch, then vertical move, so one
        // touch starts at most one action: keys 6/7 for the turn, 4 for a pinch in and 5 out, 2
        // for up and 3 for down.
        if (Math.abs(turn) > 30) {
            gesture(turn > 0 ? 6 : 7);
        } else if (Math.abs(after - before) > slop) {
            gesture(after < before ? 4 : 5);
        } else if (Math.abs(moveY) > slop) {
            gesture(moveY < 0 ? 2 : 3);
        }
    }

    private boolean onGestureEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mMultiTouch = false;
            mTwoFingers = null;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 2) {
            mMultiTouch = true;
            mTwoFingers = new float[] {ev.getX(0), ev.getY(0), ev.getX(1), ev.getY(1)};
        } else if (action == MotionEvent.ACTION_POINTER_UP && mTwoFingers != null && ev.getPointerCount() == 2) {
            twoFingerGesture(ev);
            // Cleared so a later lift in the same touch cannot judge it again.
            mTwoFingers = null;
        }
        // The detector sees every event, two-finger ones too; onFling ignores those through
        // mMultiTouch.
        return mGestureDetector.onTouchEvent(ev);
    }

    private Launcher getLauncher() {
        return (Launcher) getContext();
    }

    ShortcutAndWidgetContainer addPage() {
        ShortcutAndWidgetContainer page = new ShortcutAndWidgetContainer(getContext());
        page.setOnLongClickListener(getLauncher());
        // The count before addView is the new page's index, so only a page landing on mCurrentPage
        // starts visible, e.g. the first page added while mCurrentPage is 0.
        page.setVisibility(getChildCount() == mCurrentPage ? VISIBLE : GONE);
        addView(page);
        return page;
    }

    ShortcutAndWidgetContainer getPage(int index) {
        // Asking past the end adds empty pages up to the index: getPage(3) with one page adds
        // three.
        while (index >= getChildCount()) {
            addPage();
        }
        return (ShortcutAndWidgetContainer) getChildAt(index);
    }

    int getCurrentPage() {
        return mCurrentPage;
    }

    void setCurrentPage(int page) {
        // Clamped into [0, count-1]; with no pages this gives 0 and the guard below skips the
        // Launcher call.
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
        // Any negative page keeps the page shown, not only -1.
        if (page >= 0) {
            setCurrentPage(page);
        }
        getLauncher().hideOverviewPanel();
    }

    /** The page shown becomes the one HOME returns to. */
    public void setDefaultPage() {
        SettingData.setDefaultPage(getContext(), mCurrentPage);
    }

    /** The item views on every page. */
    List<View> getItemViews() {
        List<View> views = new ArrayList<>();
        for (int p = 0; p < getChildCount(); p++) {
            ViewGroup page = (ViewGroup) getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                // Only children tagged with an ItemInfo count as items.
                if (page.getChildAt(i).getTag() instanceof ItemInfo) {
                    views.add(page.getChildAt(i));
                }
            }
        }
        return views;
    }

    /** The item views on every page whose intent matches. */
    public List<View> getViewForIntent(Intent intent) {
        List<View> views = new ArrayList<>();
        for (View view : getItemViews()) {
            Intent other = ((ItemInfo) view.getTag()).getIntent();
            // filterEquals compares action, data, type, component and categories but not extras.
            if (other != null && intent.filterEquals(other)) {
                views.add(view);
            }
        }
        return views;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watches gestures over child views without taking the touch from them; returning false
        // leaves the events with the child.
        onGestureEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return onGestureEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every page is measured at exactly the workspace's own size.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every page, hidden ones too, is placed at the origin with the workspace's full size.
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
