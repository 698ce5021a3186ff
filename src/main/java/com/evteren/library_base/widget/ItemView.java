/*
 * Builds a fixed horizontal row in code: an icon, a title that takes the spare width, a badge and
 * an arrow, in that order. It then applies the XML attributes to those views. The badge starts
 * hidden, and only setUnReadNum shows it; dp converts the hard-coded sizes to pixels for the
 * current display.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteren.library_base.R;

/**
 * Settings / "mine" menu row: left icon, title, unread badge (hidden at 0) and a right arrow.
 * Attributes: itemLeftIcon (drawable), itemTitle (string), itemTitleColor, itemShowArrow
 * (boolean, default true).
 */
public class ItemView extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvUnRead;
    private final ImageView ivArrow;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Default padding is applied only when neither side padding is set, so padding given in
        // XML is kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), dp(12), dp(15), dp(12));
        }
        setClickable(true);

        ivIcon = new ImageView(context);
        LayoutParams iconLp = new LayoutParams(dp(22), dp(22));
        iconLp.rightMargin = dp(10);
        addView(ivIcon, iconLp);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setSingleLine();
        // Width 0 with weight 1 lets the title fill whatever space the other views leave, which
        // pushes the badge and arrow to the right edge.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvUnRead = new TextView(context);
        tvUnRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvUnRead.setTextColor(Color.WHITE);
        tvUnRead.setGravity(Gravity.CENTER);
        tvUnRead.setMinWidth(dp(18));
        tvUnRead.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F44336"));
        // A 9dp radius on an 18dp-tall badge rounds both ends fully, giving a circle for one digit
        // and a pill for "99+".
        badge.setCornerRadius(dp(9));
        tvUnRead.setBackground(badge);
        tvUnRead.setVisibility(GONE);
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(18));
        badgeLp.rightMargin = dp(6);
        addView(tvUnRead, badgeLp);

        ivArrow = new ImageView(context);
        ivArrow.setImageResource(R.drawable.lb_ic_arrow_right);
        addView(ivArrow, new LayoutParams(dp(16), dp(16)));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
            Drawable icon = a.getDrawable(R.styleable.ItemView_itemLeftIcon);
            if (icon != null) {
                ivIcon.setImageDrawable(icon);
            } else {
                // Without itemLeftIcon the icon is GONE, so its 22dp size and 10dp margin take no
                // room.
                ivIcon.setVisibility(GONE);
            }
            tvTitle.setText(a.getString(R.styleable.ItemView_itemTitle));
            // The fallback is the title's current colour, the #333333 set above.
            tvTitle.setTextColor(a.getColor(R.styleable.ItemView_itemTitleColor, tvTitle.getCurrentTextColor()));
            ivArrow.setVisibility(a.getBoolean(R.styleable.ItemView_itemShowArrow, true) ? VISIBLE : GONE);
            a.recycle();
        } else {
            // Created from code, the row has no icon, an empty title and a visible arrow.
            ivIcon.setVisibility(GONE);
        }
    }

    private int dp(float value) {
        // The cast truncates toward zero; for example, 15dp at density 2.625 is 39.375 and becomes
        // 39 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the count in the red badge; 0 or less hides it, above 99 shows "99+".
     */
    public void setUnReadNum(int num) {
        if (num <= 0) {
            tvUnRead.setVisibility(View.GONE);
        } else {
            tvUnRead.setText(num > 99 ? "99+" : String.valueOf(num));
            tvUnRead.setVisibility(View.VISIBLE);
        }
    }
}
