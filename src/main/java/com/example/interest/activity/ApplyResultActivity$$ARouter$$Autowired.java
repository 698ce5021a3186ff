/*
 * Copies the "result" string extra from the launching intent into the result field of an
 * ApplyResultActivity whenever ARouter injection runs on that activity.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyResultActivity substitute = (ApplyResultActivity)target;
    // getStringExtra gives null when the intent has no "result" extra.
    substitute.result = substitute.getIntent().getStringExtra("result");
  }
}
