/*
 * Injects routed intent extras into a MessageCenterActivity by copying the "messageType" int extra
 * onto its field.
 */
package com.evteren.addressbook.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageCenterActivity substitute = (MessageCenterActivity) target;
    // The field's current value is the default, so a missing extra leaves messageType at 0.
    substitute.messageType = substitute.getIntent().getIntExtra("messageType", substitute.messageType);
  }
}
