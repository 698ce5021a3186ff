/*
 * Connects each view field of CarFinallyReleaseActivity to its view in the inflated layout and
 * clears those fields again on unbind. Binding must come after setContentView, because every
 * lookup searches the existing view hierarchy, and unbind may run only once.
 */
package com.evteren.activity.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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

public class CarFinallyReleaseActivity_ViewBinding implements Unbinder {

    /**
     * Set while the bindings are live; null marks them as cleared.
     */
    private CarFinallyReleaseActivity activity;

    /**
     * Binds against the window's decor view, which contains the whole content view.
     */
    @UiThread
    public CarFinallyReleaseActivity_ViewBinding(CarFinallyReleaseActivity activity){
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CarFinallyReleaseActivity_ViewBinding(CarFinallyReleaseActivity activity, View view){
        this.activity = activity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the quoted field in its message, so a layout missing any of these views fails at bind
        // time instead of on first use.
        activity.carPassBtn = Utils.findRequiredViewAsType(view, R.id.carPassBtn, "field 'carPassBtn'", ImageView.class);
        activity.backBtn = Utils.findRequiredViewAsType(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        activity.carRecyclerView = Utils.findRequiredViewAsType(view, R.id.carRecyclerView, "field 'carRecyclerView'", RecyclerView.class);
        activity.settlementBtn = Utils.findRequiredViewAsType(view, R.id.settlementBtn, "field 'settlementBtn'", TextView.class);
        activity.rangeBtn = Utils.findRequiredViewAsType(view, R.id.rangeBtn, "field 'rangeBtn'", TextView.class);
        activity.rangeLayout = Utils.findRequiredViewAsType(view, R.id.rangeLayout, "field 'rangeLayout'", RelativeLayout.class);
        activity.parentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", ScrollView.class);
        activity.releaseOkBtn = Utils.findRequiredViewAsType(view, R.id.releaseOkBtn, "field 'releaseOkBtn'", ShapeTextView.class);
        // The field name differs from the layout id release_pic_deflut_bg; the description string
        // reports the field name.
        activity.release_deflut_top = Utils.findRequiredViewAsType(view, R.id.release_pic_deflut_bg, "field 'release_deflut_top'", LinearLayout.class);
        activity.nameEdit = Utils.findRequiredViewAsType(view, R.id.nameEdit, "field 'nameEdit'", EditText.class);
        activity.phoneEdit = Utils.findRequiredViewAsType(view, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        activity.priceEdit = Utils.findRequiredViewAsType(view, R.id.priceEdit, "field 'priceEdit'", EditText.class);
        activity.topTitle = Utils.findRequiredViewAsType(view, R.id.topTitle, "field 'topTitle'", TextView.class);
        activity.settlementLayout = Utils.findRequiredViewAsType(view, R.id.settlementLayout, "field 'settlementLayout'", RelativeLayout.class);
        activity.addressDetailEdit = Utils.findRequiredViewAsType(view, R.id.addressDetailEdit, "field 'addressDetailEdit'", EditText.class);
        activity.ptext = Utils.findRequiredViewAsType(view, R.id.ptext, "field 'ptext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        // The activity reference is cleared before the fields, so a second unbind hits the null
        // check and throws.
        CarFinallyReleaseActivity activity = this.activity;
        if (activity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        // Nulling each view drops the activity's references to the old view hierarchy.
        activity.carPassBtn = null;
        activity.backBtn = null;
        activity.carRecyclerView = null;
        activity.settlementBtn = null;
        activity.rangeBtn = null;
        activity.rangeLayout = null;
        activity.parentLayout = null;
        activity.releaseOkBtn = null;
        activity.release_deflut_top = null;
        activity.nameEdit = null;
        activity.phoneEdit = null;
        activity.priceEdit = null;
        activity.topTitle = null;
        activity.settlementLayout = null;
        activity.addressDetailEdit = null;
        activity.ptext = null;
    }
}
