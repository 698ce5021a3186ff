/*
 * Measures and places children in rows that wrap when the next child would pass the inner width.
 * onMeasure and onLayout follow the same break rule, so the laid-out rows match the measured
 * height. onMeasure walks the visible children, measures each one with its margins, and adds up
 * the row heights and the widest row. onLayout repeats the walk with a running x and y and places
 * each child inside its margins. GONE children take no room in either pass, and every child must
 * carry MarginLayoutParams, which the layout-params overrides supply.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evteren.library_base.R;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit
 * (tag clouds). Child margins are honoured; app:itemSpacing / app:lineSpacing (the material
 * library's FlowLayout attributes) add gaps between children and rows.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels between neighbouring children of a row, and below it the gap between rows;
     * both are 0 unless set in XML.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child fits on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Width used is passed as 0, so each child is measured against the whole available
            // width, and a child wider than a row can still be measured that wide.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row's first child needs no leading gap. Example: row limit 300, spacing 8,
            // children 100, 120 and 90 wide: the row grows to 100, then 228, and 326 would pass
            // 300, so the third child starts a new row at 90.
            int needed = lineWidth == 0 ? cw : lineWidth + horizontalSpacing + cw;
            // The lineWidth > 0 test keeps an over-wide child on an empty row, instead of leaving
            // an empty row before it.
            if (lineWidth > 0 && needed > maxLineWidth) {
                // Vertical spacing is added only between rows, never above the first one.
                totalHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Closes the last row; with no visible children the content width and height stay 0.
        if (lineWidth > 0) {
            totalHeight += lineHeight + (firstLine ? 0 : verticalSpacing);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // An exact width is kept; otherwise the widest row plus padding is used, limited by
        // resolveSize to an AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure: x already includes the previous child's trailing gap,
            // so x + cw > maxRight matches lineWidth + spacing + cw passing the row limit.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Row height is the tallest child plus its margins, so shorter children align to the
            // top of the row.
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
