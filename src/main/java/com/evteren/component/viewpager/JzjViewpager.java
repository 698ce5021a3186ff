package com.evteren.component.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, and whose setCurrentItem can jump without the
 * slide animation.
 */
public class JzjViewpager extends ViewPager {
    private boolean canScrollable = true;
    private boolean smoothScroll = true;

    public JzjViewpager(Context context) {
        super(context);
    }

    public JzjViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param canScrollable whether the user can swipe between pages
     * @param smoothScroll  whether setCurrentItem slides to the page
     */
    public void setCanScrollable(boolean canScrollable, boolean smoothScroll) {
        this.canScrollable = canScrollable;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScrollable && super.onTouchEvent(ev);
    }
}
