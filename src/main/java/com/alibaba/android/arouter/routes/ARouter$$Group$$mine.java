package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.mine.activity.BindPhoneActivity;
import com.evteren.mine.activity.WebviewActivity;
import com.evteren.mine.activity.X5WebviewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/mineBindPhoneActivity/", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/mine/minebindphoneactivity/", "mine", new HashMap<String, Integer>() {{put("third_type", 8); put("uuid", 8); put("bindId", 3); }}, -1, -2147483648));
    atlas.put("/mine/webview/", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/mine/webview/", "mine", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/mine/x5webview/", RouteMeta.build(RouteType.ACTIVITY, X5WebviewActivity.class, "/mine/x5webview/", "mine", new HashMap<String, Integer>() {{put("title", 8); put("filename", 8); }}, -1, -2147483648));
  }
}
