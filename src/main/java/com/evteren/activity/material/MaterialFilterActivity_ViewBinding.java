/*
 * Binds the activity's views to its fields, in the form ButterKnife generates. The constructor
 * looks up each view by id under the given root, the window's decor view by default, checks its
 * type and assigns it to the matching activity field. unbind clears those fields and forgets the
 * activity, so it can run once per binding. The field names and ids here must match the annotated
 * fields in MaterialFilterActivity.
 */
package com.evteren.activity.material;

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

/**
 * Holds the bound activity until unbind; null afterwards marks this binding as cleared.
 */
public class MaterialFilterActivity_ViewBinding implements Unbinder {
  private MaterialFilterActivity target;

  @UiThread
  public MaterialFilterActivity_ViewBinding(MaterialFilterActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialFilterActivity_ViewBinding(MaterialFilterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // a different type.
    target.materialTypeLayout = Utils.findRequiredViewAsType(source, R.id.materialTypeLayout, "field 'materialTypeLayout'", LinearLayout.class);
    target.transactionTypeLayout = Utils.findRequiredViewAsType(source, R.id.transactionTypeLayout, "field 'transactionTypeLayout'", LinearLayout.class);
    target.regionLayout = Utils.findRequiredViewAsType(source, R.id.regionLayout, "field 'regionLayout'", LinearLayout.class);
    target.regionTitle = Utils.findRequiredViewAsType(source, R.id.regionTitle, "field 'regionTitle'", TextView.class);
    target.transactionTypeTitle = Utils.findRequiredViewAsType(source, R.id.transactionTypeTitle, "field 'transactionTypeTitle'", TextView.class);
    target.materialTypeTitle = Utils.findRequiredViewAsType(source, R.id.materialTypeTitle, "field 'materialTypeTitle'", TextView.class);
    target.regionImg = Utils.findRequiredViewAsType(source, R.id.regionImg, "field 'regionImg'", ImageView.class);
    target.transactionImg = Utils.findRequiredViewAsType(source, R.id.transactionImg, "field 'transactionImg'", ImageView.class);
    target.materialTypeImg = Utils.findRequiredViewAsType(source, R.id.materialTypeImg, "field 'materialTypeImg'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.defultText = Utils.findRequiredViewAsType(source, R.id.defultText, "field 'defultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFilterActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialTypeLayout = null;
    target.transactionTypeLayout = null;
    target.regionLayout = null;
    target.regionTitle = null;
    target.transactionTypeTitle = null;
    target.materialTypeTitle = null;
    target.regionImg = null;
    target.transactionImg = null;
    target.materialTypeImg = null;
    target.listView = null;
    target.backBtn = null;
    target.topTitle = null;
    target.refreshLayout = null;
    target.defultText = null;
  }
}
