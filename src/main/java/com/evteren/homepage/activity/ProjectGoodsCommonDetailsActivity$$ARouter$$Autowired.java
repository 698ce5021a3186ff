/*
 * Copies the routed intent extras "id", "position" and "isOff" into the activity's fields when
 * ARouter injects it. The boolean falls back to the field's current value when that extra is
 * absent. The two strings become null when their extras are absent.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectGoodsCommonDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectGoodsCommonDetailsActivity substitute = (ProjectGoodsCommonDetailsActivity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.isOff = substitute.getIntent().getBooleanExtra("isOff", substitute.isOff);
  }
}
