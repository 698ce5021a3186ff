/*
 * Copies the intent extras named content, type, companyTwoCityChanged and address into the
 * matching fields of a HomeSearchListActivity when ARouter injects it.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeSearchListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeSearchListActivity substitute = (HomeSearchListActivity)target;
    // String reads pass no default, so a missing content or address extra leaves that field null.
    substitute.content = substitute.getIntent().getStringExtra("content");
    // The int and boolean reads fall back to the field's current value, so a missing type stays 0
    // and a missing companyTwoCityChanged stays false.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.companyTwoCityChanged = substitute.getIntent().getBooleanExtra("companyTwoCityChanged", substitute.companyTwoCityChanged);
    substitute.address = substitute.getIntent().getStringExtra("address");
  }
}
