// Stand-in for the not-served XPopup library (com.lxj.xpopup): a popup whose content is the layout the
// subclass names in getImplLayoutId(). The layout is inflated into this view on the first show(), then
// onCreate() runs once; the view is shown in a PopupWindow below the anchor view (or at the top of
// the window when there is none).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupView extends FrameLayout {

    private View atView;
    private boolean dismissOnTouchOutside = true;
    private boolean created;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Runs once, after the layout has been inflated; find the content's views here. */
    protected void onCreate() {
    }

    public void setAtView(View atView) {
        this.atView = atView;
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected boolean isDismissOnTouchOutside() {
        return dismissOnTouchOutside;
    }

    /** The view shown in the window; by default this view itself. */
    protected View createWindowContent() {
        return this;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (window != null && window.isShowing()) {
            return this;
        }
        View anchor = atView;
        if (anchor == null && getContext() instanceof Activity) {
            anchor = ((Activity) getContext()).getWindow().getDecorView();
        }
        if (anchor == null) {
            return this;
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (atView != null) {
            // Fill the space between the anchor's bottom edge and the bottom of its window.
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            int below = atView.getRootView().getHeight() - location[1] - atView.getHeight();
            if (below > 0) {
                height = below;
            }
        }
        if (window == null) {
            window = new PopupWindow(createWindowContent(), ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            window.setHeight(height);
        }
        window.setFocusable(dismissOnTouchOutside);
        window.setOutsideTouchable(dismissOnTouchOutside);
        if (atView != null) {
            window.showAsDropDown(atView);
        } else {
            window.showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
        return this;
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShow() {
        return window != null && window.isShowing();
    }
}
