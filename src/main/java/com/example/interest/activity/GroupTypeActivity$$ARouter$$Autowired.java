/*
 * Copies the "title", "key" and "area" string extras from the launching intent into the matching
 * fields of GroupTypeActivity when ARouter injection runs. The serialization service is fetched,
 * but none of these three fields uses it.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupTypeActivity substitute = (GroupTypeActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.key = substitute.getIntent().getStringExtra("key");
    substitute.area = substitute.getIntent().getStringExtra("area");
  }
}
