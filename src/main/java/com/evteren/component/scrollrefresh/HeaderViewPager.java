package com.evteren.component.scrollrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evteren.component.VerticalDrag;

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
    private ScrollStateListener scrollStateListener;
    private OnScrollListener onScrollListener;
    private int topOffset;
    private int maxY;

    private final VerticalDrag drag = new VerticalDrag(this) {
        @Override
        protected boolean startDrag(float dx, float dy) {
            if (Math.abs(dx) > Math.abs(dy)) {
                return false;
            }
            boolean up = dy < 0;
            // Up: while the header is not yet gone. Down: while it is not fully back and the list
            // below is at its top.
            if (up ? getScrollY() >= maxY : getScrollY() <= 0 || !container.isTop()) {
                return false;
            }
            if (scrollStateListener != null) {
                scrollStateListener.setScrollable(false);
            }
            return true;
        }

        @Override
        protected void onDrag(float dy) {
            scrollTo(0, getScrollY() + (int) -dy);
        }

        @Override
        protected void onDragEnd() {
            if (scrollStateListener != null) {
                scrollStateListener.setScrollable(true);
            }
        }
    };

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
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
        return drag.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag.onTouchEvent(ev);
    }
}
