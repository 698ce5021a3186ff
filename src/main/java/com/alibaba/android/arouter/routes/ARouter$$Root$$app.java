/*
 * Names each route group of the app and the class that fills it. This is the index the router
 * reads first to learn which group a path belongs to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route groups by name. Each group loads the first time one of its paths is used.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // A group name is the path's first segment, so /serve/searchactivity/ is found under serve. A
    // path whose group is missing here cannot be resolved.
    routes.put("address", ARouter$$Group$$address.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("fiest", ARouter$$Group$$fiest.class);
    routes.put("first", ARouter$$Group$$first.class);
    routes.put("fourth", ARouter$$Group$$fourth.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("interest", ARouter$$Group$$interest.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("mineintegralshopactivity", ARouter$$Group$$mineintegralshopactivity.class);
    routes.put("serve", ARouter$$Group$$serve.class);
    routes.put("second", ARouter$$Group$$second.class);
  }
}
