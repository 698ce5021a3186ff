/*
 * When ARouter runs injection on a ShareInvitActivity, fills its myurl field from the "myurl"
 * string extra of that activity's launch intent; the cast requires the target to be that activity.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareInvitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareInvitActivity substitute = (ShareInvitActivity)target;
    substitute.myurl = substitute.getIntent().getStringExtra("myurl");
  }
}
