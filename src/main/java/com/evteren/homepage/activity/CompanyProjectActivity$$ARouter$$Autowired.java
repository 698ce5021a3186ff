/*
 * When inject is called with a CompanyProjectActivity, copies the "position" and "content" string
 * extras of its launching intent into the matching fields, which stay null when an extra is
 * absent.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyProjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyProjectActivity substitute = (CompanyProjectActivity)target;
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
