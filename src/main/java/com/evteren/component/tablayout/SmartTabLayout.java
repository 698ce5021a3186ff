package com.evteren.component.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The served SmartTabLayout with the few settings the app's sliding pages add: text typeface, size
 * and selected colour of the default tabs, hiding the indicator, and locking tab clicks.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    private Typeface textTypeface;
    private int tabTextSize;
    private int defaultTabTextColor = Color.BLACK;
    private Integer selectTabTextColor;
    private int[] indicatorColors;
    private boolean showIndicator = true;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Applies to the default tabs built by the next setViewPager.
     */
    public void setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
    }

    /**
     * In sp; applies to the default tabs built by the next setViewPager. 0 keeps the library size.
     */
    public void setTabTextSize(int size) {
        tabTextSize = size;
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        TextView tab = super.createDefaultTabView(title);
        if (textTypeface != null) {
            tab.setTypeface(textTypeface);
        }
        if (tabTextSize > 0) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        }
        return tab;
    }

    @Override
    public void setDefaultTabTextColor(int color) {
        defaultTabTextColor = color;
        applyTextColors();
    }

    /**
     * Colour of the selected tab's text; the others keep the default colour.
     */
    public void setSelectTabTextColor(int color) {
        selectTabTextColor = color;
        applyTextColors();
    }

    private void applyTextColors() {
        if (selectTabTextColor == null) {
            super.setDefaultTabTextColor(defaultTabTextColor);
            return;
        }
        super.setDefaultTabTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectTabTextColor, defaultTabTextColor}));
    }

    @Override
    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        if (showIndicator) {
            super.setSelectedIndicatorColors(colors);
        }
    }

    /**
     * Hides or shows the line under the selected tab.
     */
    public void setShowIndicationDriver(boolean show) {
        showIndicator = show;
        if (!show) {
            super.setSelectedIndicatorColors(Color.TRANSPARENT);
        } else if (indicatorColors != null) {
            super.setSelectedIndicatorColors(indicatorColors);
        }
    }

    /**
     * Whether a tap on a tab moves the pager; applies to the tabs already built.
     */
    public void setTabClickable(boolean clickable) {
        // The scroll view's only child is the strip that holds the tabs.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setClickable(clickable);
        }
    }
}
