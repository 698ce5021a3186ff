// Stand-in for the not-served banner 1.4.x library (com.youth.banner): page transformer classes for
// Banner.setBannerAnimation.
package com.youth.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Plain sliding: leaves the pages as the ViewPager places them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
        }
    }
}
