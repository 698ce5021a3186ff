/*
 * Fills a MechanicalSearchActivity's position and address fields from the string extras of the
 * same name on its launching intent when ARouter injects it. Its clJxTwoChangedCity flag comes
 * from the boolean extra, and the field keeps its current value, false on a fresh instance, when
 * that extra is absent.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MechanicalSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MechanicalSearchActivity substitute = (MechanicalSearchActivity)target;
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.clJxTwoChangedCity = substitute.getIntent().getBooleanExtra("clJxTwoChangedCity", substitute.clJxTwoChangedCity);
  }
}
