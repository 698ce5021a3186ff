/*
 * Wires up the twenty views of CompanyChangeActivity's form and clears them again. The constructor
 * finds each view by id under the given root, checks its class and stores it in the matching
 * activity field. unbind drops the stored target, sets every one of those fields back to null and
 * refuses to run a second time.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;
import com.evteren.util.CutCircleImgUtils;

public class CompanyChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell a first call from a repeated
   * one.
   */
  private CompanyChangeActivity target;

  @UiThread
  public CompanyChangeActivity_ViewBinding(CompanyChangeActivity target) {
    // Searches the whole window, so the activity must have set its layout first; otherwise a
    // required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyChangeActivity_ViewBinding(CompanyChangeActivity target, View source) {
    // Stored first so that unbind can reach the same activity whose fields are filled below.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    // companyLogo must be an instance of CutCircleImgUtils, and any other view under the
    // companyLogo id fails the class check.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", CutCircleImgUtils.class);
    target.companyIcon = Utils.findRequiredViewAsType(source, R.id.companyIcon, "field 'companyIcon'", ImageView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.addIcon, "field 'addIcon'", ImageView.class);
    // Each of the EditText fields that follow must exist in the layout, or construction stops at
    // that lookup with an error naming the field.
    target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.companyNameEdit, "field 'companyNameEdit'", EditText.class);
    target.registerNumberEdit = Utils.findRequiredViewAsType(source, R.id.registerNumberEdit, "field 'registerNumberEdit'", EditText.class);
    target.legalPersonNameEdit = Utils.findRequiredViewAsType(source, R.id.legalPersonNameEdit, "field 'legalPersonNameEdit'", EditText.class);
    target.legalPersonCardEdit = Utils.findRequiredViewAsType(source, R.id.legalPersonCardEdit, "field 'legalPersonCardEdit'", EditText.class);
    target.principalNameEdit = Utils.findRequiredViewAsType(source, R.id.principalNameEdit, "field 'principalNameEdit'", EditText.class);
    target.principalPhoneEdit = Utils.findRequiredViewAsType(source, R.id.principalPhoneEdit, "field 'principalPhoneEdit'", EditText.class);
    target.registerMoneyEdit = Utils.findRequiredViewAsType(source, R.id.registerMoneyEdit, "field 'registerMoneyEdit'", EditText.class);
    target.companyDetailAddress = Utils.findRequiredViewAsType(source, R.id.companyDetailAddress, "field 'companyDetailAddress'", EditText.class);
    target.registerTimeBtn = Utils.findRequiredViewAsType(source, R.id.registerTimeBtn, "field 'registerTimeBtn'", TextView.class);
    target.companyAddressBtn = Utils.findRequiredViewAsType(source, R.id.companyAddressBtn, "field 'companyAddressBtn'", TextView.class);
    target.introductionBtn = Utils.findRequiredViewAsType(source, R.id.introductionBtn, "field 'introductionBtn'", TextView.class);
    target.companyOkBtn = Utils.findRequiredViewAsType(source, R.id.companyOkBtn, "field 'companyOkBtn'", ShapeTextView.class);
    // expandTextView is checked against ExpandableTextView from com.evteren.library_base.widget
    // rather than against a platform class.
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expandTextView, "field 'expandTextView'", ExpandableTextView.class);
    target.companyPersonCountBtn = Utils.findRequiredViewAsType(source, R.id.companyPersonCountBtn, "field 'companyPersonCountBtn'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is set to null.
    CompanyChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released along with the activity, and any later use of
    // them fails at once with a null reference.
    target.backBtn = null;
    target.topTitle = null;
    target.companyLogo = null;
    target.companyIcon = null;
    target.addIcon = null;
    target.companyNameEdit = null;
    target.registerNumberEdit = null;
    target.legalPersonNameEdit = null;
    target.legalPersonCardEdit = null;
    target.principalNameEdit = null;
    target.principalPhoneEdit = null;
    target.registerMoneyEdit = null;
    target.companyDetailAddress = null;
    target.registerTimeBtn = null;
    target.companyAddressBtn = null;
    target.introductionBtn = null;
    target.companyOkBtn = null;
    target.expandTextView = null;
    target.companyPersonCountBtn = null;
    target.parentLayout = null;
  }
}
