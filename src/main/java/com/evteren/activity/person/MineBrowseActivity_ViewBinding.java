/*
 * Binds three header views of MineBrowseActivity by id and clears them again. Construction looks
 * each view up in the given root and casts it to the field's type, and unbind nulls those fields
 * and can run once only.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class MineBrowseActivity_ViewBinding implements Unbinder {
  private MineBrowseActivity target;

  @UiThread
  public MineBrowseActivity_ViewBinding(MineBrowseActivity target) {
    // Without an explicit root, the window's decor view is used, so every id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBrowseActivity_ViewBinding(MineBrowseActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view has a different type.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBrowseActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.backBtn = null;
    target.mainLayout = null;
  }
}
