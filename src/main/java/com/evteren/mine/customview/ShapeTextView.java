/*
 * Gives a TextView a GradientDrawable background built from XML attributes, with an optional fill
 * color shown while the view is pressed. Only the two-argument (XML inflation) constructor runs
 * initData, which reads the attributes, builds the drawable and installs it as the background.
 * onTouchEvent and setSolidColor then change that same drawable instance. For a touch, the fill
 * switches to touchColor on press and goes back to the gradient or solid fill on release or
 * cancel.
 */
package com.evteren.mine.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evteren.fourmodule.R;

@SuppressLint("AppCompatCustomView")
public class ShapeTextView extends TextView {
    private int solidColor;
    private int stroke_Color;
    private int stroke_Width;
    private int strokeDashWidth;
    private int strokeDashGap;
    private int gradientStartColor;
    private int gradientEndColor;
    private int gradientCenterColor;
    private int cornesRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int gradientAngle;
    private int gradientRadius;
    boolean gradientUseLevel;
    private int gradientOrientation;
    private int gradientType;
    private int shapeType;
    GradientDrawable gradientDrawable;
    private int touchColor;



    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);

    }

    public ShapeTextView(Context context) {
        super(context);
    }


    private void initData(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextview);
        // Absent colors read as 0, and a touchColor of 0 turns off press feedback in onTouchEvent.
        solidColor = typedArray.getColor(R.styleable.ShapeTextview_solidColor,0);
        stroke_Color = typedArray.getColor(R.styleable.ShapeTextview_stroke_Color, 0);
        gradientStartColor = typedArray.getColor(R.styleable.ShapeTextview_gradientStartColor,0);
        gradientEndColor = typedArray.getColor(R.styleable.ShapeTextview_gradientEndColor,0);
        gradientCenterColor = typedArray.getColor(R.styleable.ShapeTextview_gradientCenterColor,0);
        touchColor = typedArray.getColor(R.styleable.ShapeTextview_touchSolidColor,0);
        // getDimension converts the attribute to pixels, and the int cast truncates it, so 4.5px
        // becomes 4.
        cornesRadius = (int) typedArray.getDimension(R.styleable.ShapeTextview_cornesRadius, 0);
        topLeftRadius = (int)typedArray.getDimension(R.styleable.ShapeTextview_topLeftRadius,0);
        topRightRadius = (int)typedArray.getDimension(R.styleable.ShapeTextview_topRightRadius,0);
        bottomLeftRadius = (int)typedArray.getDimension(R.styleable.ShapeTextview_bottomLeftRadius,0);
        bottomRightRadius = (int)typedArray.getDimension(R.styleable.ShapeTextview_bottomRightRadius,0);
        stroke_Width = (int) typedArray.getDimension(R.styleable.ShapeTextview_stroke_Width, 0);
        strokeDashWidth = (int)typedArray.getDimension(R.styleable.ShapeTextview_strokeDashWidth,0);
        strokeDashGap=(int) typedArray.getDimension(R.styleable.ShapeTextview_strokeDashGap,0);
        gradientAngle = (int)typedArray.getDimension(R.styleable.ShapeTextview_gradientAngle,0);
        gradientRadius = (int)typedArray.getDimension(R.styleable.ShapeTextview_gradientRadius,0);
        gradientUseLevel =typedArray.getBoolean(R.styleable.ShapeTextview_gradientUseLevel,false);
        // -1 marks an integer attribute as unset; the checks below skip the matching setter in
        // that case.
        gradientType = typedArray.getInt(R.styleable.ShapeTextview_gradientType,-1);
        gradientOrientation =typedArray.getInt(R.styleable.ShapeTextview_gradientOrientation,-1);
        shapeType = typedArray.getInt(R.styleable.ShapeTextview_shapeType,-1);
        // Every value is read before recycle, because the TypedArray must not be touched after it
        // is returned.
        typedArray.recycle();
        gradientDrawable = new GradientDrawable();
        // With strokeDashWidth 0 the stroke is a solid line, and with stroke_Width 0 no border is
        // visible.
        gradientDrawable.setStroke(stroke_Width,stroke_Color, strokeDashWidth, strokeDashGap);
        // Setting an orientation switches to a three-color gradient (start, center, end) and
        // ignores solidColor; otherwise the fill is solidColor.
        if (gradientOrientation != -1){
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            gradientDrawable.setColors(new int[]{gradientStartColor,gradientCenterColor,gradientEndColor});
        }else{
            gradientDrawable.setColor(solidColor);
        }
        //几何图形的样式，默认为矩形
        if (shapeType != -1){
            gradientDrawable.setShape(shapeType);
        }
        //非椭圆时设置圆角半径
        if(shapeType != GradientDrawable.OVAL){

            // An unset shapeType (-1) also lands here. A nonzero cornesRadius wins over the
            // per-corner values. The radii array holds x,y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so topLeftRadius 8 gives {8,8,0,0,...}.
            if(cornesRadius != 0){
                gradientDrawable.setCornerRadius(cornesRadius);
            }else{
                //可以单独设置每个角对应的X轴和Y轴的半径
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        //是否使用level
        if(gradientUseLevel){
            gradientDrawable.setUseLevel(gradientUseLevel);
        }
        //渐变样式
        if (gradientType != -1){
            // GradientDrawable types are LINEAR 0, RADIAL 1 and SWEEP 2.
            gradientDrawable.setGradientType(gradientType);
        }


        //放射渐变半径，只有渐变为径向渐变时才起作用
        gradientDrawable.setGradientRadius(gradientRadius);
        // Later color changes edit this same instance, which is why onTouchEvent can reuse it.
        setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // setColor replaces any gradient colors with the single touchColor while the
                // finger is down.
                if(touchColor != 0){
                    gradientDrawable.setColor(touchColor);
                    setBackgroundDrawable(gradientDrawable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // CANCEL is handled with UP so that a gesture taken over by a parent does not leave
            // the pressed color. The fill is restored the same way initData first chose it.
            if(touchColor != 0){
                if (gradientOrientation != -1){
                    gradientDrawable.setColors(new int[]{gradientStartColor,gradientCenterColor,gradientEndColor});
                }else{
                    gradientDrawable.setColor(solidColor);
                }
                setBackgroundDrawable(gradientDrawable);
            }
            break;
        }
        // Clicks and other default handling still go through TextView, and its result is returned.
        return super.onTouchEvent(event);
    }

    public void setSolidColor(int solidColor){
        // Storing the field makes a later release restore this color, but only when no gradient
        // orientation is set.
        this.solidColor = solidColor;
        gradientDrawable.setColor(solidColor);
    }
    /**
     * Receives the gradientOrientation attribute value despite the parameter name. Values 0 to 7
     * map in listed order, so 3 gives LEFT_RIGHT. Any other value leaves the result null.
     */
    private GradientDrawable.Orientation getOrientation(int gradientAngle) {
        GradientDrawable.Orientation orientation = null;
        switch (gradientAngle){
            case 0:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 6:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
        }
        return orientation;
    }
}
