/*
 * Binds StartActivity's splash image field to the openImgFirst view in its layout and clears it on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must be set
 * first. unbind may run only once and throws on a second call.
 */
package com.evteren.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.openImgFirst = Utils.findRequiredViewAsType(source, R.id.openImgFirst, "field 'openImgFirst'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openImgFirst = null;
  }
}
