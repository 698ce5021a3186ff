/*
 * Performs ButterKnife binding for MaterialDetialActivity. The constructors look up the four
 * annotated views by id under a root view, by default the window's decor view, and store them in
 * the activity's fields, and unbind sets those fields back to null. Each lookup goes through
 * findRequiredViewAsType, which fails if the view is missing or has another type.
 */
package com.evteren.activity.material;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class MaterialDetialActivity_ViewBinding implements Unbinder {
  private MaterialDetialActivity target;

  @UiThread
  public MaterialDetialActivity_ViewBinding(MaterialDetialActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetialActivity_ViewBinding(MaterialDetialActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.contactTextView, "field 'contactTextView'", TextView.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phoneBtn, "field 'phoneBtn'", ImageView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chatBtn, "field 'chatBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetialActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.contactTextView = null;
    target.phoneBtn = null;
    target.chatBtn = null;
  }
}
