/*
 * Fills each view field of JobManagementActivity by looking up its id under a root view, and sets
 * them all back to null on unbind. The single-argument constructor uses the window's decor view as
 * the root, so it must run after setContentView. The plain String date fields are not views and
 * are not touched here.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class JobManagementActivity_ViewBinding implements Unbinder {
  private JobManagementActivity target;

  @UiThread
  public JobManagementActivity_ViewBinding(JobManagementActivity target) {
    // The decor view holds the whole content layout, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobManagementActivity_ViewBinding(JobManagementActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class, so the layout must contain all eleven ids.
    target.entryTime = Utils.findRequiredViewAsType(source, R.id.entryTime, "field 'entryTime'", TextView.class);
    target.leaveTime = Utils.findRequiredViewAsType(source, R.id.leaveTime, "field 'leaveTime'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.projectStartTime = Utils.findRequiredViewAsType(source, R.id.projectStartTime, "field 'projectStartTime'", TextView.class);
    target.projectEndTime = Utils.findRequiredViewAsType(source, R.id.projectEndTime, "field 'projectEndTime'", TextView.class);
    target.projectEdit = Utils.findRequiredViewAsType(source, R.id.projectEdit, "field 'projectEdit'", EditText.class);
    target.workEdit = Utils.findRequiredViewAsType(source, R.id.workEdit, "field 'workEdit'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
    target.officeName = Utils.findRequiredViewAsType(source, R.id.officeName, "field 'officeName'", EditText.class);
    target.qualificationEdit = Utils.findRequiredViewAsType(source, R.id.qualificationEdit, "field 'qualificationEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobManagementActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail fast instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields on the activity would hit null, so unbind must come
    // after the activity stops using its views.
    target.entryTime = null;
    target.leaveTime = null;
    target.okBtn = null;
    target.topTitle = null;
    target.projectStartTime = null;
    target.projectEndTime = null;
    target.projectEdit = null;
    target.workEdit = null;
    target.companyName = null;
    target.officeName = null;
    target.qualificationEdit = null;
  }
}
