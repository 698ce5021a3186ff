/*
 * Connects WorkerTypeActivity's three view fields to the views with matching ids and clears them
 * again on unbind. findRequiredViewAsType fails if an id is missing from the layout or the view
 * has another type.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class WorkerTypeActivity_ViewBinding implements Unbinder {
  private WorkerTypeActivity target;

  @UiThread
  public WorkerTypeActivity_ViewBinding(WorkerTypeActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerTypeActivity_ViewBinding(WorkerTypeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.workerGridView = Utils.findRequiredViewAsType(source, R.id.workerGridView, "field 'workerGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerTypeActivity target = this.target;
    // Only one unbind is allowed: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.workerGridView = null;
  }
}
