/*
 * Copies launch extras from the activity's intent into its fields when ARouter injection runs. If
 * "groupId" or "from" is absent, the field keeps its current value. If "groupName" or "headImage"
 * is absent, that field becomes null. It also looks up a SerializationService through ARouter.
 */
package com.example.interest.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishGroupActivity substitute = (PublishGroupActivity)target;
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    substitute.headImage = substitute.getIntent().getStringExtra("headImage");
  }
}
