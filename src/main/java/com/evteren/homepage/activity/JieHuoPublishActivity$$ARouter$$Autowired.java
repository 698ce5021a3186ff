/*
 * Fills the fields of a JieHuoPublishActivity from the extras of the intent that started it,
 * through ARouter. Three string extras are copied directly by key. The detail bean arrives as a
 * string extra and is turned into a ConpanyJieHuoDetailBean by whatever SerializationService is
 * registered.
 */
package com.evteren.homepage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.mine.bean.response.ConpanyJieHuoDetailBean;

public class JieHuoPublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. It is null when no SerializationService
    // implementation is registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The fields are assigned directly from this class, so they must stay non-private in the
    // activity. A missing extra leaves the matching field null.
    JieHuoPublishActivity substitute = (JieHuoPublishActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.key = substitute.getIntent().getStringExtra("key");
    substitute.position = substitute.getIntent().getStringExtra("position");
    // Without a service, conpanyJieHuoDetailBean keeps its previous value and only an error line
    // is logged. The activity then behaves as a fresh publish rather than an edit.
    if (null != serializationService) {
      substitute.conpanyJieHuoDetailBean = serializationService.parseObject(substitute.getIntent().getStringExtra("ConpanyJieHuoDetailBean"), new TypeWrapper<ConpanyJieHuoDetailBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'conpanyJieHuoDetailBean' in class 'JieHuoPublishActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
