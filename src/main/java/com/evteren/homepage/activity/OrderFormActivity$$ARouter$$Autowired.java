/*
 * Copies the launching Intent's extras into the package-visible fields of an OrderFormActivity,
 * one field per extra under the same key. The one object field, detailsBean, arrives as a string
 * and is rebuilt through ARouter's SerializationService. Every other field is read straight from
 * the Intent. The activity triggers this copy with ARouter.getInstance().inject(this).
 */
package com.evteren.homepage.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;

public class OrderFormActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. If no SerializationService is
    // registered, it stays null.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderFormActivity substitute = (OrderFormActivity)target;
    substitute.msgId = substitute.getIntent().getStringExtra("msgId");
    substitute.pid = substitute.getIntent().getStringExtra("pid");
    substitute.pPhone = substitute.getIntent().getStringExtra("pPhone");
    substitute.objType = substitute.getIntent().getStringExtra("objType");
    substitute.pName = substitute.getIntent().getStringExtra("pName");
    // With no serialization service, detailsBean keeps its current value and only an error is
    // logged.
    if (null != serializationService) {
      substitute.detailsBean = serializationService.parseObject(substitute.getIntent().getStringExtra("detailsBean"), new TypeWrapper<ProjectGoodsCommonDetailsResultBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'detailsBean' in class 'OrderFormActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so callState stays as it was when the extra is
    // absent.
    substitute.callState = substitute.getIntent().getBooleanExtra("callState", substitute.callState);
    substitute.projectType = substitute.getIntent().getStringExtra("projectType");
  }
}
