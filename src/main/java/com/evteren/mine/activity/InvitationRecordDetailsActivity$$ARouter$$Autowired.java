/*
 * Sets InvitationRecordDetailsActivity's uuid field from the launching intent's "uuid" string
 * extra when ARouter injects that activity.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvitationRecordDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitationRecordDetailsActivity substitute = (InvitationRecordDetailsActivity)target;
    // The target must be an InvitationRecordDetailsActivity or the cast throws. If the extra is
    // absent, uuid becomes null.
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
