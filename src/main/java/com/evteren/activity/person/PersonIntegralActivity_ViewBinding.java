/*
 * Fills the three @BindView fields of PersonIntegralActivity from a view tree and clears them
 * again on unbind.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class PersonIntegralActivity_ViewBinding implements Unbinder {
  private PersonIntegralActivity target;

  @UiThread
  public PersonIntegralActivity_ViewBinding(PersonIntegralActivity target) {
    // With no root given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonIntegralActivity_ViewBinding(PersonIntegralActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; a missing or wrongly typed view fails here, naming the
    // field in the message.
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonIntegralActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingLayout = null;
    target.backBtn = null;
    target.topTitle = null;
  }
}
