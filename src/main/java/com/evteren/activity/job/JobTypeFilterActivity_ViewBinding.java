/*
 * Connects JobTypeFilterActivity's view fields to the views with matching ids under a source view,
 * and detaches them again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails with the quoted field name if the id is absent or the view has another class. unbind nulls
 * every field it set, so the activity stops referencing its views.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.jieyoulian.R;

public class JobTypeFilterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is set to null in unbind, which is what marks
   * the binding as cleared.
   */
  private JobTypeFilterActivity target;

  @UiThread
  public JobTypeFilterActivity_ViewBinding(JobTypeFilterActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobTypeFilterActivity_ViewBinding(JobTypeFilterActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.workAgeLayout = Utils.findRequiredViewAsType(source, R.id.workAgeLayout, "field 'workAgeLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.workAgeTitle = Utils.findRequiredViewAsType(source, R.id.workAgeTitle, "field 'workAgeTitle'", TextView.class);
    target.defultText = Utils.findRequiredViewAsType(source, R.id.defultText, "field 'defultText'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.addressTitle, "field 'addressTitle'", TextView.class);
    target.jobTypeLayout = Utils.findRequiredViewAsType(source, R.id.jobTypeLayout, "field 'jobTypeLayout'", LinearLayout.class);
    target.jobTypeTitle = Utils.findRequiredViewAsType(source, R.id.jobTypeTitle, "field 'jobTypeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTypeFilterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference too.
    this.target = null;

    target.backBtn = null;
    target.topTitle = null;
    target.refreshLayout = null;
    target.workAgeLayout = null;
    target.listView = null;
    target.workAgeTitle = null;
    target.defultText = null;
    target.addressLayout = null;
    target.addressTitle = null;
    target.jobTypeLayout = null;
    target.jobTypeTitle = null;
  }
}
