/*
 * Connects MaterialFinalReleaseActivity's @BindView fields to views in its layout, and is the
 * binding that ButterKnife.bind(this) in onCreate uses. The constructor finds each view by id
 * under a root view and assigns it to the matching activity field. unbind clears those fields and
 * is meant to be called once.
 */
package com.evteren.activity.material;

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

public class MaterialFinalReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private MaterialFinalReleaseActivity target;

  @UiThread
  public MaterialFinalReleaseActivity_ViewBinding(MaterialFinalReleaseActivity target) {
    // Uses the window's decor view as the root, so the views inflated by setContentView are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialFinalReleaseActivity_ViewBinding(MaterialFinalReleaseActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the field description as its message when the id is missing or the
    // view has another type, so setContentView must come before binding.
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.releasePicRecyclerView, "field 'picRecyclerView'", RecyclerView.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
    target.contactEdit = Utils.findRequiredViewAsType(source, R.id.contactEdit, "field 'contactEdit'", EditText.class);
    target.contactNumberEdit = Utils.findRequiredViewAsType(source, R.id.contactNumberEdit, "field 'contactNumberEdit'", EditText.class);
    target.passBtn = Utils.findRequiredViewAsType(source, R.id.passBtn, "field 'passBtn'", ImageView.class);
    target.passPicLayout = Utils.findRequiredViewAsType(source, R.id.release_pic_deflut_bg, "field 'passPicLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.addressBtn, "field 'addressBtn'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
    target.addressDetailEdit = Utils.findRequiredViewAsType(source, R.id.addressDetailEdit, "field 'addressDetailEdit'", EditText.class);
    target.maReleaseBtn = Utils.findRequiredViewAsType(source, R.id.maReleaseBtn, "field 'maReleaseBtn'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFinalReleaseActivity target = this.target;
    // A second unbind throws instead of clearing an activity that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picRecyclerView = null;
    target.priceEdit = null;
    target.contactEdit = null;
    target.contactNumberEdit = null;
    target.passBtn = null;
    target.passPicLayout = null;
    target.backBtn = null;
    target.topTitle = null;
    target.addressBtn = null;
    target.addressLayout = null;
    target.addressDetailEdit = null;
    target.maReleaseBtn = null;
  }
}
