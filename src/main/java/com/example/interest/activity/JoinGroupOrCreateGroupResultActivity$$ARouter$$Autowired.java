/*
 * Copies the int "type" extra from the launching Intent into the
 * JoinGroupOrCreateGroupResultActivity passed in as target.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JoinGroupOrCreateGroupResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinGroupOrCreateGroupResultActivity substitute = (JoinGroupOrCreateGroupResultActivity)target;
    // When the Intent has no "type" extra, the field keeps its current value, which is 0 unless
    // something set it earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
