/*
 * Fills the activity's orderId from the launching intent's long extra "id" when ARouter injects
 * the target. If the extra is absent, getLongExtra returns the field's current value, so orderId
 * keeps whatever it held before.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListDetailsActivity substitute = (OrderListDetailsActivity)target;
    substitute.orderId = substitute.getIntent().getLongExtra("id", substitute.orderId);
  }
}
