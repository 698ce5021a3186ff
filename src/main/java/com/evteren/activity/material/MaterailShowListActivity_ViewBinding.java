/*
 * Binds listView, materialSearch and backBtn of MaterailShowListActivity to views by id and clears
 * them on unbind. headerGridView is not among them, because the activity finds it itself in the
 * inflated header.
 */
package com.evteren.activity.material;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.ShapeBackGroundView;
import com.evteren.jieyoulian.R;

public class MaterailShowListActivity_ViewBinding implements Unbinder {
  private MaterailShowListActivity target;

  @UiThread
  public MaterailShowListActivity_ViewBinding(MaterailShowListActivity target) {
    // Searches the window's decor view, which holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterailShowListActivity_ViewBinding(MaterailShowListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.materialSearch = Utils.findRequiredViewAsType(source, R.id.materialSearch, "field 'materialSearch'", ShapeBackGroundView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterailShowListActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.materialSearch = null;
    target.backBtn = null;
  }
}
