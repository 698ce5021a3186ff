/*
 * Copies the "id" long and "redPackageStatus" int intent extras into the target activity's fields
 * for ARouter injection, keeping each field's current value when its extra is missing.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RobRedPackageDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RobRedPackageDetailsActivity substitute = (RobRedPackageDetailsActivity)target;
    // The field's current value is passed as the default, so an absent extra leaves it unchanged.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.redPackageStatus = substitute.getIntent().getIntExtra("redPackageStatus", substitute.redPackageStatus);
  }
}
