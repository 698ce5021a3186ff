/*
 * Connects CarFirstReleaseActivity's annotated view fields to views found in a layout, and clears
 * them again. The two-argument constructor looks up each view by id under the given root and
 * assigns it to the matching field. The one-argument form uses the activity window's decor view as
 * that root. unbind nulls the same fields and can run only once. The fields are assigned directly
 * from this class, so they must not be private in the activity.
 */
package com.evteren.activity.car;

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

public class CarFirstReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private CarFirstReleaseActivity target;

    @UiThread
    public CarFirstReleaseActivity_ViewBinding(CarFirstReleaseActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs; onCreate does that by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarFirstReleaseActivity_ViewBinding(CarFirstReleaseActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception whose message carries the quoted field description when
        // no view with that id exists under source or when the view is not of the requested class.
        // A layout change that drops or retypes one of these ids therefore fails at bind time, not
        // later.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.wantBuyCheckBox = Utils.findRequiredViewAsType(source, R.id.wantBuyCheckBox, "field 'wantBuyCheckBox'", TextView.class);
        target.rentLayout = Utils.findRequiredViewAsType(source, R.id.rentLayout, "field 'rentLayout'", LinearLayout.class);
        target.wantRentLayout = Utils.findRequiredViewAsType(source, R.id.wantRentLayout, "field 'wantRentLayout'", LinearLayout.class);
        target.sellLayout = Utils.findRequiredViewAsType(source, R.id.sellLayout, "field 'sellLayout'", LinearLayout.class);
        target.wantBuyLayout = Utils.findRequiredViewAsType(source, R.id.wantBuyLayout, "field 'wantBuyLayout'", LinearLayout.class);
        target.wantRentCheckBox = Utils.findRequiredViewAsType(source, R.id.wantRentCheckBox, "field 'wantRentCheckBox'", TextView.class);
        target.sellCheckBox = Utils.findRequiredViewAsType(source, R.id.sellCheckBox, "field 'sellCheckBox'", TextView.class);
        target.carTimeTitleBtn = Utils.findRequiredViewAsType(source, R.id.carTimeTitleBtn, "field 'carTimeTitleBtn'", TextView.class);
        target.carTimeTitleLayout = Utils.findRequiredViewAsType(source, R.id.carTimeTitleLayout, "field 'carTimeTitleLayout'", RelativeLayout.class);
        target.capacityEdit = Utils.findRequiredViewAsType(source, R.id.capacityEdit, "field 'capacityEdit'", EditText.class);
        target.carTitleBtn = Utils.findRequiredViewAsType(source, R.id.carTitleBtn, "field 'carTitleBtn'", TextView.class);
        target.carTitleLayout = Utils.findRequiredViewAsType(source, R.id.carTitleLayout, "field 'carTitleLayout'", RelativeLayout.class);
        target.rentTitle = Utils.findRequiredViewAsType(source, R.id.rentTitle, "field 'rentTitle'", TextView.class);
        target.displacementLayout = Utils.findRequiredViewAsType(source, R.id.displacementLayout, "field 'displacementLayout'", RelativeLayout.class);
        target.displacementBtn = Utils.findRequiredViewAsType(source, R.id.displacementBtn, "field 'displacementBtn'", TextView.class);
        target.descriptionBtn = Utils.findRequiredViewAsType(source, R.id.descriptionBtn, "field 'descriptionBtn'", TextView.class);
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.descriptionLayout, "field 'descriptionLayout'", RelativeLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", ShapeTextView.class);
        target.weightTitleBtn = Utils.findRequiredViewAsType(source, R.id.weightTitleBtn, "field 'weightTitleBtn'", TextView.class);
        target.weightTitleLayout = Utils.findRequiredViewAsType(source, R.id.weightTitleLayout, "field 'weightTitleLayout'", RelativeLayout.class);
        target.pareLayout = Utils.findRequiredViewAsType(source, R.id.pareLayout, "field 'pareLayout'", ScrollView.class);
        target.brandEdit = Utils.findRequiredViewAsType(source, R.id.brandEdit, "field 'brandEdit'", EditText.class);
        target.powerEdit = Utils.findRequiredViewAsType(source, R.id.powerEdit, "field 'powerEdit'", EditText.class);
        target.fuelEdit = Utils.findRequiredViewAsType(source, R.id.fuelEdit, "field 'fuelEdit'", EditText.class);
        target.fuelLayout = Utils.findRequiredViewAsType(source, R.id.fuelLayout, "field 'fuelLayout'", RelativeLayout.class);
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brandLayout, "field 'brandLayout'", RelativeLayout.class);
        target.powerLayout = Utils.findRequiredViewAsType(source, R.id.powerLayout, "field 'powerLayout'", RelativeLayout.class);
        target.temp8 = Utils.findRequiredViewAsType(source, R.id.temp8, "field 'temp8'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarFirstReleaseActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referring to the activity even though
        // the local copy is still used below.
        this.target = null;

        // Nulls every field the constructor set; a new binding must be added both there and here.
        target.backBtn = null;
        target.wantBuyCheckBox = null;
        target.rentLayout = null;
        target.wantRentLayout = null;
        target.sellLayout = null;
        target.wantBuyLayout = null;
        target.wantRentCheckBox = null;
        target.sellCheckBox = null;
        target.carTimeTitleBtn = null;
        target.carTimeTitleLayout = null;
        target.capacityEdit = null;
        target.carTitleBtn = null;
        target.carTitleLayout = null;
        target.rentTitle = null;
        target.displacementLayout = null;
        target.displacementBtn = null;
        target.descriptionBtn = null;
        target.descriptionLayout = null;
        target.topTitle = null;
        target.nextBtn = null;
        target.weightTitleBtn = null;
        target.weightTitleLayout = null;
        target.pareLayout = null;
        target.brandEdit = null;
        target.powerEdit = null;
        target.fuelEdit = null;
        target.fuelLayout = null;
        target.brandLayout = null;
        target.powerLayout = null;
        target.temp8 = null;
    }
}
