/*
 * Connects BindPhoneActivity's eight view fields to their views: the constructor finds each view
 * by id under a root and assigns it, and unbind sets each field back to null so the activity no
 * longer holds them; unbind may run only once.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view covers the whole window, so this must follow setContentView, as
    // BindPhoneActivity does before it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    // bindBtn is checked against the ShapeTextView class, so a view of another class with this id
    // in the layout fails the type check.
    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bindBtn, "field 'bindBtn'", ShapeTextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'codeBtn'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    target.bindText = Utils.findRequiredViewAsType(source, R.id.bindText, "field 'bindText'", TextView.class);
    target.bindCheckBtn = Utils.findRequiredViewAsType(source, R.id.bindCheckBtn, "field 'bindCheckBtn'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.bindBtn = null;
    target.phoneEdit = null;
    target.codeBtn = null;
    target.codeEdit = null;
    target.bindText = null;
    target.bindCheckBtn = null;
  }
}
