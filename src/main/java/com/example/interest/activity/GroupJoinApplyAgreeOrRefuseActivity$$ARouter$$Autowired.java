/*
 * Copies the int "id" intent extra into GroupJoinApplyAgreeOrRefuseActivity.id for the
 * join-application review screen.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupJoinApplyAgreeOrRefuseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupJoinApplyAgreeOrRefuseActivity substitute = (GroupJoinApplyAgreeOrRefuseActivity)target;
    // The field's current value is the fallback, so with no extra the id stays at its default of
    // 0.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
