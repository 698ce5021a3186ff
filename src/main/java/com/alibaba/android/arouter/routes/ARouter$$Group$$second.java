/*
 * Maps the second group's one path to the message centre screen and declares its typed extra for
 * injection.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.addressbook.activity.MessageCenterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$second implements IRouteGroup {
  /**
   * Runs once, when the first path of the group is used, after which the router keeps these
   * entries in its route table.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The message centre takes messageType as an int extra (3 = int): 0 system, 1 group messages.
    atlas.put("/second/MessageCenterActivity/", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/second/messagecenteractivity/", "second", new HashMap<String, Integer>() {{put("messageType", 3); }}, -1, -2147483648));
  }
}
