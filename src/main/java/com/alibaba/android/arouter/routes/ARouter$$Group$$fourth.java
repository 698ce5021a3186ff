/*
 * Adds the "fourth" group to the route table: a login activity and a fragment, neither of which
 * declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.mine.activity.LoginActivity;
import com.evteren.mine.fragment.MineFragment;

import java.util.Map;

public class ARouter$$Group$$fourth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path are identical here because the key is already lowercase.
    atlas.put("/fourth/login/", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/fourth/login/", "fourth", null, -1, -2147483648));
    atlas.put("/fourth/minefragment/", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/fourth/minefragment/", "fourth", null, -1, -2147483648));
  }
}
