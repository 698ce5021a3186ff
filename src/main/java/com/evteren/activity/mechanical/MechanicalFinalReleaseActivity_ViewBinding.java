/*
 * Connects the activity's view fields to the views in its layout. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root. Each
 * lookup finds the view by id and checks its type, and the quoted field name identifies the
 * failing field when a view is missing or of the wrong type. unbind nulls those same fields once
 * and detaches the activity.
 */
package com.evteren.activity.mechanical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class MechanicalFinalReleaseActivity_ViewBinding implements Unbinder {
  private MechanicalFinalReleaseActivity target;

  @UiThread
  public MechanicalFinalReleaseActivity_ViewBinding(MechanicalFinalReleaseActivity target) {
    // Uses the activity's whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicalFinalReleaseActivity_ViewBinding(MechanicalFinalReleaseActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view's class does not match.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.mechanicalDefalutLayout = Utils.findRequiredViewAsType(source, R.id.mechanical_release_pic_bg, "field 'mechanicalDefalutLayout'", LinearLayout.class);
    target.mechanicalRecyclerView = Utils.findRequiredViewAsType(source, R.id.mechanicalRecyclerView, "field 'mechanicalRecyclerView'", RecyclerView.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
    target.mechanicalPassBtn = Utils.findRequiredViewAsType(source, R.id.mechanicalPassBtn, "field 'mechanicalPassBtn'", ImageView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.rangeTitleBtn = Utils.findRequiredViewAsType(source, R.id.rangeTitleBtn, "field 'rangeTitleBtn'", TextView.class);
    target.rangeLayout = Utils.findRequiredViewAsType(source, R.id.rangeLayout, "field 'rangeLayout'", RelativeLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", ShapeTextView.class);
    target.rangeTitle = Utils.findRequiredViewAsType(source, R.id.rangeTitle, "field 'rangeTitle'", TextView.class);
    target.addressDetailEdit = Utils.findRequiredViewAsType(source, R.id.addressDetailEdit, "field 'addressDetailEdit'", EditText.class);
    target.pp = Utils.findRequiredViewAsType(source, R.id.pp, "field 'pp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicalFinalReleaseActivity target = this.target;
    // target is set to null right after this check, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 14 fields the constructor set, so the activity holds no views after
    // unbinding.
    target.topTitle = null;
    target.backBtn = null;
    target.mechanicalDefalutLayout = null;
    target.mechanicalRecyclerView = null;
    target.priceEdit = null;
    target.mechanicalPassBtn = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.rangeTitleBtn = null;
    target.rangeLayout = null;
    target.commitBtn = null;
    target.rangeTitle = null;
    target.addressDetailEdit = null;
    target.pp = null;
  }
}
