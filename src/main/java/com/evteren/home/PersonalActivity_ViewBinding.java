/*
 * Connects PersonalActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches a
 * given root and fills each field by id with a type check. unbind first drops the link to the
 * activity and then nulls every field, and it may run only once per instance.
 */
package com.evteren.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.jieyoulian.R;
import com.evteren.util.CutCircleImgUtils;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view is not of the expected
    // class; the quoted field name is used in that message.
    target.myReleaseLayout = Utils.findRequiredViewAsType(source, R.id.myReleaseLayout, "field 'myReleaseLayout'", LinearLayout.class);
    target.myCollectionLayout = Utils.findRequiredViewAsType(source, R.id.myCollectionLayout, "field 'myCollectionLayout'", LinearLayout.class);
    target.myFindHistoryLayout = Utils.findRequiredViewAsType(source, R.id.myFindHistoryLayout, "field 'myFindHistoryLayout'", LinearLayout.class);
    target.personIcon = Utils.findRequiredViewAsType(source, R.id.personIcon, "field 'personIcon'", CutCircleImgUtils.class);
    target.personModifyInfo = Utils.findRequiredViewAsType(source, R.id.personModifyInfo, "field 'personModifyInfo'", ImageView.class);
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.settingBtn, "field 'settingBtn'", ImageView.class);
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.integralLayout, "field 'integralLayout'", RelativeLayout.class);
    target.authenticationLayout = Utils.findRequiredViewAsType(source, R.id.authenticationLayout, "field 'authenticationLayout'", RelativeLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    target.callCompanyLayout = Utils.findRequiredViewAsType(source, R.id.callCompanyLayout, "field 'callCompanyLayout'", RelativeLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    target.integralTotalBtn = Utils.findRequiredViewAsType(source, R.id.integralTotalBtn, "field 'integralTotalBtn'", TextView.class);
    target.authenTitle = Utils.findRequiredViewAsType(source, R.id.authenTitle, "field 'authenTitle'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to these views.
    target.myReleaseLayout = null;
    target.myCollectionLayout = null;
    target.myFindHistoryLayout = null;
    target.personIcon = null;
    target.personModifyInfo = null;
    target.settingBtn = null;
    target.integralLayout = null;
    target.authenticationLayout = null;
    target.messageLayout = null;
    target.callCompanyLayout = null;
    target.loginBtn = null;
    target.integralTotalBtn = null;
    target.authenTitle = null;
    target.parentLayout = null;
  }
}
