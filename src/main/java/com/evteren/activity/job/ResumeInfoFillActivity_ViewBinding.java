/*
 * Connects ResumeInfoFillActivity's four annotated fields to their layout views and clears them
 * again. The one-argument constructor searches under the window's decor view. The two-argument
 * constructor requires each id to exist with the stated type. unbind refuses to run twice and
 * nulls every bound field.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class ResumeInfoFillActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as already cleared.
   */
  private ResumeInfoFillActivity target;

  @UiThread
  public ResumeInfoFillActivity_ViewBinding(ResumeInfoFillActivity target) {
    // The decor view is used as the root so the views set by setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeInfoFillActivity_ViewBinding(ResumeInfoFillActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInfoFillActivity target = this.target;
    // A repeated unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.contentEdit = null;
    target.commitBtn = null;
  }
}
