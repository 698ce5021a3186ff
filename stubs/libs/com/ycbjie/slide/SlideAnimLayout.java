// Stand-in for the not-served slide layout library (com.ycbjie.slide): a layout from XML holding two
// pages one below the other, each as tall as the layout. It shows the first page (CLOSE); pulling up
// past the first page's bottom drags the second page in, and letting go past a fifth of the height
// opens it (OPEN). Pulling down at the top of the second page goes back the same way.
package com.ycbjie.slide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SlideAnimLayout extends ViewGroup {

    public enum Status {
        /** The second page is shown. */
        OPEN,
        /** The first page is shown. */
        CLOSE
    }

    /** Told while the user drags between the pages. */
    public interface onScrollStatusListener {
        /**
         * @param status the page shown before the drag began
         * @param isTop  true when letting go now would leave the second page on screen
         */
        void onStatusChanged(Status status, boolean isTop);
    }

    /** Told when a drag ends on the other page. */
    public interface OnSlideStatusListener {
        void onStatusChanged(Status status);
    }

    private static final float THRESHOLD = 0.2f;

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private onScrollStatusListener scrollStatusListener;
    private OnSlideStatusListener slideStatusListener;
    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideAnimLayout(Context context) {
        this(context, null);
    }

    public SlideAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollStatusListener(onScrollStatusListener listener) {
        this.scrollStatusListener = listener;
    }

    public void setOnSlideStatusListener(OnSlideStatusListener listener) {
        this.slideStatusListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            int top = i == 0 ? 0 : height;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
        if (changed && !dragging) {
            scrollTo(0, status == Status.OPEN ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View page = getChildAt(status == Status.CLOSE ? 0 : 1);
                    float x = ev.getX();
                    float y = ev.getY() + getScrollY() - page.getTop();
                    if (status == Status.CLOSE && dy < 0 && !canScroll(page, x, y, 1)) {
                        startDrag(ev);
                    } else if (status == Status.OPEN && dy > 0 && !canScroll(page, x, y, -1)) {
                        startDrag(ev);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if ((status == Status.CLOSE && dy < -touchSlop) || (status == Status.OPEN && dy > touchSlop)) {
                        startDrag(ev);
                    }
                }
                if (dragging) {
                    drag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        downY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Moves the pages with the finger, {@code dy} pixels from where the drag began. */
    private void drag(float dy) {
        int height = getHeight();
        int base = status == Status.OPEN ? height : 0;
        int target = (int) Math.max(0, Math.min(height, base - dy));
        scrollTo(0, target);
        if (scrollStatusListener != null) {
            scrollStatusListener.onStatusChanged(status, secondPageWins());
        }
    }

    /** Whether letting go now leaves the second page on screen. */
    private boolean secondPageWins() {
        int height = getHeight();
        if (status == Status.CLOSE) {
            return getScrollY() > height * THRESHOLD;
        }
        return getScrollY() > height * (1 - THRESHOLD);
    }

    private void release() {
        final Status next = secondPageWins() ? Status.OPEN : Status.CLOSE;
        int target = next == Status.OPEN ? getHeight() : 0;
        animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        if (next != status) {
            status = next;
            if (slideStatusListener != null) {
                slideStatusListener.onStatusChanged(status);
            }
        }
    }

    /** Whether {@code view}, or a view inside it under (x, y), can still scroll in {@code direction}. */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
