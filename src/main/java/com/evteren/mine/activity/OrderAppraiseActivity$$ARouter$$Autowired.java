/*
 * Copies the extras an OrderAppraiseActivity was launched with into its id and workNo fields
 * whenever inject is called with that activity.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderAppraiseActivity$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;

    @Override
    public void inject(Object target)
    {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderAppraiseActivity substitute = (OrderAppraiseActivity) target;
        // If there is no "id" extra, id keeps its current value; a missing "workNo" extra leaves
        // workNo null.
        substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
        substitute.workNo = substitute.getIntent().getStringExtra("workNo");
    }
}
