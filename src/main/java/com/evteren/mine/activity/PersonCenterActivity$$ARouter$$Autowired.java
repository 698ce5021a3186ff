/*
 * Fills a PersonCenterActivity's adverseUuid field from the launching Intent's "adverseUuid"
 * string extra whenever ARouter injects into that activity.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonCenterActivity substitute = (PersonCenterActivity)target;
    // Left null when the Intent carries no such extra.
    substitute.adverseUuid = substitute.getIntent().getStringExtra("adverseUuid");
  }
}
