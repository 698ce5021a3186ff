/*
 * Moves a content view, with a header above it or a footer below it, by the distance the finger
 * pulls it. When that distance passes the header's or footer's height at the moment of release, a
 * refresh or a load of more begins. The VerticalDrag object sends touch to startDrag, moveTo and
 * release. Those methods share three pieces of state: status, direction and the pulled distance
 * kept in pos and the indicator. animateTo drives the spring back and ends in reset.
 * refreshComplete must be called before the next pull can start, because startDrag accepts only
 * the INIT status.
 */
package com.evteren.component.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evteren.component.VerticalDrag;

import indicator.RefreshIndicator;
import refreshview.RefreshFooter;
import refreshview.RefreshHeader;
import refreshview.RefreshView;

/**
 * Holds one content view (a list) between a refresh header above it and a load-more footer below
 * it. Pulling the content down past the header's height and letting go starts a refresh; pulling
 * it up past the footer's height starts a load of more, when the content is already scrolled to
 * that end. The listener hears both, and refreshComplete ends them. Header and footer come from
 * the layout's children or, for the footer, from setFooterView.
 */
public class SmoothRefreshLayout extends ViewGroup {
    /**
     * Status runs INIT to PREPARE on the first finger move past 0, then REFRESHING or LOADING_MORE
     * on release, COMPLETE in refreshComplete, and back to INIT when an animation to 0 ends. A
     * pull that starts nothing goes from PREPARE straight back to INIT.
     */
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_LOADING_MORE = 4;
    public static final byte SR_STATUS_COMPLETE = 5;

    private static final float RESISTANCE = 0.5f;
    private static final int SPRING_BACK_MILLIS = 250;

    public interface OnRefreshListener {
        /**
         * @param isRefresh true for a pull-down refresh, false for loading more
         */
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener listener;
    /**
     * Carries the pulled distance, the offset to refresh and the under-touch flag to the header
     * and footer callbacks.
     */
    private final RefreshIndicator indicator = new RefreshIndicator();
    private boolean disableRefresh;
    private boolean disableLoadMore;
    private boolean enableOverScroll = true;
    private boolean enableKeepRefreshView;
    private boolean disableWhenAnotherDirectionMove;
    private byte status = SR_STATUS_INIT;
    /**
     * 1 while the content is pulled down (header side), -1 while pulled up (footer side).
     */
    private int direction;
    /**
     * The pulled distance, never negative, while direction gives its sign. It keeps the fraction
     * that moveTo drops: from 10, a dy of 3 gives 11.5 and moves the views to 11, and a further dy
     * of 1 gives 12.
     */
    private float pos;
    private ValueAnimator animator;

