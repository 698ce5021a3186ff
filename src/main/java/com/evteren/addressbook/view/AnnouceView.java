package com.evteren.addressbook.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Announcement bar above a conversation: one line of announcement text and, when the announcement
 * has a link, a "查看" hint. Tapping the bar hands the link to the OnAnnounceClickListener.
 */
public class AnnouceView extends LinearLayout {

    private final TextView tvAnnounce;
    private final TextView tvMore;
    private String announceUrl;
    private OnAnnounceClickListener onAnnounceClickListener;

    public AnnouceView(Context context) {
        this(context, null);
    }

    public AnnouceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        setPadding(padding, dp(6), padding, dp(6));
        setBackgroundColor(Color.parseColor("#FFF8E1"));

        tvAnnounce = new TextView(context);
        tvAnnounce.setSingleLine(true);
        tvAnnounce.setEllipsize(TextUtils.TruncateAt.END);
        tvAnnounce.setTextColor(Color.parseColor("#8D6E00"));
        tvAnnounce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(tvAnnounce, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tvMore = new TextView(context);
        tvMore.setText("查看");
        tvMore.setTextColor(Color.parseColor("#0083FF"));
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvMore.setPadding(dp(8), 0, 0, 0);
        tvMore.setVisibility(GONE);
        addView(tvMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an announcement with a link reacts to taps.
                if (onAnnounceClickListener != null && !TextUtils.isEmpty(announceUrl)) {
                    onAnnounceClickListener.onClick(v, announceUrl);
                }
            }
        });
    }

    /**
     * Shows text; url is the link the bar opens when tapped (may be empty).
     */
    public void setAnnounce(String url, String text) {
        announceUrl = url;
        tvAnnounce.setText(text);
        tvMore.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
    }

    public void setOnAnnounceClickListener(OnAnnounceClickListener listener) {
        onAnnounceClickListener = listener;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    public interface OnAnnounceClickListener {
        /**
         * @param text the announcement's link
         */
        void onClick(View view, String text);
    }
}
