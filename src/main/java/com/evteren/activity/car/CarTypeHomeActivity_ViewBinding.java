/*
 * Binds the list view, search layout and back button of a CarTypeHomeActivity from a root view and
 * clears them again in unbind; a second unbind throws because the target has already been set to
 * null.
 */
package com.evteren.activity.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.ShapeBackGroundView;
import com.evteren.jieyoulian.R;

public class CarTypeHomeActivity_ViewBinding implements Unbinder {
  private CarTypeHomeActivity target;

  @UiThread
  public CarTypeHomeActivity_ViewBinding(CarTypeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeHomeActivity_ViewBinding(CarTypeHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // of the named type, naming the field in the message.
    target.carListView = Utils.findRequiredViewAsType(source, R.id.carListView, "field 'carListView'", ListView.class);
    target.carSearchLayout = Utils.findRequiredViewAsType(source, R.id.carSearchLayout, "field 'carSearchLayout'", ShapeBackGroundView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carListView = null;
    target.carSearchLayout = null;
    target.backBtn = null;
  }
}
