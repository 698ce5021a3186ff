/*
 * Wires the annotated view fields of CarFilterActivity to views in its layout and clears them
 * again. The constructor finds each id in the source view, by default the window's decor view,
 * checks the view's type and assigns it to the matching field. unbind sets every field back to
 * null and can run only once per binding.
 */
package com.evteren.activity.car;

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

public class CarFilterActivity_ViewBinding implements Unbinder {
  private CarFilterActivity target;

  @UiThread
  public CarFilterActivity_ViewBinding(CarFilterActivity target) {
    // Uses the whole window content as the search root, so the layout must already be set, which
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarFilterActivity_ViewBinding(CarFilterActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view is not of the
    // requested class, and the quoted field name is used in that failure.
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
    target.rangeLayout = Utils.findRequiredViewAsType(source, R.id.rangeLayout, "field 'rangeLayout'", LinearLayout.class);
    target.sellTypeLayout = Utils.findRequiredViewAsType(source, R.id.sellTypeLayout, "field 'sellTypeLayout'", LinearLayout.class);
    target.carTypeLayout = Utils.findRequiredViewAsType(source, R.id.carTypeLayout, "field 'carTypeLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.rangeTitle = Utils.findRequiredViewAsType(source, R.id.rangeTitle, "field 'rangeTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.carListView = Utils.findRequiredViewAsType(source, R.id.carListView, "field 'carListView'", ListView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.sellTypeTitle = Utils.findRequiredViewAsType(source, R.id.sellTypeTitle, "field 'sellTypeTitle'", TextView.class);
    target.carTypeTitle = Utils.findRequiredViewAsType(source, R.id.carTypeTitle, "field 'carTypeTitle'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFilterActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.defaultText = null;
    target.rangeLayout = null;
    target.sellTypeLayout = null;
    target.carTypeLayout = null;
    target.backBtn = null;
    target.rangeTitle = null;
    target.refreshLayout = null;
    target.carListView = null;
    target.topLayout = null;
    target.sellTypeTitle = null;
    target.carTypeTitle = null;
    target.topTitle = null;
  }
}
