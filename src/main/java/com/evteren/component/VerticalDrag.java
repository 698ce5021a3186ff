package com.evteren.component;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The vertical drag that the pull and scroll layouts share. The layout hands it the touch events
 * it intercepts and gets; once the finger has moved up or down past the touch slop, startDrag says
 * whether the move starts a drag, and then each move of the drag goes to onDrag and its end to
 * onDragEnd.
 */
public abstract class VerticalDrag {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    protected VerticalDrag(View view) {
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * Whether the finger's move by dx and dy from where it went down starts a drag.
     */
    protected abstract boolean startDrag(float dx, float dy);

    /**
     * The finger moved by dy since the drag's last move.
     */
    protected abstract void onDrag(float dy);

    /**
     * The finger left, or the gesture was cancelled, during a drag.
     */
    protected abstract void onDragEnd();

    public boolean isDragging() {
        return dragging;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || start(ev);
            default:
                return false;
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || start(ev)) {
                    onDrag(ev.getY() - lastY);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onDragEnd();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean start(MotionEvent ev) {
        if (Math.abs(ev.getY() - downY) < touchSlop || !startDrag(ev.getX() - downX, ev.getY() - downY)) {
            return false;
        }
        dragging = true;
        lastY = ev.getY();
        return true;
    }
}
