/*
 * Connects MechanicalDetailActivity to its three layout-bound views. The constructor looks up the
 * list view and the talk and call layouts in a source view and fails if any is missing or of the
 * wrong type, while unbind sets those fields back to null. The one-argument constructor searches
 * the window's decor view. A second unbind throws, because the first call clears the target.
 */
package com.evteren.activity.mechanical;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;

public class MechanicalDetailActivity_ViewBinding implements Unbinder {
  private MechanicalDetailActivity target;

  @UiThread
  public MechanicalDetailActivity_ViewBinding(MechanicalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicalDetailActivity_ViewBinding(MechanicalDetailActivity target, View source) {
    this.target = target;

    target.mechanicalListView = Utils.findRequiredViewAsType(source, R.id.mechanicalListView, "field 'mechanicalListView'", ListView.class);
    target.talkLayout = Utils.findRequiredViewAsType(source, R.id.talkLayout, "field 'talkLayout'", LinearLayout.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.callLayout, "field 'callLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mechanicalListView = null;
    target.talkLayout = null;
    target.callLayout = null;
  }
}
