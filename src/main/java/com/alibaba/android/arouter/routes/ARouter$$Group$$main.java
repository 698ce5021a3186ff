/*
 * Adds the "main" group's single activity route, MainActivity, with no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.jieyoulian.actiivty.MainActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and path are identical and lowercase, and the group argument "main" matches the
    // first path segment.
    atlas.put("/main/mainactivity/", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity/", "main", null, -1, -2147483648));
  }
}
