/*
 * Connects the twenty views that MyResumeActivity uses to its annotated fields and clears them on
 * unbind. The two-argument constructor looks up each view by id under a root and casts it to the
 * field's type; the one-argument form uses the activity's decor view as that root. unbind() nulls
 * the stored target first, then every field it set, and a second call throws.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.JzjListView;
import com.evteren.jieyoulian.R;
import com.evteren.util.CutCircleImgUtils;

public class MyResumeActivity_ViewBinding implements Unbinder {
  private MyResumeActivity target;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // The decor view contains the layout only after setContentView, so this form needs that call
    // to have happened first; MyResumeActivity.onCreate calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    this.target = target;

    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    // The field name differs from the view id here: the personalIcon view lands in
    // cutCircleImgUtils, and the error message names the field, not the id.
    target.cutCircleImgUtils = Utils.findRequiredViewAsType(source, R.id.personalIcon, "field 'cutCircleImgUtils'", CutCircleImgUtils.class);
    target.ageBtn = Utils.findRequiredViewAsType(source, R.id.ageBtn, "field 'ageBtn'", TextView.class);
    target.educationBtn = Utils.findRequiredViewAsType(source, R.id.educationBtn, "field 'educationBtn'", TextView.class);
    target.sexBtn = Utils.findRequiredViewAsType(source, R.id.sexBtn, "field 'sexBtn'", TextView.class);
    target.officeBtn = Utils.findRequiredViewAsType(source, R.id.officeBtn, "field 'officeBtn'", TextView.class);
    target.moneyBtn = Utils.findRequiredViewAsType(source, R.id.moneyBtn, "field 'moneyBtn'", TextView.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.addressBtn, "field 'addressBtn'", TextView.class);
    target.selfEvaluationBtn = Utils.findRequiredViewAsType(source, R.id.selfEvaluationBtn, "field 'selfEvaluationBtn'", TextView.class);
    // The same holds for the list: id listView binds to jzjListView, and the view must be an
    // instance of JzjListView or the lookup throws IllegalStateException.
    target.jzjListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'jzjListView'", JzjListView.class);
    // This id is resolved from the material library's R class instead of the app's, so the
    // layout's scroll view must carry that id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.descriptionBtn = Utils.findRequiredViewAsType(source, R.id.descriptionBtn, "field 'descriptionBtn'", TextView.class);
    target.ddd = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'ddd'", TextView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.nameTitle, "field 'nameTitle'", TextView.class);
    target.addWorkBtn = Utils.findRequiredViewAsType(source, R.id.addWorkBtn, "field 'addWorkBtn'", TextView.class);
    target.officeModifyBtn = Utils.findRequiredViewAsType(source, R.id.officeModifyBtn, "field 'officeModifyBtn'", TextView.class);
    target.nameModifyLayout = Utils.findRequiredViewAsType(source, R.id.nameModifyLayout, "field 'nameModifyLayout'", LinearLayout.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phoneBtn, "field 'phoneBtn'", TextView.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.workTitle, "field 'workTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    // A null target means unbind() already ran; clearing this.target before the fields makes a
    // repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workTime = null;
    target.backIcon = null;
    target.cutCircleImgUtils = null;
    target.ageBtn = null;
    target.educationBtn = null;
    target.sexBtn = null;
    target.officeBtn = null;
    target.moneyBtn = null;
    target.addressBtn = null;
    target.selfEvaluationBtn = null;
    target.jzjListView = null;
    target.scrollView = null;
    target.descriptionBtn = null;
    target.ddd = null;
    target.nameTitle = null;
    target.addWorkBtn = null;
    target.officeModifyBtn = null;
    target.nameModifyLayout = null;
    target.phoneBtn = null;
    target.workTitle = null;
  }
}
