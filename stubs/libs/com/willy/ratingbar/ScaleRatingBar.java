// Stand-in for the not-served SimpleRatingBar library (com.willy.ratingbar): a row of five stars,
// usable from XML, that shows a rating (stars filled up to the rating, partly filled for a fraction).
// Display only: the app sets ratings and never reads them back.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fixed five stars from paths and fills the left part of each star according to the
 * rating, with no touch handling. The library's bar instead takes its star count, size and rating
 * from its own XML attributes, which this stub only passes to View, and lets the user change the
 * rating by touch.
 */
public class ScaleRatingBar extends View {

    private static final int NUM_STARS = 5;
    private static final int FILLED = 0xFFFFB400;
    private static final int EMPTY = 0xFFDDDDDD;

    private float rating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        if (Float.isNaN(rating) || rating < 0) {
            rating = 0;
        }
        this.rating = Math.min(rating, NUM_STARS);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(16 * density);
        int gap = Math.round(2 * density);
        int wantedWidth = getPaddingLeft() + getPaddingRight() + NUM_STARS * starSize + (NUM_STARS - 1) * gap;
        int wantedHeight = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cell = contentWidth / NUM_STARS;
        float size = Math.min(cell - 2 * density, contentHeight);
        if (size <= 0) {
            size = Math.min(cell, contentHeight);
        }
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * cell + (cell - size) / 2f;
            buildStar(left, top, size);
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inscribed in the square (left, top, size). */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
