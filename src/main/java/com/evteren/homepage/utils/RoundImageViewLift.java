/*
 * Image view that clips its drawing to a rectangle with rounded corners of a fixed radius of 12
 * before the normal image drawing runs. onLayout caches the view size into width and height.
 * onDraw reads those values each frame to build the clip path, so nothing is clipped until a
 * layout pass has run.
 */
package com.evteren.homepage.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageViewLift extends AppCompatImageView {

    public RoundImageViewLift(Context context) {
        this(context, null);
    }

    public RoundImageViewLift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageViewLift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // uses a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Zero until the first onLayout, which makes onDraw fall through to unclipped drawing.
     */
    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mRectRadius = 12;
        // A view whose width or height is no larger than the radius draws unclipped, because the
        // corner curves would overlap or reverse.
        if (width <= mRectRadius || height <= mRectRadius) {
            super.onDraw(canvas);
            return;
        }
        Path mProgressPath = new Path();
        //顶部
        mProgressPath.moveTo(mRectRadius, 0);
        mProgressPath.lineTo(width - mRectRadius, 0);
        // Each corner is a quadratic curve whose control point is the true corner, here (width,
        // 0), so the edge bends through a 12-unit arc instead of a sharp angle.
        mProgressPath.quadTo(width, 0, width, mRectRadius);
        //右边
        mProgressPath.lineTo(width, height - mRectRadius);
        mProgressPath.quadTo(width, height, width - mRectRadius, height);
        //底部
        mProgressPath.lineTo(mRectRadius, height);
        mProgressPath.quadTo(0, height, 0, height - mRectRadius);
        //左边
        mProgressPath.lineTo(0, mRectRadius);
        mProgressPath.quadTo(0, 0, mRectRadius, 0);
        // The clip must be set before super.onDraw so the image is drawn only inside the rounded
        // path.
        canvas.clipPath(mProgressPath);
        super.onDraw(canvas);
    }
}
