package com.evteren.component.scrollrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away: dragging up first scrolls the
 * header out (down to the top offset), then the list below scrolls; dragging down with the list at
 * its top brings the header back. While a drag moves the header, the sideways paging is locked.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Told whether the pages may be swiped sideways.
     */
    public interface ScrollStateListener {
        void setScrollable(boolean canScrollable);
    }

    private final ScrollableContainer container = new ScrollableContainer();
    private final int touchSlop;
    private ScrollStateListener scrollStateListener;
    private OnScrollListener onScrollListener;
    private int topOffset;
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(ScrollableContainer.ScrollableView scrollableView) {
        container.setScrollableView(scrollableView);
    }

    public void setSubViewScrollableContainer(ScrollStateListener listener) {
        scrollStateListener = listener;
    }

    /**
     * How much of the header stays shown when it is scrolled away, in pixels.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /**
     * True while the header is fully shown.
     */
    public boolean isHeadTop() {
        return getScrollY() == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        }
        // Taller than the screen by the header's scroll range, so the part below fills the screen
        // once the header is scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.min(Math.max(0, y), maxY);
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    scrollTo(0, getScrollY() + (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (scrollStateListener != null) {
                        scrollStateListener.setScrollable(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) < touchSlop || Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        boolean up = dy < 0;
        // Up: while the header is not yet gone. Down: while it is not fully back and the list
        // below is at its top.
        if (up ? getScrollY() >= maxY : getScrollY() <= 0 || !container.isTop()) {
            return false;
        }
        dragging = true;
        lastY = ev.getY();
        if (scrollStateListener != null) {
            scrollStateListener.setScrollable(false);
        }
        return true;
    }
}
