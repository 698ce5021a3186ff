/*
 * Fills FeedbackActivity.data from the "data" intent extra. It parses that string into a
 * CreatGroupBean through the SerializationService that ARouter finds. When no such service is
 * registered it only logs an error and leaves the field unset.
 */
package com.example.interest.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.interest.bean.CreatGroupBean;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full target type at runtime, so the service
      // knows to build a CreatGroupBean.
      substitute.data = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<CreatGroupBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'FeedbackActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
