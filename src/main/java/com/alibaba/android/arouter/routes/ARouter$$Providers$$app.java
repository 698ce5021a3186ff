/*
 * Lets the router find its serialization service by interface name rather than by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evteren.homepage.bean.response.JsonServiceImpl;

import java.util.Map;

/**
 * Services found by type: navigation(SerializationService.class) and withObject(...) use JsonServiceImpl.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's full name, and the meta equals the /app/jsonservice route's, so
    // both lookups reach JsonServiceImpl.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/jsonservice", "app", null, -1, -2147483648));
  }
}
