/*
 * Binds the list view, search layout and back button of MechanicalHomeActivity, searching from the
 * window's decor view by default. unbind clears the target and all three fields, and it throws if
 * called again.
 */
package com.evteren.activity.mechanical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.ShapeBackGroundView;
import com.evteren.jieyoulian.R;

public class MechanicalHomeActivity_ViewBinding implements Unbinder {
  private MechanicalHomeActivity target;

  @UiThread
  public MechanicalHomeActivity_ViewBinding(MechanicalHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicalHomeActivity_ViewBinding(MechanicalHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing or the
    // view has a different type.
    target.mechanicalListView = Utils.findRequiredViewAsType(source, R.id.mechanicalListView, "field 'mechanicalListView'", ListView.class);
    target.mechanicalSearchLayout = Utils.findRequiredViewAsType(source, R.id.mechanicalSearchLayout, "field 'mechanicalSearchLayout'", ShapeBackGroundView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicalHomeActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.mechanicalListView = null;
    target.mechanicalSearchLayout = null;
    target.backBtn = null;
  }
}
