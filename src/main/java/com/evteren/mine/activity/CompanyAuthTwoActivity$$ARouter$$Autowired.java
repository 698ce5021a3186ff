/*
 * Copies launch-intent extras into the fields of a CompanyAuthTwoActivity when the router's inject
 * is called on it. The two flags use the activity's current field values as defaults, so a missing
 * extra leaves them as they were. The path string and the two parcelable responses come back null
 * when their extras are absent.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.bean.response.OrcCompanyResponse;

public class CompanyAuthTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyAuthTwoActivity substitute = (CompanyAuthTwoActivity)target;
    substitute.isCompanyAuthed = substitute.getIntent().getBooleanExtra("isCompanyAuthed", substitute.isCompanyAuthed);
    substitute.isChangedCompany = substitute.getIntent().getBooleanExtra("isChangedCompany", substitute.isChangedCompany);
    substitute.businessPath = substitute.getIntent().getStringExtra("businessPath");
    // The key names here must match the extras the launching screen puts on the route, or the
    // fields stay null.
    substitute.orcCompanyResponse = (OrcCompanyResponse) substitute.getIntent().getParcelableExtra("orcCompanyResponse");
    substitute.companyAuthResponse = (CompanyAuthResponse) substitute.getIntent().getParcelableExtra("companyAuthResponse");
  }
}
