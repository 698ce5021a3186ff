/*
 * Copies the "position" extra from an OrderListActivity's launching Intent into its position field
 * whenever inject is called with that activity.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;

    @Override
    public void inject(Object target)
    {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderListActivity substitute = (OrderListActivity) target;
        // Without the extra, position keeps its current value, which is 0 for a new activity.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
