/*
 * Fills each view field of JobOfficeDetailActivity by looking up its id under a root view, and
 * sets them all back to null on unbind. The single-argument constructor uses the window's decor
 * view as that root, so it must run after setContentView. Injected services and other plain fields
 * are not touched here.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class JobOfficeDetailActivity_ViewBinding implements Unbinder {
  private JobOfficeDetailActivity target;

  @UiThread
  public JobOfficeDetailActivity_ViewBinding(JobOfficeDetailActivity target) {
    // The decor view contains the whole content layout, so every bound id is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobOfficeDetailActivity_ViewBinding(JobOfficeDetailActivity target, View source) {
    this.target = target;

    // The id expandableTextView is bound to the field officeDetail, so the field name and id
    // differ here; the error text names the field, not the id.
    target.officeDetail = Utils.findRequiredViewAsType(source, R.id.expandableTextView, "field 'officeDetail'", ExpandableTextView.class);
    // ShapeTextView is the expected class for both buttons; a view of another class under these
    // ids makes the lookup throw.
    target.sendInfoBtn = Utils.findRequiredViewAsType(source, R.id.sendInfoBtn, "field 'sendInfoBtn'", ShapeTextView.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.contactBtn, "field 'contactBtn'", ShapeTextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", TextView.class);
    target.officeTitle = Utils.findRequiredViewAsType(source, R.id.officeTitle, "field 'officeTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.educationBtn = Utils.findRequiredViewAsType(source, R.id.educationBtn, "field 'educationBtn'", TextView.class);
    target.welfareBtn = Utils.findRequiredViewAsType(source, R.id.welfareBtn, "field 'welfareBtn'", TextView.class);
    target.salaryTitle = Utils.findRequiredViewAsType(source, R.id.salaryTitle, "field 'salaryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobOfficeDetailActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven bound fields are nulled, so the activity must not touch its views after unbind.
    target.officeDetail = null;
    target.sendInfoBtn = null;
    target.contactBtn = null;
    target.backIcon = null;
    target.detailAddress = null;
    target.officeTitle = null;
    target.address = null;
    target.experience = null;
    target.educationBtn = null;
    target.welfareBtn = null;
    target.salaryTitle = null;
  }
}
