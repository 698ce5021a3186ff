/*
 * Binds the six views of MessageBackActivity by looking up each id in a source view and casting it
 * to the field's type, and nulls them again on unbind. The one-argument constructor takes the
 * window's decor view, so the layout must be set before it is called.
 */
package com.evteren.activity.person;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.jieyoulian.R;

public class MessageBackActivity_ViewBinding implements Unbinder {
  private MessageBackActivity target;

  @UiThread
  public MessageBackActivity_ViewBinding(MessageBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBackActivity_ViewBinding(MessageBackActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.OkBtn = Utils.findRequiredViewAsType(source, R.id.OkBtn, "field 'OkBtn'", ShapeTextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    // The add_message_back_icon id is stored in addMessageBtn, and the error text names the field,
    // not the id.
    target.addMessageBtn = Utils.findRequiredViewAsType(source, R.id.add_message_back_icon, "field 'addMessageBtn'", ImageView.class);
    target.addPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.addPicRecyclerView, "field 'addPicRecyclerView'", RecyclerView.class);
    target.messageBackEdit = Utils.findRequiredViewAsType(source, R.id.messageBack, "field 'messageBackEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBackActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OkBtn = null;
    target.backBtn = null;
    target.topTitle = null;
    target.addMessageBtn = null;
    target.addPicRecyclerView = null;
    target.messageBackEdit = null;
  }
}
