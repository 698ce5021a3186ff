/*
 * Fetches ARouter's SerializationService, then reads "adverseUuid" from the target
 * PersonalCommentsFragment's arguments bundle into its adverseUuid field; the fragment's arguments
 * must already be set before inject is called.
 */
package com.evteren.mine.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCommentsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCommentsFragment substitute = (PersonalCommentsFragment)target;
    substitute.adverseUuid = substitute.getArguments().getString("adverseUuid");
  }
}
