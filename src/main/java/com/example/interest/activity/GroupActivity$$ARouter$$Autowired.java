/*
 * Copies the "groupId" long extra from a GroupActivity's launching intent into its groupId field
 * when ARouter's inject is called on that activity.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupActivity substitute = (GroupActivity)target;
    // getLongExtra falls back to the field's current value, so a missing extra leaves groupId as
    // it was, which is 0 for a fresh instance.
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
  }
}
