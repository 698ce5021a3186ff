/*
 * Fills the activity's persinonInfoBean from the "info" string extra when inject is called. It
 * looks up an ARouter SerializationService; if one is found, it parses the extra into a
 * PersinonInfoBean, and otherwise it only logs an error and leaves the field unset.
 */
package com.evteren.mine.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.mine.bean.response.PersinonInfoBean;

public class PersinonInfoActiviity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    // The service is looked up again on every inject call, and the null check below handles the
    // case where the lookup returns none.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersinonInfoActiviity substitute = (PersinonInfoActiviity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser receives the full
      // PersinonInfoBean type.
      substitute.persinonInfoBean = serializationService.parseObject(substitute.getIntent().getStringExtra("info"), new TypeWrapper<PersinonInfoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'persinonInfoBean' in class 'PersinonInfoActiviity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
