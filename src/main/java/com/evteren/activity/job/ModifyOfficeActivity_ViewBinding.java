/*
 * Connects ModifyOfficeActivity's thirteen form and toolbar fields to the views with matching ids
 * under a source view, and nulls all of them again in unbind. Each lookup uses
 * Utils.findRequiredViewAsType, so a missing id or a view of another class fails at once, with the
 * quoted field name in the message. The activity calls these bindings from onCreate right after
 * setContentView, so every later method can assume the fields are set.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class ModifyOfficeActivity_ViewBinding implements Unbinder {
  private ModifyOfficeActivity target;

  @UiThread
  public ModifyOfficeActivity_ViewBinding(ModifyOfficeActivity target) {
    // The decor view is the search root, so the content layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOfficeActivity_ViewBinding(ModifyOfficeActivity target, View source) {
    this.target = target;

    // Lookup order does not matter; each field is checked on its own.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.pareLayout = Utils.findRequiredViewAsType(source, R.id.pareLayout, "field 'pareLayout'", RelativeLayout.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
    target.officeName = Utils.findRequiredViewAsType(source, R.id.officeName, "field 'officeName'", EditText.class);
    target.qualificationEdit = Utils.findRequiredViewAsType(source, R.id.qualificationEdit, "field 'qualificationEdit'", EditText.class);
    target.entryTime = Utils.findRequiredViewAsType(source, R.id.entryTime, "field 'entryTime'", TextView.class);
    target.leaveTime = Utils.findRequiredViewAsType(source, R.id.leaveTime, "field 'leaveTime'", TextView.class);
    target.projectStartTime = Utils.findRequiredViewAsType(source, R.id.projectStartTime, "field 'projectStartTime'", TextView.class);
    target.projectEndTime = Utils.findRequiredViewAsType(source, R.id.projectEndTime, "field 'projectEndTime'", TextView.class);
    target.workEdit = Utils.findRequiredViewAsType(source, R.id.workEdit, "field 'workEdit'", EditText.class);
    target.projectEdit = Utils.findRequiredViewAsType(source, R.id.projectEdit, "field 'projectEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyOfficeActivity target = this.target;
    // Once unbind has run, target is null, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so the activity is no
    // longer held by it.
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.pareLayout = null;
    target.okBtn = null;
    target.companyName = null;
    target.officeName = null;
    target.qualificationEdit = null;
    target.entryTime = null;
    target.leaveTime = null;
    target.projectStartTime = null;
    target.projectEndTime = null;
    target.workEdit = null;
    target.projectEdit = null;
  }
}
