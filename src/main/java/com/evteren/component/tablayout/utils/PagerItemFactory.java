/*
 * Wraps a View the caller has already built as a ViewPagerItem, so a SmartTabLayout pager can show
 * that page instead of inflating a layout resource.
 */
package com.evteren.component.tablayout.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.ViewPagerItem;

/**
 * Makes pager items from views that already exist (the served ViewPagerItem inflates a layout).
 */
public class PagerItemFactory {

    public static ViewPagerItem create(CharSequence title, View page) {
        return new ViewItem(title, page);
    }

    private static class ViewItem extends ViewPagerItem {
        private final View page;

        ViewItem(CharSequence title, View page) {
            // The layout id 0 is never used, because initiate below is overridden and returns the
            // page directly.
            super(title, DEFAULT_WIDTH, 0);
            this.page = page;
        }

        @Override
        public View initiate(LayoutInflater inflater, ViewGroup container) {
            return page;
        }
    }
}
