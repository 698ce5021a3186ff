/*
 * Registers the four routes of the "address" group, one activity and three fragments, into the
 * route table passed to loadInto. Each entry is keyed by its path string and holds a RouteMeta
 * with the route type, the target class, a lowercased path, the group name, the parameter codes
 * and two fixed trailing values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.addressbook.activity.CompanyActivity;
import com.evteren.addressbook.fragment.CompanyCaseFragment;
import com.evteren.addressbook.fragment.CompanyCommentFragment;
import com.evteren.addressbook.fragment.CompanyContactsFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only route here that declares an injected parameter, "id". Its key keeps mixed
    // case while the stored path is lowercased, so a Map lookup must use the mixed-case key
    // exactly.
    atlas.put("/address/CompanyActivity/", RouteMeta.build(RouteType.ACTIVITY, CompanyActivity.class, "/address/companyactivity/", "address", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/address/CompanyCaseFragment/", RouteMeta.build(RouteType.FRAGMENT, CompanyCaseFragment.class, "/address/companycasefragment/", "address", null, -1, -2147483648));
    atlas.put("/address/CompanyCommentsFragment/", RouteMeta.build(RouteType.FRAGMENT, CompanyCommentFragment.class, "/address/companycommentsfragment/", "address", null, -1, -2147483648));
    atlas.put("/address/CompanyContactsFragment/", RouteMeta.build(RouteType.FRAGMENT, CompanyContactsFragment.class, "/address/companycontactsfragment/", "address", null, -1, -2147483648));
  }
}
