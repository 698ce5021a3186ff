/*
 * Maps the app group's only path to its JSON serialization provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.homepage.bean.response.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route, so navigating to this path yields a JsonServiceImpl instance rather than
    // opening a screen.
    atlas.put("/app/jsonservice", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/jsonservice", "app", null, -1, -2147483648));
  }
}
