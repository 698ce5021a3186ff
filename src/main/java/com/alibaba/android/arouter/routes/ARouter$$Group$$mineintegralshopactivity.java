/*
 * Maps the one path of the mineintegralshopactivity group to the integral shop list screen, which
 * takes no typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.mine.activity.IntegralShopListActivity;

import java.util.Map;

public class ARouter$$Group$$mineintegralshopactivity implements IRouteGroup {
  /**
   * Called once, the first time a path of this group is navigated to.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has no group segment, so its whole name is the group.
    atlas.put("/mineintegralshopactivity/", RouteMeta.build(RouteType.ACTIVITY, IntegralShopListActivity.class, "/mineintegralshopactivity/", "mineintegralshopactivity", null, -1, -2147483648));
  }
}
