/*
 * Fills RechargeAndGetCashActivity's key and allmoney fields from the launching intent's string
 * extras with the same names, for ARouter injection.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeAndGetCashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeAndGetCashActivity substitute = (RechargeAndGetCashActivity)target;
    // getStringExtra returns null when an extra is absent, so either field can end up null.
    substitute.key = substitute.getIntent().getStringExtra("key");
    substitute.allmoney = substitute.getIntent().getStringExtra("allmoney");
  }
}
