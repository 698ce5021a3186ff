/*
 * Connects the sixteen @BindView fields of MaterialFirstReleaseActivity to their views by looking
 * up each id under a root view, and sets them back to null in unbind. The single-argument
 * constructor uses the activity's window decor view as the root. The two-argument constructor does
 * the lookups, and unbind may be called only once.
 */
package com.evteren.activity.material;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class MaterialFirstReleaseActivity_ViewBinding implements Unbinder {
  private MaterialFirstReleaseActivity target;

  @UiThread
  public MaterialFirstReleaseActivity_ViewBinding(MaterialFirstReleaseActivity target) {
    // Uses the whole window as the search root, so it works only after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialFirstReleaseActivity_ViewBinding(MaterialFirstReleaseActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // message names the field it was filling.
    target.maRentLayout = Utils.findRequiredViewAsType(source, R.id.maRentLayout, "field 'maRentLayout'", LinearLayout.class);
    target.maWantRentLayout = Utils.findRequiredViewAsType(source, R.id.maWantRentLayout, "field 'maWantRentLayout'", LinearLayout.class);
    target.maSellLayout = Utils.findRequiredViewAsType(source, R.id.maSellLayout, "field 'maSellLayout'", LinearLayout.class);
    target.maWantBuyLayout = Utils.findRequiredViewAsType(source, R.id.maWantBuyLayout, "field 'maWantBuyLayout'", LinearLayout.class);
    target.maRentTitle = Utils.findRequiredViewAsType(source, R.id.maRentTitle, "field 'maRentTitle'", TextView.class);
    target.maWantRentCheckBox = Utils.findRequiredViewAsType(source, R.id.maWantRentCheckBox, "field 'maWantRentCheckBox'", TextView.class);
    target.maSellCheckBox = Utils.findRequiredViewAsType(source, R.id.maSellCheckBox, "field 'maSellCheckBox'", TextView.class);
    target.maWantBuyCheckBox = Utils.findRequiredViewAsType(source, R.id.maWantBuyCheckBox, "field 'maWantBuyCheckBox'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.materialTypeBtn = Utils.findRequiredViewAsType(source, R.id.materialTypeBtn, "field 'materialTypeBtn'", TextView.class);
    target.materialTypeLayout = Utils.findRequiredViewAsType(source, R.id.materialTypeLayout, "field 'materialTypeLayout'", RelativeLayout.class);
    target.materialBrandEdit = Utils.findRequiredViewAsType(source, R.id.materialBrandEdit, "field 'materialBrandEdit'", EditText.class);
    target.descriptionBtn = Utils.findRequiredViewAsType(source, R.id.descriptionBtn, "field 'descriptionBtn'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.descriptionLayout, "field 'descriptionLayout'", RelativeLayout.class);
    target.maNextBtn = Utils.findRequiredViewAsType(source, R.id.maNextBtn, "field 'maNextBtn'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialFirstReleaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks this binding as used before the fields are reset.
    this.target = null;

    // Setting each view field back to null stops the activity from keeping references to its views
    // after unbinding.
    target.maRentLayout = null;
    target.maWantRentLayout = null;
    target.maSellLayout = null;
    target.maWantBuyLayout = null;
    target.maRentTitle = null;
    target.maWantRentCheckBox = null;
    target.maSellCheckBox = null;
    target.maWantBuyCheckBox = null;
    target.backBtn = null;
    target.topTitle = null;
    target.materialTypeBtn = null;
    target.materialTypeLayout = null;
    target.materialBrandEdit = null;
    target.descriptionBtn = null;
    target.descriptionLayout = null;
    target.maNextBtn = null;
  }
}
