/*
 * Fills FaHuoFragment's content, position and currentCity fields from its arguments bundle when
 * ARouter injects the fragment.
 */
package com.evteren.homepage.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FaHuoFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FaHuoFragment substitute = (FaHuoFragment)target;
        // Each key matches the name in the fragment's @Autowired annotation; the fragment triggers
        // this through ARouter.getInstance().inject in getLayoutResId.
        substitute.content = substitute.getArguments().getString("content");
        substitute.position = substitute.getArguments().getString("position");
        substitute.currentCity = substitute.getArguments().getString("currentCity");
    }
}
