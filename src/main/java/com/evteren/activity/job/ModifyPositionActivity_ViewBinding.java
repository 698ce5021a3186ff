/*
 * Binds the views of ModifyPositionActivity's layout into the activity's fields and clears them
 * again. The two-argument constructor looks up eleven views under a root view and assigns each one
 * to the matching field of the activity. unbind() detaches the target and nulls the same fields,
 * and it can succeed only once per binding.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class ModifyPositionActivity_ViewBinding implements Unbinder {
  private ModifyPositionActivity target;

  @UiThread
  public ModifyPositionActivity_ViewBinding(ModifyPositionActivity target) {
    // With no root given, the window's decor view is used, so the content view must already be set
    // before this constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPositionActivity_ViewBinding(ModifyPositionActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the given class; the quoted field name appears in that message.
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.positionLayout, "field 'positionLayout'", RelativeLayout.class);
    target.salaryLayout = Utils.findRequiredViewAsType(source, R.id.salaryLayout, "field 'salaryLayout'", RelativeLayout.class);
    target.lowMoney = Utils.findRequiredViewAsType(source, R.id.lowMoney, "field 'lowMoney'", EditText.class);
    target.bigMoney = Utils.findRequiredViewAsType(source, R.id.bigMoney, "field 'bigMoney'", EditText.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.addressBtn, "field 'addressBtn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.jobPositionBtn = Utils.findRequiredViewAsType(source, R.id.jobPositionBtn, "field 'jobPositionBtn'", TextView.class);
    target.pareLayout = Utils.findRequiredViewAsType(source, R.id.pareLayout, "field 'pareLayout'", LinearLayout.class);
    target.salaryBtn = Utils.findRequiredViewAsType(source, R.id.salaryBtn, "field 'salaryBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPositionActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a second unbind() call finds
    // null here and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionLayout = null;
    target.salaryLayout = null;
    target.lowMoney = null;
    target.bigMoney = null;
    target.addressBtn = null;
    target.backBtn = null;
    target.okBtn = null;
    target.topTitle = null;
    target.jobPositionBtn = null;
    target.pareLayout = null;
    target.salaryBtn = null;
  }
}
