/*
 * A Checkable view that keeps one boolean and redraws from it. setChecked invalidates only when
 * the value changes, and toggle goes through setChecked. Its default size is 18dp plus padding.
 * onDraw scales the ring, disc and tick to the smaller padded side, so any size the layout gives
 * works.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

import com.evteren.library_base.R;

/**
 * Round check box drawn on the canvas: a grey ring when unchecked, a blue disc with a white tick
 * when checked. A click does not change the state by itself: the screens call toggle() or
 * setChecked() from their click handler. Attributes: android:checked, cbs_color.
 */
public class CheckBoxSample extends View implements Checkable {

    private boolean checked;
    private int checkedColor = Color.parseColor("#2f82ff");
    private int uncheckedColor = Color.parseColor("#BBBBBB");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public CheckBoxSample(Context context) {
        this(context, null);
    }

    public CheckBoxSample(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxSample(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxSample);
            checked = a.getBoolean(R.styleable.CheckBoxSample_android_checked, false);
            // Only the checked colour can be themed, through cbs_color; the grey of the unchecked
            // ring has no attribute.
            checkedColor = a.getColor(R.styleable.CheckBoxSample_cbs_color, checkedColor);
            a.recycle();
        }
        // Makes the view take touch events, so a click handler set by a screen receives taps.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        // resolveSize keeps the 18dp default under WRAP_CONTENT, but yields to an exact size or to
        // a smaller AT_MOST limit from the parent.
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        float r = Math.min(w, h) / 2;
        // The stroke is an eighth of the radius but at least 2px; for example, r = 24px gives 3px.
        float stroke = Math.max(2, r / 8);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            tick.reset();
            // The tick's three points are fractions of r, so the tick scales with the view and
            // stays inside the disc.
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(uncheckedColor);
            // The ring radius is pulled in by half the stroke so the whole stroke stays inside the
            // view. The filled disc uses the full r because it has no stroke.
            canvas.drawCircle(cx, cy, r - stroke / 2, paint);
        }
    }
}
