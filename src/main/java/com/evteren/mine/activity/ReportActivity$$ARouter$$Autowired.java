/*
 * Copies the launching Intent's "adverseUuid" string extra into ReportActivity's adverseUuid field
 * whenever ARouter injects that activity, leaving it null when the extra is absent.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    substitute.adverseUuid = substitute.getIntent().getStringExtra("adverseUuid");
  }
}
