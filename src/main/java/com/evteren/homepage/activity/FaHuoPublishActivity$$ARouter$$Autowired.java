/*
 * Copies this activity's launch extras into its annotated fields. The three strings are read
 * straight from the intent. The detail bean is parsed from a string extra by ARouter's
 * SerializationService; if no such service is found, the bean stays unset and an error is logged.
 */
package com.evteren.homepage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.mine.bean.response.HomeProjectDetailBean;

public class FaHuoPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaHuoPublishActivity substitute = (FaHuoPublishActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.key = substitute.getIntent().getStringExtra("key");
    substitute.position = substitute.getIntent().getStringExtra("position");
    if (null != serializationService) {
      // The extra named HomeProjectDetailBean holds serialized text, and the anonymous TypeWrapper
      // subclass carries the full type so the parser can build that bean from it.
      substitute.homeProjectDetailBean = serializationService.parseObject(substitute.getIntent().getStringExtra("HomeProjectDetailBean"), new TypeWrapper<HomeProjectDetailBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'homeProjectDetailBean' in class 'FaHuoPublishActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
