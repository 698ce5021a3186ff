/*
 * Copies the "content" string extra from the launching intent into a CarTeamSearchReusltActivity's
 * content field whenever inject is called with that activity.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarTeamSearchReusltActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarTeamSearchReusltActivity substitute = (CarTeamSearchReusltActivity)target;
    // A missing extra leaves content null, and getDate then sends no request.
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
