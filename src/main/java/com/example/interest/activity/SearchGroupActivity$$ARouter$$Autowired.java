/*
 * Fills a SearchGroupActivity's area field from the "area" string extra of its launching Intent
 * whenever ARouter injects that activity.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SearchGroupActivity; any other object fails this cast with a
    // ClassCastException.
    SearchGroupActivity substitute = (SearchGroupActivity)target;
    substitute.area = substitute.getIntent().getStringExtra("area");
  }
}
