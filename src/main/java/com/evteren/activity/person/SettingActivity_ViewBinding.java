/*
 * Assigns SettingActivity's six view fields from views found by id under a root view, and nulls
 * them again on unbind.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.totalCache = Utils.findRequiredViewAsType(source, R.id.totalCache, "field 'totalCache'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.cleanCacheLayout = Utils.findRequiredViewAsType(source, R.id.cleanCacheLayout, "field 'cleanCacheLayout'", RelativeLayout.class);
    // The login_out id is bound to the field loginOutBtn, so the names differ here.
    target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOutBtn'", TextView.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.aboutLayout, "field 'aboutLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Bindings can be cleared once; target is nulled below, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.totalCache = null;
    target.topTitle = null;
    target.cleanCacheLayout = null;
    target.loginOutBtn = null;
    target.aboutLayout = null;
  }
}
