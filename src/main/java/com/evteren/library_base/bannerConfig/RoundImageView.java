/*
 * Image view that clips its content to a rectangle with rounded corners of a fixed radius before
 * drawing. The size is cached on each layout pass and read by onDraw to build the clip path.
 */
package com.evteren.library_base.bannerConfig;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported with hardware acceleration, so on those devices
        // the view is drawn in software.
        if (android.os.Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Set by onLayout. Both stay 0 until the first layout, so any draw before then skips clipping.
     */
    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //当布局发生变化时，获取imageView的宽高.
        width = getWidth();
        height = getHeight();
    }

    //圆角半径
    private static final float ov = 12;

    @Override
    protected void onDraw(Canvas canvas) {

        // Views no larger than the radius in either direction draw unclipped. For a 100 by 50
        // view, the top edge runs from x 12 to 88, and each corner is a quadratic curve whose
        // control point is the true corner.
        if (width > ov && height > ov) {
            Path path = new Path();
            //四个圆角
            path.moveTo(ov, 0);
            path.lineTo(width - ov, 0);
            path.quadTo(width, 0, width, ov);//第一个象限
            path.lineTo(width, height - ov);
            path.quadTo(width, height, width - ov, height);//第四个象限
            path.lineTo(ov, height);
            path.quadTo(0, height, 0, height - ov);//第三个象限
            path.lineTo(0, ov);
            path.quadTo(0, 0, ov, 0);//第二象限
            canvas.clipPath(path);}
            // Runs whether or not a clip was applied, so small views still show their image.
            super.onDraw(canvas);




    }
}
