/*
 * Spaces RecyclerView items by giving each item an inset of half a gap on every side, so two
 * neighbours together show the full leftRight or topBottom gap, and paints those insets in one
 * colour. getItemOffsets reserves the space, and onDraw fills it child by child beneath the items.
 */
package com.evteren.library_base.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts leftRight pixels between items side by side and topBottom pixels between rows (half on
 * each side of every item), painted in the given colour.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer halves: leftRight 10 leaves 5 per side and 10 between neighbours, while an odd 5
        // gives 2 per side and 4 between. The outer edges of the list get half a gap.
        outRect.set(leftRight / 2, topBottom / 2, leftRight / 2, topBottom / 2);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fully transparent colour would draw nothing, so the loop is skipped.
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // bounds covers the child plus its offsets and margins, and the four rectangles are
            // the strips above, below, left and right of the child.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
