/*
 * Connects the twelve @BindView fields of MechanicalTypeFilterActivity to views in its layout and
 * clears them again. The one-argument constructor looks the views up under the window's decor
 * view, so it fits use after setContentView; the two-argument one accepts any root view. unbind
 * drops the target first and then nulls every field, so the activity must not touch these views
 * afterwards. A second unbind throws IllegalStateException.
 */
package com.evteren.activity.mechanical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.jieyoulian.R;

public class MechanicalTypeFilterActivity_ViewBinding implements Unbinder {
    private MechanicalTypeFilterActivity target;

    @UiThread
    public MechanicalTypeFilterActivity_ViewBinding(MechanicalTypeFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MechanicalTypeFilterActivity_ViewBinding(MechanicalTypeFilterActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view is not of the stated
        // class, so the layout must provide all twelve views with these types; the quoted field
        // name appears in that error message.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.rangeLayout = Utils.findRequiredViewAsType(source, R.id.rangeLayout, "field 'rangeLayout'", LinearLayout.class);
        target.sellTypeLayout = Utils.findRequiredViewAsType(source, R.id.sellTypeLayout, "field 'sellTypeLayout'", LinearLayout.class);
        target.mechanicalTypeLayout = Utils.findRequiredViewAsType(source, R.id.mechanicalTypeLayout, "field 'mechanicalTypeLayout'", LinearLayout.class);
        // refreshLayout must be a SmoothRefreshLayout, since the activity calls its paging and
        // footer methods directly.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
        target.mechanicalListView = Utils.findRequiredViewAsType(source, R.id.mechanicalListView, "field 'mechanicalListView'", ListView.class);
        target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
        target.rangeTitle = Utils.findRequiredViewAsType(source, R.id.rangeTitle, "field 'rangeTitle'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
        target.sellTypeTitle = Utils.findRequiredViewAsType(source, R.id.sellTypeTitle, "field 'sellTypeTitle'", TextView.class);
        target.mechanicalTypeTitle = Utils.findRequiredViewAsType(source, R.id.mechanicalTypeTitle, "field 'mechanicalTypeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MechanicalTypeFilterActivity target = this.target;
        // The null check on target means unbind can succeed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitle = null;
        target.backBtn = null;
        target.rangeLayout = null;
        target.sellTypeLayout = null;
        target.mechanicalTypeLayout = null;
        target.refreshLayout = null;
        target.mechanicalListView = null;
        target.defaultText = null;
        target.rangeTitle = null;
        target.topLayout = null;
        target.sellTypeTitle = null;
        target.mechanicalTypeTitle = null;
    }
}
