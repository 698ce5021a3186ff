/*
 * Binds the login screen's widgets into fields of UserLoginActivity and releases them again, as
 * ButterKnife view binding. The one-argument constructor takes the activity window's decor view as
 * the root and delegates to the two-argument one, which fills every field. unbind() then nulls
 * those same fields and the held activity, and may run only once per binding.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind(), which is how a repeated
     * unbind is detected.
     */
    private UserLoginActivity target;

    @UiThread
    public UserLoginActivity_ViewBinding(UserLoginActivity target) {
        // Searches the whole window, so setContentView must already have run or the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted field name appears in that error message.
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", ShapeTextView.class);
        target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
        target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.editVerifyCode, "field 'editVerifyCode'", EditText.class);
        target.btnYanZhengMa = Utils.findRequiredViewAsType(source, R.id.btnYanZhengMa, "field 'btnYanZhengMa'", TextView.class);
        target.backLogin = Utils.findRequiredViewAsType(source, R.id.backLogin, "field 'backLogin'", TextView.class);
        target.weChatLoginIcon = Utils.findRequiredViewAsType(source, R.id.weChat_login_icon, "field 'weChatLoginIcon'", ImageView.class);
        target.qqLoginIcon = Utils.findRequiredViewAsType(source, R.id.qq_login_icon, "field 'qqLoginIcon'", ImageView.class);
        target.login_xieyi = Utils.findRequiredViewAsType(source, R.id.login_xieyi, "field 'login_xieyi'", TextView.class);
        target.xieYiCheckBtn = Utils.findRequiredViewAsType(source, R.id.xieYiCheckBtn, "field 'xieYiCheckBtn'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLoginActivity target = this.target;
        // Because this.target is nulled right after this check, a second unbind() always fails
        // here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBtn = null;
        target.phone_number = null;
        target.editVerifyCode = null;
        target.btnYanZhengMa = null;
        target.backLogin = null;
        target.weChatLoginIcon = null;
        target.qqLoginIcon = null;
        target.login_xieyi = null;
        target.xieYiCheckBtn = null;
    }
}
