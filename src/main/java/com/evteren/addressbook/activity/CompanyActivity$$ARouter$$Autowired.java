/*
 * Fills CompanyActivity's companyId from the launching Intent's "id" int extra, keeping the
 * field's current value when the extra is absent; it runs when ARouter inject is called on the
 * activity.
 */
package com.evteren.addressbook.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyActivity substitute = (CompanyActivity)target;
    substitute.companyId = substitute.getIntent().getIntExtra("id", substitute.companyId);
  }
}
