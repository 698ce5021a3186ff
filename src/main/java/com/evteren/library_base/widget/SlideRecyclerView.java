/*
 * Intercepts horizontal drags over a row and scrolls that row's item view sideways to show its
 * last child, keeping the dragged row in flingView. onInterceptTouchEvent picks the row on down
 * and claims the gesture once it turns clearly horizontal. onTouchEvent then follows the finger,
 * and on release it starts a Scroller animation to fully open or fully closed, which computeScroll
 * applies frame by frame. A down on another row while one is open closes the open row instead.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to reveal a menu (e.g. a delete button). A row's item view
 * must be a ViewGroup whose last child is the menu, laid out right of the visible area (a
 * horizontal LinearLayout with a match_parent content child followed by the fixed-width menu);
 * the row is scrolled horizontally by up to the menu's width. Only one row is open at a time.
 * forbiddenSlide(true) turns the swipe off (and closes an open row).
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Fling speed in pixels per second; above it, the release direction alone decides open or
     * closed.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Row being slid or left open; null when no row is tracked.
     */
    private View flingView;
    /**
     * Menu width of flingView in pixels and the largest scrollX allowed; 0 turns sliding off for
     * that row.
     */
    private int menuWidth;
    private float firstX;
    private float firstY;
    private float lastX;
    private boolean isSlide;
    private boolean forbidden;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // Recycled rows come back closed.
        addRecyclerListener(holder -> {
            // A reused row must not keep showing the menu offset of the item it held before.
            holder.itemView.scrollTo(0, 0);
            if (holder.itemView == flingView) {
                // Stops the animation so computeScroll does not move a view that is now bound to
                // another position.
                scroller.forceFinished(true);
                flingView = null;
            }
        });
    }

    /**
     * Closes the open row at once.
     */
    public void closeMenu() {
        // Stops a running animation where it is, before jumping the row to closed.
        scroller.forceFinished(true);
        if (flingView != null && flingView.getScrollX() != 0) {
            flingView.scrollTo(0, 0);
        }
        flingView = null;
    }

    /**
     * true: rows can no longer be slid open.
     */
    public void forbiddenSlide(boolean forbidden) {
        this.forbidden = forbidden;
        if (forbidden) {
            closeMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isSlide = false;
                firstX = lastX = x;
                firstY = y;
                obtainVelocity(e);
                if (!scroller.isFinished()) {
                    // A new touch stops a running open or close animation.
                    scroller.abortAnimation();
                }
                View touched = findChildViewUnder(x, y);
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    // A touch elsewhere closes the open row and is not passed on.
                    closeMenu();
                    // Returning true keeps the rest of this gesture in the list, so the touched
                    // row gets no click from it.
                    return true;
                }
                // touched is null over empty space; menuWidthOf then returns 0, so nothing can
                // slide.
                flingView = touched;
                // getWidth is read here, so the menu must already be laid out; a GONE or
                // unmeasured menu gives 0.
                menuWidth = menuWidthOf(flingView);
                break;
            case MotionEvent.ACTION_MOVE:
                obtainVelocity(e);
                float dx = x - firstX;
                float dy = y - firstY;
                // The drag must pass the touch slop and be more horizontal than vertical; vertical
                // drags stay with the list's own scrolling.
                if (!forbidden && flingView != null && menuWidth > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isSlide = true;
                    // Resetting lastX makes the row move only from this point on, without jumping
                    // by the slop distance.
                    lastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isSlide || flingView == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. Example: menuWidth 200, scrollX 50, lastX
                // 300 and x 260 give a target of 90; the result is clamped to 0..menuWidth.
                int target = (int) (flingView.getScrollX() + (lastX - x));
                flingView.scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = flingView.getScrollX();
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                }
                // Negative velocity is a leftward fling. Example with menuWidth 200: scrollX 120
                // at velocity 0 opens; the same scrollX at +700 px/s closes; at -700 px/s the row
                // opens even from scrollX 10.
                boolean open = velocity < -SNAP_VELOCITY || (velocity <= SNAP_VELOCITY && scrollX > menuWidth / 2);
                int end = open ? menuWidth : 0;
                // A 200ms animation runs from the current offset to the end position;
                // computeScroll applies it.
                scroller.startScroll(scrollX, 0, end - scrollX, 0, 200);
                invalidate();
                isSlide = false;
                releaseVelocity();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs while the Scroller has frames left, and invalidates to request the next frame.
        if (scroller.computeScrollOffset()) {
            if (flingView != null) {
                flingView.scrollTo(scroller.getCurrX(), 0);
            }
            invalidate();
        }
    }

    private static int menuWidthOf(View itemView) {
        // The row needs at least two children, with the menu last.
        if (itemView instanceof ViewGroup && ((ViewGroup) itemView).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) itemView;
            View menu = group.getChildAt(group.getChildCount() - 1);
            return menu.getVisibility() == GONE ? 0 : menu.getWidth();
        }
        return 0;
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
