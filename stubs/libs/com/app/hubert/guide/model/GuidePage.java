// Stand-in for the not-served NewbieGuide library (com.app.hubert.guide): one guide page = the views
// left uncovered (highlights), the layout laid over the dimmed screen, and how it may be closed.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable = true;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    /**
     * @param resId the page's layout
     * @param clickToDismissIds views in that layout that close the page when clicked
     */
    public GuidePage setLayoutRes(int resId, int... clickToDismissIds) {
        this.layoutResId = resId;
        this.clickToDismissIds = clickToDismissIds == null ? new int[0] : clickToDismissIds;
        return this;
    }

    /** Whether a tap anywhere on the overlay closes the page (default true). */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
