/*
 * Copies the intent extra from into the from field of a CheckCodeActivity passed to inject; an
 * absent extra yields null.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckCodeActivity substitute = (CheckCodeActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
