/*
 * Acts as a load-more footer for SmoothRefreshLayout: it inflates a layout with a single text view
 * and swaps that text as the refresh cycle moves. The constructor captures the text the layout
 * starts with; onRefreshBegin replaces it with a loading message and onReset puts the captured
 * text back, so the footer returns to its initial prompt after each cycle. All other callbacks are
 * empty, and the height, style and type it reports are constant values.
 */
package com.evteren.component;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.jieyoulian.R;

import refreshview.RefreshFooter;
import indicator.RefreshIndicator;

public class JzjRefreshFooter extends FrameLayout implements RefreshFooter {
    private TextView pullMore;
    private CharSequence pullMoreText;
    public JzjRefreshFooter(Context context) {
        this(context, null);
    }

    public JzjRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JzjRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jzj_refresh_footer_layout, this);
        pullMore = (TextView) view.findViewById(R.id.pullMore);
        // Captured once, right after inflation and before any refresh, so onReset always restores
        // the layout's own text.
        pullMoreText = pullMore.getText();
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, RefreshIndicator indicator) {

    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {

    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, RefreshIndicator indicator) {
        // Shows the loading text while loading; onReset restores the layout's original text.
        pullMore.setText("正在加载....");
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {

    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, RefreshIndicator indicator) {

    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, RefreshIndicator indicator) {

    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        pullMore.setText(pullMoreText);
    }

    @Override
    public int getCustomHeight() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
        return 1;
    }
}
