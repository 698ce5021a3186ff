/*
 * Fills the route table with the twenty-one routes of the "first" group: seventeen activities and
 * four fragments. Every entry is written with Map.put, so a key already in the table is replaced
 * rather than added twice, and calling loadInto again leaves the same contents. An entry that
 * injects fields carries a map from field name to numeric type code, and an entry with no fields
 * passes null. In every entry the first path segment equals the group argument, and the last two
 * arguments are -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.homepage.activity.CarTeamActivity;
import com.evteren.homepage.activity.CarTeamSearchActivity;
import com.evteren.homepage.activity.CarTeamSearchReusltActivity;
import com.evteren.homepage.activity.CompanyProjectActivity;
import com.evteren.homepage.activity.CompanySearchActivity;
import com.evteren.homepage.activity.HomeSearchListActivity;
import com.evteren.homepage.activity.JixieCheLiangSearchListActivity;
import com.evteren.homepage.activity.MachineLevelTwoActivity;
import com.evteren.homepage.activity.MechanicalSearchActivity;
import com.evteren.homepage.activity.OrderFormActivity;
import com.evteren.homepage.activity.PaymentActivity;
import com.evteren.homepage.activity.ProjectRequestActivity;
import com.evteren.homepage.activity.PublicChoseActivity;
import com.evteren.homepage.activity.PublicDetatilActivity;
import com.evteren.homepage.activity.PublicTeammachineryActivity;
import com.evteren.homepage.activity.SearchActivty;
import com.evteren.homepage.activity.SignActivity;
import com.evteren.homepage.fragment.FaHuoFragment;
import com.evteren.homepage.fragment.JieHuoFragment;
import com.evteren.homepage.fragment.LeaseFragment;
import com.evteren.homepage.fragment.RentSeekingFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$first implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/first/CarTeamSearchActivity/", RouteMeta.build(RouteType.ACTIVITY, CarTeamSearchActivity.class, "/first/carteamsearchactivity/", "first", null, -1, -2147483648));
    // The key spells "SearchResult" while the class is CarTeamSearchReusltActivity, so searching
    // by class name will not find this key.
    atlas.put("/first/CarTeamSearchResultActivity/", RouteMeta.build(RouteType.ACTIVITY, CarTeamSearchReusltActivity.class, "/first/carteamsearchresultactivity/", "first", new HashMap<String, Integer>() {{put("content", 8); }}, -1, -2147483648));
    // This route has the same address plus city-flag pair as the two mechanical search routes
    // below, with the flag named differently there.
    atlas.put("/first/CompanySearchActivity/", RouteMeta.build(RouteType.ACTIVITY, CompanySearchActivity.class, "/first/companysearchactivity/", "first", new HashMap<String, Integer>() {{put("address", 8); put("companyTwoCityChanged", 0); }}, -1, -2147483648));
    // Here "type" carries code 8 while the homesearchlist route gives "type" code 3, because codes
    // are stored per route, not per field name.
    atlas.put("/first/JixieCheLiangSearchListActivity/", RouteMeta.build(RouteType.ACTIVITY, JixieCheLiangSearchListActivity.class, "/first/jixiecheliangsearchlistactivity/", "first", new HashMap<String, Integer>() {{put("address", 8); put("clJxTwoChangedCity", 0); put("position", 8); put("type", 8); put("searchContent", 8); }}, -1, -2147483648));
    // These six parameters also appear on the order form route, which adds projectType and
    // callState, so renaming a field means editing both maps.
    atlas.put("/first/PaymentActivity/", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/first/paymentactivity/", "first", new HashMap<String, Integer>() {{put("detailsBean", 10); put("pName", 8); put("msgId", 8); put("pPhone", 8); put("pid", 8); put("objType", 8); }}, -1, -2147483648));
    // This route uses the same position and content pair as companyprojectactivity and
    // machineleveltwo.
    atlas.put("/first/carteamactivity/", RouteMeta.build(RouteType.ACTIVITY, CarTeamActivity.class, "/first/carteamactivity/", "first", new HashMap<String, Integer>() {{put("position", 8); put("content", 8); }}, -1, -2147483648));
    // The key segment "chuzufragment" resolves to LeaseFragment, so the key and the class name do
    // not match.
    atlas.put("/first/chuzufragment/", RouteMeta.build(RouteType.FRAGMENT, LeaseFragment.class, "/first/chuzufragment/", "first", null, -1, -2147483648));
    // The key has no trailing slash, so "/first/companyprojectactivity/" would not match it. The
    // same holds for the sezrch and sign routes.
    atlas.put("/first/companyprojectactivity", RouteMeta.build(RouteType.ACTIVITY, CompanyProjectActivity.class, "/first/companyprojectactivity", "first", new HashMap<String, Integer>() {{put("position", 8); put("content", 8); }}, -1, -2147483648));
    atlas.put("/first/fahuofragment/", RouteMeta.build(RouteType.FRAGMENT, FaHuoFragment.class, "/first/fahuofragment/", "first", null, -1, -2147483648));
    // For this route "type" gets code 3, unlike the 8 used on the JixieCheLiang route, so a caller
    // must pass a value of the matching kind.
    atlas.put("/first/homesearchlistactivity/", RouteMeta.build(RouteType.ACTIVITY, HomeSearchListActivity.class, "/first/homesearchlistactivity/", "first", new HashMap<String, Integer>() {{put("address", 8); put("type", 3); put("content", 8); put("companyTwoCityChanged", 0); }}, -1, -2147483648));
    atlas.put("/first/jiehuofragment/", RouteMeta.build(RouteType.FRAGMENT, JieHuoFragment.class, "/first/jiehuofragment/", "first", null, -1, -2147483648));
    atlas.put("/first/machineleveltwo/", RouteMeta.build(RouteType.ACTIVITY, MachineLevelTwoActivity.class, "/first/machineleveltwo/", "first", new HashMap<String, Integer>() {{put("mechanicalvehicleType", 8); put("position", 8); put("content", 8); }}, -1, -2147483648));
    atlas.put("/first/mechanicalsearch/", RouteMeta.build(RouteType.ACTIVITY, MechanicalSearchActivity.class, "/first/mechanicalsearch/", "first", new HashMap<String, Integer>() {{put("address", 8); put("clJxTwoChangedCity", 0); put("position", 8); }}, -1, -2147483648));
    // This is the largest parameter set in the group, with eight fields.
    atlas.put("/first/orderformactivity/", RouteMeta.build(RouteType.ACTIVITY, OrderFormActivity.class, "/first/orderformactivity/", "first", new HashMap<String, Integer>() {{put("detailsBean", 10); put("pName", 8); put("projectType", 8); put("msgId", 8); put("pPhone", 8); put("pid", 8); put("objType", 8); put("callState", 0); }}, -1, -2147483648));
    // A null parameter map means no fields are declared for injection on this activity.
    atlas.put("/first/projectrequestactivity/", RouteMeta.build(RouteType.ACTIVITY, ProjectRequestActivity.class, "/first/projectrequestactivity/", "first", null, -1, -2147483648));
    atlas.put("/first/publicchoseactivity/", RouteMeta.build(RouteType.ACTIVITY, PublicChoseActivity.class, "/first/publicchoseactivity/", "first", new HashMap<String, Integer>() {{put("position", 8); }}, -1, -2147483648));
    // Field names such as JiXieDetailBean keep their exact case, because each code is keyed by
    // that string.
    atlas.put("/first/publicdetailactivity/", RouteMeta.build(RouteType.ACTIVITY, PublicDetatilActivity.class, "/first/publicdetailactivity/", "first", new HashMap<String, Integer>() {{put("pos", 8); put("position", 8); put("title", 8); put("JiXieDetailBean", 10); put("key", 8); }}, -1, -2147483648));
    atlas.put("/first/publicteammachineryactivity/", RouteMeta.build(RouteType.ACTIVITY, PublicTeammachineryActivity.class, "/first/publicteammachineryactivity/", "first", new HashMap<String, Integer>() {{put("CarTeamDetailBean", 10); put("position", 8); put("title", 8); }}, -1, -2147483648));
    // Like the other three fragment routes, this one passes null for parameters.
    atlas.put("/first/rentseekingfragment/", RouteMeta.build(RouteType.FRAGMENT, RentSeekingFragment.class, "/first/rentseekingfragment/", "first", null, -1, -2147483648));
    // The key and path both read "sezrchactivity" and target SearchActivty, so callers must use
    // this exact spelling.
    atlas.put("/first/sezrchactivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivty.class, "/first/sezrchactivity", "first", null, -1, -2147483648));
    atlas.put("/first/signactivity", RouteMeta.build(RouteType.ACTIVITY, SignActivity.class, "/first/signactivity", "first", null, -1, -2147483648));
  }
}
