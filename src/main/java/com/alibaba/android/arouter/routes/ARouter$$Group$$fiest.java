/*
 * Adds one fragment route under group "fiest". Its key "/fiest/messagefragment/" resolves to
 * HomepageFragment, so the key does not name the class it builds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.homepage.fragment.HomepageFragment;

import java.util.Map;

public class ARouter$$Group$$fiest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fiest/messagefragment/", RouteMeta.build(RouteType.FRAGMENT, HomepageFragment.class, "/fiest/messagefragment/", "fiest", null, -1, -2147483648));
  }
}