    private final VerticalDrag drag = new VerticalDrag(this) {
        @Override
        protected boolean startDrag(float dx, float dy) {
            return SmoothRefreshLayout.this.startDrag(dx, dy);
        }

        @Override
        protected void onDrag(float dy) {
            // Multiplying by direction makes a move away from rest count as positive on both
            // sides. Pulling up with direction -1, a dy of -20 adds 10.
            float next = Math.min(Math.max(0, pos + dy * direction * RESISTANCE), getHeight());
            moveTo((int) next);
            pos = next;
        }

        @Override
        protected void onDragEnd() {
            release();
        }
    };

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child that is neither a header nor a footer is taken as content, so the last such
        // child wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else {
                content = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setFooterView(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    /**
     * Whether the content may still be pulled (and springs back) where refresh or load-more is off.
     */
    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    /**
     * Whether the header or footer stays shown while the refresh runs.
     */
    public void setEnableKeepRefreshView(boolean enable) {
        enableKeepRefreshView = enable;
    }

    /**
     * Whether a mostly sideways move is left to the children instead of starting a pull.
     */
    public void setDisableWhenAnotherDirectionMove(boolean disable) {
        disableWhenAnotherDirectionMove = disable;
    }

    /**
     * A refresh starts when the finger is lifted past the refresh offset, never while still pulling.
     */
    public boolean isEnabledPullToRefresh() {
        return false;
    }

    /**
     * Ends a running refresh or load of more and lets the content spring back. Does nothing when
     * none runs.
     */
    public void refreshComplete() {
        // Direction is still set here, because reset does not clear it while a refresh runs, so
        // currentView finds the view that began the refresh. The result is always reported as
        // successful.
        if (status != SR_STATUS_REFRESHING && status != SR_STATUS_LOADING_MORE) {
            return;
        }
        status = SR_STATUS_COMPLETE;
        RefreshView<? super RefreshIndicator> view = currentView();
        if (view != null) {
            view.onRefreshComplete(this, true);
        }
        if (listener != null) {
            listener.onRefreshComplete(true);
        }
        animateTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills the padded area exactly. The header and footer may take up to that
            // height and keep their own size.
            if (child == content) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The header ends at the top padding edge and the footer starts at the bottom one, so
            // both lie outside the padded area until applyOffset moves them in. A header 120 px
            // high with no padding sits from -120 to 0.
            if (header != null && child == header.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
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

    private boolean startDrag(float dx, float dy) {
        // No pull starts while a refresh, a prepared pull or a spring back is in progress.
        if (content == null || status != SR_STATUS_INIT || (animator != null && animator.isRunning())) {
            return false;
        }
        if (disableWhenAnotherDirectionMove && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        // With dir 1 the content must not be able to scroll up, and with -1 not down. The side
        // must also have an enabled view, unless over-scrolling is allowed.
        int dir = dy > 0 ? 1 : -1;
        if (content.canScrollVertically(-dir) || !(isActive(dir) || enableOverScroll)) {
            return false;
        }
        direction = dir;
        indicator.setUnderTouch(true);
        RefreshView<? super RefreshIndicator> view = currentView();
        int offset = 0;
        if (view != null) {
            // A custom height above 0 overrides the measured one. Without a view the offset is 0
            // and the pull is pure over-scroll.
            offset = view.getCustomHeight() > 0 ? view.getCustomHeight() : view.getView().getMeasuredHeight();
        }
        indicator.setOffsetToRefresh(offset);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void release() {
        indicator.setUnderTouch(false);
        RefreshView<? super RefreshIndicator> view = currentView();
        if (view != null) {
            view.onFingerUp(this, indicator);
        }
        // isActive means the header or footer for this direction exists, so view is not null
        // below. If the offset is 150, a release at 160 starts a refresh and one at 100 springs
        // back.
        if (isActive(direction) && status == SR_STATUS_PREPARE
                && indicator.getCurrentPos() >= indicator.getOffsetToRefresh()) {
            boolean isRefresh = direction > 0;
            status = isRefresh ? SR_STATUS_REFRESHING : SR_STATUS_LOADING_MORE;
            view.onRefreshBegin(this, indicator);
            animateTo(enableKeepRefreshView ? indicator.getOffsetToRefresh() : 0);
            if (listener != null) {
                listener.onRefreshBegin(isRefresh);
            }
        } else {
            animateTo(0);
        }
    }

    private boolean isActive(int dir) {
        return dir > 0 ? header != null && !disableRefresh : dir < 0 && footer != null && !disableLoadMore;
    }

    private RefreshView<? super RefreshIndicator> currentView() {
        return direction > 0 ? header : direction < 0 ? footer : null;
    }

    private void moveTo(int newPos) {
        pos = newPos;
        indicator.setCurrentPos(newPos);
        applyOffset();
        RefreshView<? super RefreshIndicator> view = currentView();
        if (view == null) {
            return;
        }
        // On a side that is off, the pull only reports positions and never reaches PREPARE, so
        // release never starts anything.
        if (!isActive(direction)) {
            view.onPureScrollPositionChanged(this, status, indicator);
            return;
        }
        // Only a finger move changes the status; animated moves do not.
        if (status == SR_STATUS_INIT && drag.isDragging() && newPos > 0) {
            status = SR_STATUS_PREPARE;
            view.onRefreshPrepare(this);
        }
        view.onRefreshPositionChanged(this, status, indicator);
    }

    private void applyOffset() {
        int offset = indicator.getCurrentPos();
        if (content != null) {
            // Direction -1 with offset 80 moves the content and footer up by 80 and leaves the
            // header in place. Direction 0 puts every view back at its laid-out place.
            content.setTranslationY(direction * offset);
        }
        if (header != null) {
            header.getView().setTranslationY(direction > 0 ? offset : 0);
        }
        if (footer != null) {
            footer.getView().setTranslationY(direction < 0 ? -offset : 0);
        }
    }

    private void animateTo(final int target) {
        if (animator != null) {
            // The superseded animation still gets its end callback after cancel, and the cancelled
            // flag below keeps it from resetting.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(indicator.getCurrentPos(), target);
        animator.setDuration(SPRING_BACK_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeping the view shown at the refresh offset must not reset. Only a finished
                // spring back to 0 ends the cycle.
                if (!cancelled && target == 0) {
                    reset();
                }
            }
        });
        animator.start();
    }

    /**
     * Back at rest: a pull that started no refresh, or a finished one, lets the next pull begin.
     */
    private void reset() {
        // When the view is not kept shown, the spring back after a refresh begins ends here while
        // the refresh still runs, so the state waits for refreshComplete.
        if (status == SR_STATUS_REFRESHING || status == SR_STATUS_LOADING_MORE) {
            return;
        }
        // The view is taken before direction is cleared, since currentView depends on direction.
        RefreshView<? super RefreshIndicator> view = currentView();
        status = SR_STATUS_INIT;
        direction = 0;
        if (view != null) {
            view.onReset(this);
        }
    }
}
