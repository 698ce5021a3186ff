// Stand-in for the not-served SmartRefreshLayout 1.x library: a pull-to-refresh layout built on
// androidx SwipeRefreshLayout (its spinner is the refresh indicator). Header/footer views declared
// in XML stay in the tree (hidden), the other child is the content. Load-more is not drawn: this
// stand-in only keeps its settings.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh is SwipeRefreshLayout's spinner here. Unlike the library, which is its own
 * ViewGroup that moves the header, content and footer, this stub keeps header and footer views
 * hidden and never runs load-more.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private boolean mEnableLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private final Runnable mFinishRefresh = () -> setRefreshing(false);

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // SwipeRefreshLayout scrolls its first child, so header/footer views move behind the content.
        List<View> extras = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
                extras.add(child);
            } else if (child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
                extras.add(child);
            }
        }
        for (View extra : extras) {
            removeView(extra);
            extra.setVisibility(View.GONE);
            addView(extra);
            if (extra instanceof MaterialHeader) {
                ((MaterialHeader) extra).applyTo(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && sHeaderCreator != null) {
            // The created header is only kept and never added to the layout, unlike the library,
            // which shows it.
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFinishRefresh);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenRefresh && isRefreshing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(mFinishRefresh);
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefresh);
        if (delayed <= 0) {
            setRefreshing(false);
        } else {
            postDelayed(mFinishRefresh, delayed);
        }
        return this;
    }

    /**
     * Does nothing in this stub, while the library ends the load-more after the delay.
     */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    /**
     * The library tints the header and footer with these colours; this stub colours the spinner
     * instead.
     */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        if (primaryColorId != null && primaryColorId.length > 0) {
            setProgressBackgroundColorSchemeResource(primaryColorId[0]);
            if (primaryColorId.length > 1) {
                setColorSchemeResources(primaryColorId[1]);
            }
        }
        return this;
    }
}
