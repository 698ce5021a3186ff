/*
 * Copies the int extra "position" from MyPublishActivity's launching Intent into its position
 * field, keeping the current value when the extra is missing. It runs when the activity calls
 * ARouter inject.
 */
package com.evteren.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPublishActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyPublishActivity substitute = (MyPublishActivity)target;
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
