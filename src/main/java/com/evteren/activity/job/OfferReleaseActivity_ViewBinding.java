/*
 * Binds three views of OfferReleaseActivity's layout to its fields and nulls them on unbind, using
 * the same lookup-and-clear pattern as the other bindings: a missing or mistyped view throws
 * IllegalStateException at construction, and a second unbind() throws.
 */
package com.evteren.activity.job;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class OfferReleaseActivity_ViewBinding implements Unbinder {
  private OfferReleaseActivity target;

  @UiThread
  public OfferReleaseActivity_ViewBinding(OfferReleaseActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferReleaseActivity_ViewBinding(OfferReleaseActivity target, View source) {
    this.target = target;

    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferReleaseActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind() call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingLayout = null;
    target.parentLayout = null;
    target.backBtn = null;
  }
}
