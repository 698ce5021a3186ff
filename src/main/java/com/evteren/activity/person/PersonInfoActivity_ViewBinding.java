/*
 * Connects the activity's @BindView fields to the views with matching ids, and clears those fields
 * again on unbind. ButterKnife.bind(this) in the activity's onCreate relies on this class, so each
 * field and view type here must match what the layout provides.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;
import com.evteren.util.CutCircleImgUtils;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the bindings as cleared.
     */
    private PersonInfoActivity activity;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity activity) {
        // Uses the window's decor view as the root of the view search.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class. The quoted field name is shown in that error.
        activity.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
        activity.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        activity.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
        activity.nickBtn = Utils.findRequiredViewAsType(source, R.id.nickBtn, "field 'nickBtn'", TextView.class);
        activity.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phoneBtn, "field 'phoneBtn'", TextView.class);
        activity.weChatBtn = Utils.findRequiredViewAsType(source, R.id.weChatBtn, "field 'weChatBtn'", TextView.class);
        activity.qqBtn = Utils.findRequiredViewAsType(source, R.id.qqBtn, "field 'qqBtn'", TextView.class);
        activity.personAttestationBtn = Utils.findRequiredViewAsType(source, R.id.personAttestationBtn, "field 'personAttestationBtn'", TextView.class);
        activity.companyAttestationBtn = Utils.findRequiredViewAsType(source, R.id.companyAttestationBtn, "field 'companyAttestationBtn'", TextView.class);
        activity.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", CutCircleImgUtils.class);
        activity.companyChange = Utils.findRequiredViewAsType(source, R.id.companyChange, "field 'companyChange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.activity;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulls each bound field so the activity no longer refers to these views.
        target.okBtn = null;
        target.backBtn = null;
        target.topTitle = null;
        target.nickBtn = null;
        target.phoneBtn = null;
        target.weChatBtn = null;
        target.qqBtn = null;
        target.personAttestationBtn = null;
        target.companyAttestationBtn = null;
        target.headImage = null;
        target.companyChange = null;
    }
}
