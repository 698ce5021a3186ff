/*
 * Binds six views of ActionDetailActivity's layout to the activity's fields, and clears them
 * again. The one-argument constructor looks the views up under the window's decor view; the
 * two-argument one takes any root view. unbind may run only once, and afterwards the fields are
 * null.
 */
package com.evteren.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class ActionDetailActivity_ViewBinding implements Unbinder {
    private ActionDetailActivity target;

    @UiThread
    public ActionDetailActivity_ViewBinding(ActionDetailActivity target) {
        // The decor view is the window's root, so the activity's content must already be set when
        // this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActionDetailActivity_ViewBinding(ActionDetailActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webViewPlayDescription = Utils.findRequiredViewAsType(source, R.id.webViewPlayDescription, "field 'webViewPlayDescription'", WebView.class);
        // parentLayout takes the view whose id is container, not an id named after the field.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentLayout'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionDetailActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.webViewPlayDescription = null;
        target.parentLayout = null;
        target.backBtn = null;
        target.topView = null;
        target.topTitle = null;
    }
}
