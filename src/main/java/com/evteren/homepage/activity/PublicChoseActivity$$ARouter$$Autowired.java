/*
 * Copies the launching Intent's "position" string extra into the target PublicChoseActivity's
 * position field when ARouter injects it, after fetching the SerializationService from ARouter
 * into a field.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublicChoseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicChoseActivity substitute = (PublicChoseActivity)target;
    substitute.position = substitute.getIntent().getStringExtra("position");
  }
}
