/*
 * Finds the five views of PhoneLoginActivity by id and stores them in its fields. unbind sets
 * those fields back to null and may run only once.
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

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ShapeTextView.class);
    // Each required lookup throws if the id is absent or the view is not of the given class.
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", EditText.class);
    target.btnYanZhengMa = Utils.findRequiredViewAsType(source, R.id.btnYanZhengMa, "field 'btnYanZhengMa'", TextView.class);
    target.backLogin = Utils.findRequiredViewAsType(source, R.id.backLogin, "field 'backLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the null check and throws.
    this.target = null;

    target.loginBtn = null;
    target.phone_number = null;
    target.editVerifyCode = null;
    target.btnYanZhengMa = null;
    target.backLogin = null;
  }
}
