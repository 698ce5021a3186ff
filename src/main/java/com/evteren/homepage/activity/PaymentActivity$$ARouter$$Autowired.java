/*
 * When ARouter injects a PaymentActivity, this copies values from the launching Intent into its
 * package-visible fields. Five string extras are read directly. The "detailsBean" extra is a
 * serialized string, which ARouter's SerializationService parses into a
 * ProjectGoodsCommonDetailsResultBean.
 */
package com.evteren.homepage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;

public class PaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. It is null when the app registers no
    // SerializationService implementation.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentActivity substitute = (PaymentActivity)target;
    substitute.pid = substitute.getIntent().getStringExtra("pid");
    substitute.msgId = substitute.getIntent().getStringExtra("msgId");
    substitute.objType = substitute.getIntent().getStringExtra("objType");
    substitute.pName = substitute.getIntent().getStringExtra("pName");
    substitute.pPhone = substitute.getIntent().getStringExtra("pPhone");
    // Without a serialization service, detailsBean keeps its previous value and only an error is
    // logged. PaymentActivity later reads detailsBean in onClick and showBottomDialog.
    if (null != serializationService) {
      substitute.detailsBean = serializationService.parseObject(substitute.getIntent().getStringExtra("detailsBean"), new TypeWrapper<ProjectGoodsCommonDetailsResultBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'detailsBean' in class 'PaymentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
