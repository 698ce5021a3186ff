/*
 * Connects ResumeDetailActivity's annotated view fields to the views in its layout and later
 * clears them. The one-argument constructor uses the activity window's decor view as the search
 * root and defers to the two-argument constructor. That constructor looks up each id under the
 * root with findRequiredViewAsType, which fails with the quoted field description when a view is
 * missing or has the wrong type. unbind clears the stored target first, so a second call throws
 * IllegalStateException, and then nulls every bound field.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.JzjListView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class ResumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound; it becomes null after unbind, and that null is how
   * a repeated unbind is detected.
   */
  private ResumeDetailActivity target;

  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    // The decor view is the root of the whole window, so any id from the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target, View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.nameTitle, "field 'nameTitle'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.ageBtn = Utils.findRequiredViewAsType(source, R.id.ageBtn, "field 'ageBtn'", TextView.class);
    target.educationBtn = Utils.findRequiredViewAsType(source, R.id.educationBtn, "field 'educationBtn'", TextView.class);
    target.sexBtn = Utils.findRequiredViewAsType(source, R.id.sexBtn, "field 'sexBtn'", TextView.class);
    target.officeBtn = Utils.findRequiredViewAsType(source, R.id.officeBtn, "field 'officeBtn'", TextView.class);
    target.salaryBtn = Utils.findRequiredViewAsType(source, R.id.salaryBtn, "field 'salaryBtn'", TextView.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.addressBtn, "field 'addressBtn'", TextView.class);
    target.selfBtn = Utils.findRequiredViewAsType(source, R.id.selfBtn, "field 'selfBtn'", TextView.class);
    target.scrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewLayout, "field 'scrollViewLayout'", ScrollView.class);
    target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.descriptionTitle, "field 'descriptionTitle'", TextView.class);
    target.descriptionBtn = Utils.findRequiredViewAsType(source, R.id.descriptionBtn, "field 'descriptionBtn'", TextView.class);
    // The field name differs from the layout id: jzjListView is bound to R.id.listView.
    target.jzjListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'jzjListView'", JzjListView.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.workTitle, "field 'workTitle'", TextView.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.contactBtn, "field 'contactBtn'", ShapeTextView.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phoneBtn, "field 'phoneBtn'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.backIcon = null;
    target.nameTitle = null;
    target.workTime = null;
    target.ageBtn = null;
    target.educationBtn = null;
    target.sexBtn = null;
    target.officeBtn = null;
    target.salaryBtn = null;
    target.addressBtn = null;
    target.selfBtn = null;
    target.scrollViewLayout = null;
    target.descriptionTitle = null;
    target.descriptionBtn = null;
    target.jzjListView = null;
    target.workTitle = null;
    target.contactBtn = null;
    target.phoneBtn = null;
  }
}
