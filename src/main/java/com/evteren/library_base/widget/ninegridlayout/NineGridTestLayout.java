/*
 * Shows a capped list of picture URLs as square ImageView cells in a grid. setUrlList copies the
 * URLs, adds or removes child views to match their count, starts a Glide load into each one and
 * requests a layout. onMeasure and onLayout then size and place the children using the same
 * column-count and cell-size helpers, both of which depend on the number of URLs.
 */
package com.evteren.library_base.widget.ninegridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evteren.library_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: up to 9 URLs in rows of 3 square cells (4 pictures as 2 x 2); a single
 * picture gets a larger square of two cells. Spacing between cells: ngl_spacing (4dp by default).
 * An empty list shows nothing.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Copy of at most MAX_COUNT URLs; after setUrlList the child count equals its size.
     */
    private final List<String> urlList = new ArrayList<>();
    private int spacing;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridTestLayout);
            spacing = a.getDimensionPixelSize(R.styleable.NineGridTestLayout_ngl_spacing, spacing);
            a.recycle();
        }
    }

    public void setUrlList(List<String> urlList) {
        this.urlList.clear();
        // A null list acts like an empty one, and URLs past the ninth are dropped.
        if (urlList != null) {
            for (String url : urlList) {
                if (this.urlList.size() < MAX_COUNT) {
                    this.urlList.add(url);
                }
            }
        }
        int count = this.urlList.size();
        // Existing ImageViews are reused; only the surplus is removed or the shortfall added.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, generateDefaultLayoutParams());
        }
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.lb_image_placeholder);
        // Every URL is loaded again on each call, into the child at the same index, with a
        // placeholder shown until it arrives.
        for (int i = 0; i < count; i++) {
            Glide.with(this).load(this.urlList.get(i)).apply(options).into((ImageView) getChildAt(i));
        }
        requestLayout();
    }

    private int columns() {
        int count = urlList.size();
        if (count == 1) {
            return 1;
        }
        // Two or four pictures use two columns; any other count uses three.
        return count == 2 || count == 4 ? 2 : 3;
    }

    private int cellSize(int contentWidth) {
        // Example: content width 300 and spacing 6 give cell3 = (300 - 12) / 3 = 96, and a single
        // picture gets 96 * 2 + 6 = 198, the width of two cells and their gap.
        int cell3 = (contentWidth - spacing * 2) / 3;
        // One picture: two cells wide; 2 or 4 pictures keep the 3-column cell size.
        return urlList.size() == 1 ? cell3 * 2 + spacing : cell3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = urlList.size();
        if (count == 0) {
            // With no pictures the height is 0, and the width is kept only when it is exact.
            setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : 0, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(contentWidth);
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Example: 2 rows of 96 with spacing 6 give 198, plus the vertical padding.
        int height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Index i maps to column i % columns and row i / columns; with 4 pictures the 2 x 2
            // grid keeps the 3-column cell size and leaves the right part empty.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
