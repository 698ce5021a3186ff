/*
 * Binds the views of ForgetPasswordActivity by looking up each id in a source view and casting it
 * to the field's type, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the source, so setContentView must have run before it is called.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source or the
    // view has another type.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.registerBtn, "field 'registerBtn'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", EditText.class);
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.editPwdAgain, "field 'editPwdAgain'", EditText.class);
    target.btnYanZhengMa = Utils.findRequiredViewAsType(source, R.id.btnYanZhengMa, "field 'btnYanZhengMa'", ShapeTextView.class);
    target.findPasswordBtn = Utils.findRequiredViewAsType(source, R.id.findPasswordBtn, "field 'findPasswordBtn'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerBtn = null;
    target.phone_number = null;
    target.editVerifyCode = null;
    target.editPwdAgain = null;
    target.btnYanZhengMa = null;
    target.findPasswordBtn = null;
  }
}
