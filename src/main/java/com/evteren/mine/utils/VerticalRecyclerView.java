package com.evteren.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list placed inside a parent that scrolls or slides vertically itself. While the list
 * can still scroll in the direction of the finger it keeps the gesture; at its top (pulling down)
 * or its bottom (pushing up) it lets the parent take the gesture over.
 */
public class VerticalRecyclerView extends RecyclerView {
    private float lastY;

    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    boolean atTop = dy > 0 && !canScrollVertically(-1);
                    boolean atBottom = dy < 0 && !canScrollVertically(1);
                    parent.requestDisallowInterceptTouchEvent(!(atTop || atBottom));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
