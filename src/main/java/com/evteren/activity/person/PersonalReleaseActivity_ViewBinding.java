/*
 * ButterKnife binder that fills PersonalReleaseActivity's topTitle, backBtn and mainLayout from a
 * root view and clears them on unbind.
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

public class PersonalReleaseActivity_ViewBinding implements Unbinder {
  private PersonalReleaseActivity target;

  @UiThread
  public PersonalReleaseActivity_ViewBinding(PersonalReleaseActivity target) {
    // With no source given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalReleaseActivity_ViewBinding(PersonalReleaseActivity target, View source) {
    this.target = target;

    // Each view is required: if an id is missing, the lookup fails at bind time instead of later.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalReleaseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.backBtn = null;
    target.mainLayout = null;
  }
}
