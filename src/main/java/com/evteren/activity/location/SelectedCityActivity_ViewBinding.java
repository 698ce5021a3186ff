/*
 * Looks up four views of SelectedCityActivity by id, namely the city RecyclerView, the SideBar,
 * the contact_dialog TextView and the search ListView, and stores them in the activity's fields.
 * unbind sets each of them back to null. A lookup fails if its id is missing or the view has a
 * different type.
 */
package com.evteren.activity.location;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.component.SideBar;
import com.evteren.jieyoulian.R;

public class SelectedCityActivity_ViewBinding implements Unbinder {
  private SelectedCityActivity target;

  @UiThread
  public SelectedCityActivity_ViewBinding(SelectedCityActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedCityActivity_ViewBinding(SelectedCityActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_city, "field 'recyclerView'", RecyclerView.class);
    // The field name mContactSideber is kept exactly as the activity declares it, since the
    // binding assigns that field directly.
    target.mContactSideber = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'mContactSideber'", SideBar.class);
    target.mContactDialog = Utils.findRequiredViewAsType(source, R.id.contact_dialog, "field 'mContactDialog'", TextView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedCityActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mContactSideber = null;
    target.mContactDialog = null;
    target.searchListView = null;
  }
}
