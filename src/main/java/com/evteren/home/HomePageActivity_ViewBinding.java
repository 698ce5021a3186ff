/*
 * Assigns each BindView field of HomePageActivity by looking up its id in a root view, the
 * window's decor view by default, and unbind sets them all back to null. findRequiredViewAsType
 * fails when a view is missing or of the wrong type, naming the field in its message.
 */
package com.evteren.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.JzjGridView;
import com.evteren.component.refeshlistview.PullToRefreshLayout;
import com.evteren.component.scrollrefresh.HeaderViewPager;
import com.evteren.jieyoulian.R;

/**
 * 首页
 */
public class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target) {
        // Uses the decor view as the root, so the activity's content layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
        this.target = target;

        target.locationBtn = Utils.findRequiredViewAsType(source, R.id.locationBtn, "field 'locationBtn'", TextView.class);
        target.messageBtn = Utils.findRequiredViewAsType(source, R.id.messageBtn, "field 'messageBtn'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.pointGroup = Utils.findRequiredViewAsType(source, R.id.point_group, "field 'pointGroup'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.homeMainLayout = Utils.findRequiredViewAsType(source, R.id.homeMainLayout, "field 'homeMainLayout'", LinearLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", JzjGridView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
        target.signBtn = Utils.findRequiredViewAsType(source, R.id.signBtn, "field 'signBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageActivity target = this.target;
        // Bindings can be cleared only once; a second call throws because target has already been
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.locationBtn = null;
        target.messageBtn = null;
        target.viewpager = null;
        target.pointGroup = null;
        target.parentLayout = null;
        target.homeMainLayout = null;
        target.scrollableLayout = null;
        target.pullToRefreshLayout = null;
        target.gridView = null;
        target.locationLayout = null;
        target.searchLayout = null;
        target.signBtn = null;
    }
}
