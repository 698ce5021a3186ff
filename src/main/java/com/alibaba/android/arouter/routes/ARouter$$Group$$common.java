/*
 * Adds the single route of the "common" group, an activity, to the route table passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.homepage.activity.ProjectGoodsCommonDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map gives each of three field names (isOff, id, position) a numeric type code,
    // so id and position share one code.
    atlas.put("/common/goodsDetails/common_project_goods_details/", RouteMeta.build(RouteType.ACTIVITY, ProjectGoodsCommonDetailsActivity.class, "/common/goodsdetails/common_project_goods_details/", "common", new HashMap<String, Integer>() {{put("isOff", 0); put("id", 8); put("position", 8); }}, -1, -2147483648));
  }
}
