/*
 * Draws a download-state button entirely in onDraw from two pieces of state: status and progress.
 * The setters clamp or default their input and invalidate. Nothing animates by itself, so callers
 * push each update, such as percentages from a download listener, on the main thread. The Waiting
 * arrow and the Finish tick are line paths drawn with the same stroked, round-capped paint as the
 * ring. Only Loading uses the text paint.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evteren.library_base.R;

/**
 * Round download button of a file row. Waiting: grey ring with a down arrow; Loading: the ring
 * fills clockwise with the progress (0-100) and shows the percentage; Finish: full ring with a
 * tick. Attributes: cpb_progressColor, cpb_ringColor, cpb_ringWidth.
 */
public class CircleProgressBar extends View {

    public enum Status {
        Waiting,
        Loading,
        Finish
    }

    private Status status = Status.Waiting;
    private int progress;
    private int progressColor = Color.parseColor("#2f82ff");
    private int ringColor = Color.parseColor("#DDDDDD");
    private float ringWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 2dp default is set before the attributes are read, so it is the fallback for
        // cpb_ringWidth.
        ringWidth = dp(2);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
            progressColor = a.getColor(R.styleable.CircleProgressBar_cpb_progressColor, progressColor);
            ringColor = a.getColor(R.styleable.CircleProgressBar_cpb_ringColor, ringColor);
            ringWidth = a.getDimension(R.styleable.CircleProgressBar_cpb_ringWidth, ringWidth);
            a.recycle();
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The percentage text takes the progress colour read at construction; textPaint's colour
        // is set nowhere else.
        textPaint.setColor(progressColor);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is a 30dp square plus padding, and it is negotiated with the parent
        // through resolveSize.
        int size = (int) dp(30);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        // null falls back to Waiting, because a switch on a null enum throws in onDraw.
        this.status = status == null ? Status.Waiting : status;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100; for example, 130 becomes 100 and -5 becomes 0. The value is kept
        // across status changes.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // The radius is inset by half the ring width so the stroke fits inside the padded square.
        // Example: a 60px box with a 4px ring gives r = 28.
        float r = Math.min(w, h) / 2 - ringWidth / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // In Finish the whole base ring takes the progress colour; in the other states it is the
        // grey track.
        paint.setColor(status == Status.Finish ? progressColor : ringColor);
        canvas.drawCircle(cx, cy, r, paint);
        path.reset();
        switch (status) {
            case Waiting:
                paint.setColor(progressColor);
                // A shaft runs from 0.45r above the centre to 0.4r below it. A chevron then meets
                // at the shaft's lower end; the second moveTo starts a separate subpath, so the
                // shaft and chevron are not joined.
                path.moveTo(cx, cy - r * 0.45f);
                path.lineTo(cx, cy + r * 0.4f);
                path.moveTo(cx - r * 0.35f, cy + r * 0.05f);
                path.lineTo(cx, cy + r * 0.4f);
                path.lineTo(cx + r * 0.35f, cy + r * 0.05f);
                canvas.drawPath(path, paint);
                break;
            case Loading:
                paint.setColor(progressColor);
                // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise. For example,
                // progress 25 sweeps 90 degrees to 3 o'clock.
                canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
                textPaint.setTextSize(r * 0.7f);
                // Centres the text vertically. Ascent is negative, so subtracting the midpoint of
                // ascent and descent drops the baseline below cy by half the glyph height.
                float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(progress + "%", cx, baseline, textPaint);
                break;
            case Finish:
                paint.setColor(progressColor);
                path.moveTo(cx - r * 0.45f, cy);
                path.lineTo(cx - r * 0.1f, cy + r * 0.35f);
                path.lineTo(cx + r * 0.45f, cy - r * 0.3f);
                canvas.drawPath(path, paint);
                break;
            default:
                break;
        }
    }
}
