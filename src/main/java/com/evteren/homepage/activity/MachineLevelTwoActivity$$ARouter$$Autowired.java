/*
 * Fills a MachineLevelTwoActivity's position, content and mechanicalvehicleType fields from the
 * string extras of the same name on its launching intent when ARouter injects it; any missing
 * extra leaves its field null.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MachineLevelTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MachineLevelTwoActivity substitute = (MachineLevelTwoActivity)target;
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.mechanicalvehicleType = substitute.getIntent().getStringExtra("mechanicalvehicleType");
  }
}
