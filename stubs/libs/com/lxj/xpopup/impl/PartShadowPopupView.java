// Stand-in for the not-served XPopup library (com.lxj.xpopup): a popup that drops down below its
// anchor view; the rest of the space below is shaded, and a tap on the shade closes it when
// dismissOnTouchOutside is on.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    private static final int SHADOW = 0x80000000;

    private FrameLayout shade;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createWindowContent() {
        if (shade == null) {
            shade = new FrameLayout(getContext());
            shade.setBackgroundColor(SHADOW);
            shade.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismissOnTouchOutside()) {
                        dismiss();
                    }
                }
            });
            // The content takes the clicks that land on it, so only the shade below closes the popup.
            setClickable(true);
            shade.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return shade;
    }
}
