/*
 * Binds the back button, body and title views of ProtocolActivity to its fields and nulls them on
 * unbind, which may be called once only.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Uses the decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // This lookup uses the material library's content id, matching the field's binding in
    // ProtocolActivity.
    target.content = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.content, "field 'content'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // A repeated unbind throws here, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.content = null;
    target.topTitle = null;
  }
}
