/*
 * Copies the launching intent's extras into a JixieCheLiangSearchListActivity when ARouter injects
 * it. The four string fields take the extras of the same name, which are null when absent, and the
 * boolean takes its extra with the field's current value as the default.
 */
package com.evteren.homepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JixieCheLiangSearchListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JixieCheLiangSearchListActivity substitute = (JixieCheLiangSearchListActivity)target;
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.searchContent = substitute.getIntent().getStringExtra("searchContent");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.position = substitute.getIntent().getStringExtra("position");
    // Without this extra the flag keeps its existing value, which is false for a fresh activity.
    substitute.clJxTwoChangedCity = substitute.getIntent().getBooleanExtra("clJxTwoChangedCity", substitute.clJxTwoChangedCity);
  }
}
