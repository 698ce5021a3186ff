/*
 * Fills PublicDetatilActivity's routed fields from the Intent that launched it. Four string extras
 * are copied directly. The "JiXieDetailBean" extra is a serialized string that ARouter's
 * SerializationService turns back into an object.
 */
package com.evteren.homepage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.mine.bean.response.JiXieDetailBean;

public class PublicDetatilActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call. When none is registered, jiXieDetailBean
    // is left unset and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicDetatilActivity substitute = (PublicDetatilActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.pos = substitute.getIntent().getStringExtra("pos");
    substitute.key = substitute.getIntent().getStringExtra("key");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the generic JiXieDetailBean type, so the
      // parser knows which class to build from the string.
      substitute.jiXieDetailBean = serializationService.parseObject(substitute.getIntent().getStringExtra("JiXieDetailBean"), new TypeWrapper<JiXieDetailBean>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'jiXieDetailBean' in class 'PublicDetatilActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
