/*
 * Fills CarTeamActivity's position and content fields from the launching intent's string extras of
 * the same names. CarTeamActivity triggers it through ARouter's inject call in getLayoutId.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarTeamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast directly, so it must be a CarTeamActivity.
    CarTeamActivity substitute = (CarTeamActivity)target;
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.content = substitute.getIntent().getStringExtra("content");

  }
}
