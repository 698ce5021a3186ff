/*
 * Fills a DynamicDetailActivity's id and groupId from the int extras of the same names on its
 * launch intent when inject receives that activity.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicDetailActivity substitute = (DynamicDetailActivity)target;
    // Passing the field as the default keeps its value when the extra is absent.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);

  }
}
