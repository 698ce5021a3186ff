/*
 * Copies the launch intent's "title", "url" and "downLoadUrl" string extras and its "bean"
 * parcelable extra into the fields of an AgreementPreviewActivity when ARouter calls inject.
 */
package com.evteren.sever.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.sever.bean.AgreementListResponse;

public class AgreementPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgreementPreviewActivity substitute = (AgreementPreviewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.downLoadUrl = substitute.getIntent().getStringExtra("downLoadUrl");
    // If the "bean" extra is missing, bean stays null, and the activity dereferences it later.
    substitute.bean = (AgreementListResponse.RecordsBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
