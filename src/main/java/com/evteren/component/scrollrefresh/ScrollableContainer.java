package com.evteren.component.scrollrefresh;

import android.view.View;

/**
 * Keeps the scrollable view (list, scroll view) that a {@link HeaderViewPager} shows below its
 * header at the moment, and tells whether it is scrolled to its top.
 */
public class ScrollableContainer {

    public interface ScrollableView {
        /**
         * The view shown now, or null.
         */
        View getScrollableView();
    }

    private ScrollableView scrollableView;

    public void setScrollableView(ScrollableView scrollableView) {
        this.scrollableView = scrollableView;
    }

    public boolean isTop() {
        View view = scrollableView == null ? null : scrollableView.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
