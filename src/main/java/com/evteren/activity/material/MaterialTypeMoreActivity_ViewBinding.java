/*
 * Connects the title, back button and grid fields of MaterialTypeMoreActivity to their views under
 * a root view, and sets them back to null in unbind. The single-argument constructor searches the
 * window's decor view. A second unbind throws.
 */
package com.evteren.activity.material;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class MaterialTypeMoreActivity_ViewBinding implements Unbinder {
  private MaterialTypeMoreActivity target;

  @UiThread
  public MaterialTypeMoreActivity_ViewBinding(MaterialTypeMoreActivity target) {
    // The decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTypeMoreActivity_ViewBinding(MaterialTypeMoreActivity target, View source) {
    this.target = target;

    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTypeMoreActivity target = this.target;
    // Guards against unbinding twice, and the stored target is cleared before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.backBtn = null;
    target.gridView = null;
  }
}
