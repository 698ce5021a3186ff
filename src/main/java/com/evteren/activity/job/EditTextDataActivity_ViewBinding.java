/*
 * Fills each view field of EditTextDataActivity by looking up its id under a root view, and sets
 * them all back to null on unbind. The single-argument constructor uses the window's decor view as
 * that root, so setContentView must already have run.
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

import com.evteren.jieyoulian.R;

public class EditTextDataActivity_ViewBinding implements Unbinder {
  private EditTextDataActivity target;

  @UiThread
  public EditTextDataActivity_ViewBinding(EditTextDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextDataActivity_ViewBinding(EditTextDataActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the given class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.titleBtn, "field 'titleBtn'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.okBtn = null;
    target.topTitle = null;
    target.titleBtn = null;
    target.contentEdit = null;
  }
}
