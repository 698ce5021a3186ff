/*
 * Connects the annotated fields of MechanicalFirstReleaseActivity to views in its layout and
 * clears them again. The one-argument constructor passes the window's decor view as the search
 * root to the two-argument constructor. That constructor looks up each id and assigns the cast
 * view to the matching field. unbind drops the target and nulls every field, and it can succeed
 * only once for each binding object.
 */
package com.evteren.activity.mechanical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class MechanicalFirstReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private MechanicalFirstReleaseActivity target;

  @UiThread
  public MechanicalFirstReleaseActivity_ViewBinding(MechanicalFirstReleaseActivity target) {
    // The decor view is the window's root, so it reaches everything set by setContentView. This
    // binding must therefore be created after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicalFirstReleaseActivity_ViewBinding(MechanicalFirstReleaseActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the field description if the id is absent
    // or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails at binding time instead of later.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.mechanicalTypeBtn = Utils.findRequiredViewAsType(source, R.id.mechanicalTypeBtn, "field 'mechanicalTypeBtn'", TextView.class);
    target.mechanicalTypeLayout = Utils.findRequiredViewAsType(source, R.id.mechanicalTypeLayout, "field 'mechanicalTypeLayout'", RelativeLayout.class);
    target.wantRentCheckBox = Utils.findRequiredViewAsType(source, R.id.wantRentCheckBox, "field 'wantRentCheckBox'", TextView.class);
    target.mechanicalSellCheckBox = Utils.findRequiredViewAsType(source, R.id.mechanicalSellCheckBox, "field 'mechanicalSellCheckBox'", TextView.class);
    target.wantBuyCheckBox = Utils.findRequiredViewAsType(source, R.id.wantBuyCheckBox, "field 'wantBuyCheckBox'", TextView.class);
    target.modelEdit = Utils.findRequiredViewAsType(source, R.id.modelEdit, "field 'modelEdit'", EditText.class);
    target.displacementBtn = Utils.findRequiredViewAsType(source, R.id.displacementBtn, "field 'displacementBtn'", TextView.class);
    target.displacementLayout = Utils.findRequiredViewAsType(source, R.id.displacementLayout, "field 'displacementLayout'", RelativeLayout.class);
    target.descriptionBtn = Utils.findRequiredViewAsType(source, R.id.descriptionBtn, "field 'descriptionBtn'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.descriptionLayout, "field 'descriptionLayout'", RelativeLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", ShapeTextView.class);
    target.pareLayout = Utils.findRequiredViewAsType(source, R.id.pareLayout, "field 'pareLayout'", ScrollView.class);
    target.mechanicalTimeBtn = Utils.findRequiredViewAsType(source, R.id.mechanicalTimeBtn, "field 'mechanicalTimeBtn'", TextView.class);
    target.mechanicalTimeLayout = Utils.findRequiredViewAsType(source, R.id.mechanicalTimeLayout, "field 'mechanicalTimeLayout'", RelativeLayout.class);
    target.mechanicalRentCheckBox = Utils.findRequiredViewAsType(source, R.id.mechanicalRentCheckBox, "field 'mechanicalRentCheckBox'", TextView.class);
    target.mechanicalRentLayout = Utils.findRequiredViewAsType(source, R.id.mechanicalRentLayout, "field 'mechanicalRentLayout'", LinearLayout.class);
    target.wantRentLayout = Utils.findRequiredViewAsType(source, R.id.wantRentLayout, "field 'wantRentLayout'", LinearLayout.class);
    target.mechanicalSellLayout = Utils.findRequiredViewAsType(source, R.id.mechanicalSellLayout, "field 'mechanicalSellLayout'", LinearLayout.class);
    target.wantBuyLayout = Utils.findRequiredViewAsType(source, R.id.wantBuyLayout, "field 'wantBuyLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicalFirstReleaseActivity target = this.target;
    // A second call fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding itself holds no reference to the
    // activity afterwards.
    this.target = null;

    // Nulling each field releases the activity's references to the views. Any use of a field after
    // unbind sees null.
    target.topTitle = null;
    target.mechanicalTypeBtn = null;
    target.mechanicalTypeLayout = null;
    target.wantRentCheckBox = null;
    target.mechanicalSellCheckBox = null;
    target.wantBuyCheckBox = null;
    target.modelEdit = null;
    target.displacementBtn = null;
    target.displacementLayout = null;
    target.descriptionBtn = null;
    target.descriptionLayout = null;
    target.commitBtn = null;
    target.pareLayout = null;
    target.mechanicalTimeBtn = null;
    target.mechanicalTimeLayout = null;
    target.mechanicalRentCheckBox = null;
    target.mechanicalRentLayout = null;
    target.wantRentLayout = null;
    target.mechanicalSellLayout = null;
    target.wantBuyLayout = null;
    target.backBtn = null;
  }
}
