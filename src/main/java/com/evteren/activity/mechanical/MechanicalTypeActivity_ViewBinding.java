/*
 * Connects MechanicalTypeActivity's three @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view. unbind drops the target and nulls the fields, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.evteren.activity.mechanical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class MechanicalTypeActivity_ViewBinding implements Unbinder {
    private MechanicalTypeActivity target;

    @UiThread
    public MechanicalTypeActivity_ViewBinding(MechanicalTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MechanicalTypeActivity_ViewBinding(MechanicalTypeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // class, so a layout that lacks one of these views fails at bind time.
        target.mechanicalGridView = Utils.findRequiredViewAsType(source, R.id.mechanicalGridView, "field 'mechanicalGridView'", GridView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MechanicalTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mechanicalGridView = null;
        target.topTitle = null;
        target.backBtn = null;
    }
}
