/*
 * Connects JobTypeHomeActivity's back button and sliding container to the views with those ids,
 * and clears both fields in unbind. A missing or wrongly typed view makes the constructor fail
 * with the quoted field name.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class JobTypeHomeActivity_ViewBinding implements Unbinder {
  private JobTypeHomeActivity target;

  @UiThread
  public JobTypeHomeActivity_ViewBinding(JobTypeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobTypeHomeActivity_ViewBinding(JobTypeHomeActivity target, View source) {
    this.target = target;

    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTypeHomeActivity target = this.target;
    // Guards against a double unbind: the target is nulled on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingLayout = null;
    target.backBtn = null;
  }
}
