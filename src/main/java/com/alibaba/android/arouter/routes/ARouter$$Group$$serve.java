/*
 * Registers the serve group's seven screens: the agreement board lists and preview, cases, the
 * user's shop, search and the service list. Each is keyed by its lower-case path with a trailing
 * slash. Only the preview and search screens declare typed extras; the rest take none through the
 * router.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.sever.activity.AgreementBoardDownHisListActivity;
import com.evteren.sever.activity.AgreementBoardListActivity;
import com.evteren.sever.activity.AgreementPreviewActivity;
import com.evteren.sever.activity.CaseActivity;
import com.evteren.sever.activity.MyShopActivity;
import com.evteren.sever.activity.SearchActivity;
import com.evteren.sever.activity.ServelListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$serve implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every route here has priority -1 and extra Integer.MIN_VALUE, the values RouteMeta.build
    // takes in its last two arguments.
    atlas.put("/serve/agreementboardhistorylist/", RouteMeta.build(RouteType.ACTIVITY, AgreementBoardDownHisListActivity.class, "/serve/agreementboardhistorylist/", "serve", null, -1, -2147483648));
    atlas.put("/serve/agreementboardlist/", RouteMeta.build(RouteType.ACTIVITY, AgreementBoardListActivity.class, "/serve/agreementboardlist/", "serve", null, -1, -2147483648));
    // Preview extras by the router's type codes: bean is Parcelable (10), and downLoadUrl, title
    // and url are Strings (8), so autowired fields receive them with those types.
    atlas.put("/serve/agreementboardpreview/", RouteMeta.build(RouteType.ACTIVITY, AgreementPreviewActivity.class, "/serve/agreementboardpreview/", "serve", new HashMap<String, Integer>() {{put("bean", 10); put("downLoadUrl", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/serve/caseactivity/", RouteMeta.build(RouteType.ACTIVITY, CaseActivity.class, "/serve/caseactivity/", "serve", null, -1, -2147483648));
    atlas.put("/serve/myshopactivity/", RouteMeta.build(RouteType.ACTIVITY, MyShopActivity.class, "/serve/myshopactivity/", "serve", null, -1, -2147483648));
    // Search takes the address as a String extra (8).
    atlas.put("/serve/searchactivity/", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/serve/searchactivity/", "serve", new HashMap<String, Integer>() {{put("address", 8); }}, -1, -2147483648));
    atlas.put("/serve/servelistactivity/", RouteMeta.build(RouteType.ACTIVITY, ServelListActivity.class, "/serve/servelistactivity/", "serve", null, -1, -2147483648));
  }
}
