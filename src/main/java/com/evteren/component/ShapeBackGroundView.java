package com.evteren.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout (search bars, pay choices) whose plain colour background is drawn as a pill:
 * corners rounded by half its height. Other backgrounds are drawn as they are.
 */
public class ShapeBackGroundView extends LinearLayout {
    private GradientDrawable pill;

    public ShapeBackGroundView(Context context) {
        this(context, null);
    }

    public ShapeBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundBackground();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        roundBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundBackground();
    }

    private void roundBackground() {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            pill = new GradientDrawable();
            pill.setColor(((ColorDrawable) background).getColor());
            pill.setCornerRadius(getHeight() / 2f);
            setBackground(pill);
        } else if (background != null && background == pill) {
            pill.setCornerRadius(getHeight() / 2f);
        }
    }
}
