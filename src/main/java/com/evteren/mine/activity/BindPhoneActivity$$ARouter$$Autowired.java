/*
 * Copies the intent extras third_type, uuid and bindId into the matching package-private fields of
 * a BindPhoneActivity passed to inject.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.third_type = substitute.getIntent().getStringExtra("third_type");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    // A missing bindId extra leaves the field at its current value, 0 unless it was set earlier.
    substitute.bindId = substitute.getIntent().getIntExtra("bindId", substitute.bindId);
  }
}
