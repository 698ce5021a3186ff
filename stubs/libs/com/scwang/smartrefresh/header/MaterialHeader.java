// Stand-in for the not-served SmartRefreshLayout 1.x library: the Material spinner header, declared in XML
// inside a SmartRefreshLayout. Its colours go to the parent layout's spinner.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    private int progressBackgroundColorRes;
    private int[] colorSchemeRes;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader setProgressBackgroundColorSchemeResource(@ColorRes int colorRes) {
        progressBackgroundColorRes = colorRes;
        applyTo(getParent() instanceof SmartRefreshLayout ? (SmartRefreshLayout) getParent() : null);
        return this;
    }

    public MaterialHeader setColorSchemeResources(@ColorRes int... colorRes) {
        colorSchemeRes = colorRes;
        applyTo(getParent() instanceof SmartRefreshLayout ? (SmartRefreshLayout) getParent() : null);
        return this;
    }

    /** Hands the colours set so far to the spinner of the given layout. */
    public void applyTo(SmartRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        if (progressBackgroundColorRes != 0) {
            layout.setProgressBackgroundColorSchemeResource(progressBackgroundColorRes);
        }
        if (colorSchemeRes != null && colorSchemeRes.length > 0) {
            layout.setColorSchemeResources(colorSchemeRes);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
