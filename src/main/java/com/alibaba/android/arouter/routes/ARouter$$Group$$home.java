/*
 * Adds the "home" group's two publish activities, each declaring a detail object plus position,
 * title and key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.homepage.activity.FaHuoPublishActivity;
import com.evteren.homepage.activity.JieHuoPublishActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The object field HomepageProjectDetailBean is named HomeProjectDetailBean, with the same
    // code 10 as ConpanyJieHuoDetailBean below. The other three fields share code 8 across both
    // routes.
    atlas.put("/home/FaHuoPublishActivity/", RouteMeta.build(RouteType.ACTIVITY, FaHuoPublishActivity.class, "/home/fahuopublishactivity/", "home", new HashMap<String, Integer>() {{put("HomeProjectDetailBean", 10); put("position", 8); put("title", 8); put("key", 8); }}, -1, -2147483648));
    // Field names are matched as written, including the spelling ConpanyJieHuoDetailBean.
    atlas.put("/home/JieHuoPublishActivity/", RouteMeta.build(RouteType.ACTIVITY, JieHuoPublishActivity.class, "/home/jiehuopublishactivity/", "home", new HashMap<String, Integer>() {{put("ConpanyJieHuoDetailBean", 10); put("position", 8); put("title", 8); put("key", 8); }}, -1, -2147483648));
  }
}
