/*
 * Copies the "content", "position" and "currentCity" strings from the fragment's arguments Bundle
 * into the matching JieHuoFragment fields when ARouter injects it.
 */
package com.evteren.homepage.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JieHuoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JieHuoFragment substitute = (JieHuoFragment)target;
    // Bundle.getString returns null for an absent key, so any of these fields can end up null.
    substitute.content = substitute.getArguments().getString("content");
    substitute.position = substitute.getArguments().getString("position");
    substitute.currentCity = substitute.getArguments().getString("currentCity");
  }
}
