/*
 * When inject is called with a CompanySearchActivity, copies the "address" string extra and the
 * "companyTwoCityChanged" boolean extra of its launching intent into the matching fields.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanySearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanySearchActivity substitute = (CompanySearchActivity)target;
    // A missing boolean extra keeps the field's current value, false unless it was set earlier,
    // instead of forcing false.
    substitute.companyTwoCityChanged = substitute.getIntent().getBooleanExtra("companyTwoCityChanged", substitute.companyTwoCityChanged);
    substitute.address = substitute.getIntent().getStringExtra("address");
  }
}
