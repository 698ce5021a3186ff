/*
 * Looks up ARouter's SerializationService, then copies the "adverseUuid" string from the target
 * PersonalActionFragment's arguments bundle into its adverseUuid field, so the fragment must
 * already have arguments when inject runs.
 */
package com.evteren.mine.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalActionFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalActionFragment substitute = (PersonalActionFragment)target;
    substitute.adverseUuid = substitute.getArguments().getString("adverseUuid");
  }
}
