/*
 * Connects the activity's annotated view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id under that root with findRequiredViewAsType, which checks that the
 * view is present and has the expected class, and names the field in its error message. unbind
 * works once: it clears the stored target before nulling every bound field.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class ModifyPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; it is null after unbind, which is how a second unbind is
   * detected and rejected.
   */
  private ModifyPersonInfoActivity target;

  @UiThread
  public ModifyPersonInfoActivity_ViewBinding(ModifyPersonInfoActivity target) {
    // Uses the decor view as root, so lookups cover the whole content view and must run after
    // setContentView, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPersonInfoActivity_ViewBinding(ModifyPersonInfoActivity target, View source) {
    this.target = target;

    // Binding fails at once if a required view is absent or of another class, not later when the
    // field is used.
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modifyBtn, "field 'modifyBtn'", ShapeTextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", ShapeTextView.class);
    target.evaluationText = Utils.findRequiredViewAsType(source, R.id.evaluationText, "field 'evaluationText'", TextView.class);
    target.nameBtn = Utils.findRequiredViewAsType(source, R.id.nameBtn, "field 'nameBtn'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.ageEdit = Utils.findRequiredViewAsType(source, R.id.ageEdit, "field 'ageEdit'", EditText.class);
    target.workTimeBtn = Utils.findRequiredViewAsType(source, R.id.workTimeBtn, "field 'workTimeBtn'", TextView.class);
    target.manCheckBox = Utils.findRequiredViewAsType(source, R.id.manCheckBox, "field 'manCheckBox'", TextView.class);
    target.womenCheckBox = Utils.findRequiredViewAsType(source, R.id.womenCheckBox, "field 'womenCheckBox'", TextView.class);
    target.evaluationBtn = Utils.findRequiredViewAsType(source, R.id.evaluationBtn, "field 'evaluationBtn'", ImageView.class);
    target.educationBtn = Utils.findRequiredViewAsType(source, R.id.educationBtn, "field 'educationBtn'", TextView.class);
    target.pareLayout = Utils.findRequiredViewAsType(source, R.id.pareLayout, "field 'pareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPersonInfoActivity target = this.target;
    // A second call finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.modifyBtn = null;
    target.backIcon = null;
    target.cancelBtn = null;
    target.evaluationText = null;
    target.nameBtn = null;
    target.phoneEdit = null;
    target.ageEdit = null;
    target.workTimeBtn = null;
    target.manCheckBox = null;
    target.womenCheckBox = null;
    target.evaluationBtn = null;
    target.educationBtn = null;
    target.pareLayout = null;
  }
}
