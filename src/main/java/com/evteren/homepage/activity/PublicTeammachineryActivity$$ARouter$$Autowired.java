/*
 * Copies launch-intent extras into PublicTeammachineryActivity's fields when ARouter injects it.
 * The two plain strings are read directly, and the detail bean is parsed from a JSON string extra
 * through a SerializationService looked up from ARouter.
 */
package com.evteren.homepage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.mine.bean.response.CarTeamDetailBean;

public class PublicTeammachineryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicTeammachineryActivity substitute = (PublicTeammachineryActivity) target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.position = substitute.getIntent().getStringExtra("position");
    // Parse the JSON value of 'carTeamDetailBean'.
    if (null != serializationService) {
      // The extra key is "CarTeamDetailBean" while the field is carTeamDetailBean. When no parser
      // is registered, the field is left untouched and only an error is logged.
      substitute.carTeamDetailBean = serializationService.parseObject(substitute.getIntent().getStringExtra("CarTeamDetailBean"), new TypeWrapper<CarTeamDetailBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'carTeamDetailBean' in class 'PublicTeammachineryActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
