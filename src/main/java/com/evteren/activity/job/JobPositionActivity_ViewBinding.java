/*
 * Binds JobPositionActivity's five view fields to views in its layout by id, and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each lookup requires a view with that id and type to exist. unbind
 * nulls the fields and may be called only once.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.JzjGridView;
import com.evteren.jieyoulian.R;

public class JobPositionActivity_ViewBinding implements Unbinder {
  private JobPositionActivity target;

  @UiThread
  public JobPositionActivity_ViewBinding(JobPositionActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPositionActivity_ViewBinding(JobPositionActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftList = Utils.findRequiredViewAsType(source, R.id.leftList, "field 'leftList'", ListView.class);
    target.rightGridView = Utils.findRequiredViewAsType(source, R.id.rightGridView, "field 'rightGridView'", JzjGridView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobPositionActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.leftList = null;
    target.rightGridView = null;
    target.okBtn = null;
  }
}
