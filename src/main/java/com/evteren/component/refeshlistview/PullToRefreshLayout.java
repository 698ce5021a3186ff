/*
 * Turns a downward drag on the wrapped content into a pull. The offset field grows by half the
 * finger's travel and moves the content down and the hint text in above it. A release past the
 * hint's height calls the refresh listener, and both views then animate back to zero. Touch events
 * pass through the VerticalDrag object, whose three overrides read and write that offset. setIndex
 * only stores the values later handed to a PullChecker content.
 */
package com.evteren.component.refeshlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evteren.component.VerticalDrag;
import com.evteren.jieyoulian.R;

/**
 * Wraps one content view; pulling it down, when its {@link PullChecker} (or, for any other view,
 * its scroll position) allows, shows a hint above it, and letting go past the hint's height asks
 * the listener to refresh. The content then springs back.
 */
public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final float RESISTANCE = 0.5f;

    private final TextView headerView;
    private OnRefreshListener listener;
    private int type;
    private int flags;
    private int currentPosition;
    private float offset;

    private final VerticalDrag drag = new VerticalDrag(this) {
        @Override
        protected boolean startDrag(float dx, float dy) {
            // Refuses unless dy exceeds the sideways distance, so upward and mostly sideways moves
            // stay with the children, and also refuses when the content is not at its top.
            if (Math.abs(dx) > dy || !canPullDown()) {
                return false;
            }
            // Keeps scrolling ancestors from taking the rest of this gesture once the pull has
            // begun.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        protected void onDrag(float dy) {
            // From offset 40, a move of dy 30 gives 55 and a move of dy -100 gives 0; the result
            // never goes above this layout's height.
            offset = Math.min(Math.max(0, offset + dy * RESISTANCE), getHeight());
            headerView.setText(offset >= headerView.getHeight() ? R.string.release_to_refresh : R.string.pull_to_refresh);
            applyOffset();
        }

        @Override
        protected void onDragEnd() {
            // With no listener nothing starts. In every case the content springs back at once, and
            // the refreshing text stays until the next onDrag replaces it.
            if (offset >= headerView.getHeight() && listener != null) {
                headerView.setText(R.string.refreshing);
                listener.onRefresh(PullToRefreshLayout.this);
            }
            springBack();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        headerView.setPadding(0, padding, 0, padding);
        headerView.setText(R.string.pull_to_refresh);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * What the content's PullChecker is asked with: which of its views is shown, and so on.
     */
    public void setIndex(int type, int flags, int currentPosition) {
        this.type = type;
        this.flags = flags;
        this.currentPosition = currentPosition;
    }

    /**
     * The header is added in the constructor before any inflated child, so it is child 0 and
     * content exists only when there are two or more children.
     */
    private View content() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private boolean canPullDown() {
        View content = content();
        if (content instanceof PullChecker) {
            // No caller gives the content a bind id.
            return ((PullChecker) content).canPullDown(type, flags, currentPosition, null);
        }
        // Without a PullChecker, a pull may start only when the content cannot scroll further up;
        // with no content it never starts.
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's height is known only after layout, so its hiding translation is set again
        // here.
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag.onTouchEvent(ev);
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // At offset 0 the header sits one full height above its place and is hidden; at an offset
        // equal to its height, say 48, it reaches 0.
        headerView.setTranslationY(offset - headerView.getHeight());
    }
}
