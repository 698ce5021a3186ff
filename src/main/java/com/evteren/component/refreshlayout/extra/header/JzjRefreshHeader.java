/*
 * Drives a pull-down refresh header, whose hint text, arrow, animated image and timestamp follow
 * the refresh layout's callbacks. The constructor inflates the layout and caches four child views,
 * then resetView sets the pull hint and stamps the current time. Prepare and complete stop the
 * frame animation on the image's background and hide the image, while begin shows it and starts
 * the animation. Position changes swap the hint only when a touch drag crosses the refresh offset
 * with status 2. Each of these callbacks casts the image's background to AnimationDrawable, so
 * that background must be one.
 */
package com.evteren.component.refreshlayout.extra.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.jieyoulian.R;

import refreshview.RefreshHeader;
import indicator.PositionIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * customer refresh header for custom usage.
 */
public class JzjRefreshHeader extends FrameLayout implements RefreshHeader {

    private ImageView mArrowImageView;
    private TextView mHintTextView;
    private TextView mHeaderTimeView;
    private ImageView mImageView;

    public JzjRefreshHeader(Context context) {
        this(context, null);
    }

    public JzjRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JzjRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout straight into this FrameLayout and
        // returns this, so the lookups below search the header's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.listview_header, this);
        mArrowImageView = (ImageView) view.findViewById(R.id.xlistview_header_arrow);
        mHintTextView = (TextView) view.findViewById(R.id.xlistview_header_hint_textview);
        mImageView = (ImageView) view.findViewById(R.id.xlistview_header_img);
        mHeaderTimeView = (TextView) view.findViewById(R.id.xlistview_header_time);
        // All four views must be found before this call, since resetView uses the hint, arrow and
        // time views, and a missing id would give null here.
        resetView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The handler can be null here, hence the guard. Only callbacks and messages tokened
        // with this header are removed, since the handler is shared by the window.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(this);
        }
    }

    private void resetView() {
        mHintTextView.setText(R.string.pull_to_refresh);
        mArrowImageView.setVisibility(VISIBLE);
        Date date = new Date(System.currentTimeMillis());
        String time = dateToStrLong(date);
        setRefreshTime(time);
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        resetView();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        mHintTextView.setText(R.string.pull_to_refresh);
        mArrowImageView.setVisibility(VISIBLE);
        // If the background is not an AnimationDrawable this cast throws, and a null background
        // makes stop throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getBackground();
        animationDrawable.stop();
        mImageView.setVisibility(View.INVISIBLE);
        // header refresh prepare
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, PositionIndicator indicator) {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.refreshing);
        // Clears any view animation still attached to the arrow before it is hidden for the
        // refreshing state.
        mArrowImageView.clearAnimation();
        mArrowImageView.setVisibility(View.INVISIBLE);
        mImageView.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getBackground();
        animationDrawable.start();
        // header refresh begin
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean refreshSucceed) {
        mHintTextView.setVisibility(VISIBLE);
        mArrowImageView.setVisibility(VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getBackground();
        animationDrawable.stop();
        mImageView.setVisibility(View.INVISIBLE);
        // Completion restamps the time view, so it shows when the latest refresh finished rather
        // than when the header was built.
        Date date = new Date(System.currentTimeMillis());
        String time = dateToStrLong(date);
        setRefreshTime(time);
        // header refresh completed
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, PositionIndicator indicator) {
        // header refresh position changed
        final int mOffsetToKeepHeaderWhileLoading = indicator.getOffsetToRefresh();
        // The offset is read fresh from the indicator on every call rather than cached, so changes
        // to it take effect at once.
        final int lastPos = indicator.getLastPos();
        final int currentPos = indicator.getCurrentPos();

        // Update the hint text when crossing the refresh offset while being dragged
        if (lastPos < mOffsetToKeepHeaderWhileLoading && currentPos >= mOffsetToKeepHeaderWhileLoading) {
            // Without a touch in progress and status 2, a crossing leaves the hint as it was.
            if (indicator.isUnderTouch() && status == 2) {
                crossRotateLineFromBottomUnderTouch(frame);
            }
        } else if (lastPos > mOffsetToKeepHeaderWhileLoading && currentPos <= mOffsetToKeepHeaderWhileLoading) {
            if (indicator.isUnderTouch() && status == 2) {
                crossRotateLineFromTopUnderTouch(frame);
            }
        }
    }
    @Override
    public void onFingerUp(SmoothRefreshLayout frame, PositionIndicator indicator) {
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout smoothRefreshLayout, byte b, PositionIndicator positionIndicator) {

    }

    @Override
    public int getCustomHeight() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        // The header is itself the view handed to the layout, so no separate wrapper view exists.
        return this;
    }

    /**
     * Called when the header is dragged back above the refresh offset.
     *
     * @param frame refresh layout
     */
    private void crossRotateLineFromTopUnderTouch(SmoothRefreshLayout frame) {
        // When pull-to-refresh is enabled, crossing back leaves the text untouched, and it already
        // reads as the pull prompt.
        if (!frame.isEnabledPullToRefresh()) {
            mHintTextView.setVisibility(VISIBLE);
            mHintTextView.setText(R.string.pull_to_refresh);
        }
    }

    /**
     * Called when the header is dragged past the refresh offset.
     *
     * @param frame refresh layout
     */
    private void crossRotateLineFromBottomUnderTouch(SmoothRefreshLayout frame) {
        mHintTextView.setVisibility(VISIBLE);
        // With pull-to-refresh disabled, passing the offset prompts release. Otherwise the pull
        // prompt stays.
        if (frame.isEnabledPullToRefresh()) {
            mHintTextView.setText(R.string.pull_to_refresh);
        } else {
            mHintTextView.setText(R.string.release_to_refresh);
        }
    }

    /**
     * 显示刷新时间
     */
    public void setRefreshTime(String lastRefreshTime) {
        mHeaderTimeView.setText(lastRefreshTime);
    }

    public String dateToStrLong(java.util.Date dateDate) {
        // A new formatter is made on every call, with the default locale and time zone. HH is a
        // zero-padded 24-hour clock, so 9:05:07 in the evening shows as 21:05:07.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = simpleDateFormat.format(dateDate);
        return dateString;
    }
}
