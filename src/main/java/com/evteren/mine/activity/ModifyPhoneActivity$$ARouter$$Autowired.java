/*
 * Route injector for ModifyPhoneActivity: inject casts the target and copies the "phone" intent
 * string extra into its phone field, which is null when the extra is absent.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPhoneActivity substitute = (ModifyPhoneActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
