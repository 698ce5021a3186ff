/*
 * Binds the container field of MessageActivity to its view by id and clears it on unbind; a second
 * unbind is refused.
 */
package com.evteren.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no explicit view given, the window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // The lookup is required, so a missing view fails binding here instead of leaving the field
    // null.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
