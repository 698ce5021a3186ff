/*
 * Fills the route table with the sixteen routes of the "interest" group: fifteen activities and
 * one fragment. Each entry is put under its key with a RouteMeta naming the target class, a
 * lowercased path, the group and, where fields are injected, a map from field name to numeric type
 * code. The same field name can carry different codes on different routes: "groupId" has 3 on the
 * dynamic detail route but 4 on the group and publish routes, and "id" has 3 on the check route
 * but 4 on the red package route. A value passed under a name must therefore match the code of
 * that specific route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.interest.activity.ApplyResultActivity;
import com.example.interest.activity.ChooseTypeActivity;
import com.example.interest.activity.CreateGroupActivity;
import com.example.interest.activity.DynamicDetailActivity;
import com.example.interest.activity.EditGroupActivity;
import com.example.interest.activity.FeedbackActivity;
import com.example.interest.activity.GroupActivity;
import com.example.interest.activity.GroupJoinApplyAgreeOrRefuseActivity;
import com.example.interest.activity.GroupTypeActivity;
import com.example.interest.activity.JoinGroupMoreActivity;
import com.example.interest.activity.JoinGroupOrCreateGroupResultActivity;
import com.example.interest.activity.LocationActivity;
import com.example.interest.activity.PublishGroupActivity;
import com.example.interest.activity.RobRedPackageDetailsActivity;
import com.example.interest.activity.SearchGroupActivity;
import com.example.interest.fragment.InterestFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$interest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both fields here use code 3, so groupId differs in code from the groupId on groupactivity.
    atlas.put("/interest/DynamicDetailActivity/", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailActivity.class, "/interest/dynamicdetailactivity/", "interest", new HashMap<String, Integer>() {{put("groupId", 3); put("id", 3); }}, -1, -2147483648));
    // Keys in uppercase with underscores are stored with a lowercase path, so lookups by key must
    // keep the uppercase form.
    atlas.put("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/", RouteMeta.build(RouteType.ACTIVITY, JoinGroupOrCreateGroupResultActivity.class, "/interest/join_group_or_create_group_result/", "interest", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // Here "id" has code 4 and redPackageStatus has code 3.
    atlas.put("/interest/ROB_RED_PACKAGE_DETAILS/", RouteMeta.build(RouteType.ACTIVITY, RobRedPackageDetailsActivity.class, "/interest/rob_red_package_details/", "interest", new HashMap<String, Integer>() {{put("id", 4); put("redPackageStatus", 3); }}, -1, -2147483648));
    // The key "applygroupactivity" resolves to ApplyResultActivity, not to a class of that name.
    atlas.put("/interest/applygroupactivity/", RouteMeta.build(RouteType.ACTIVITY, ApplyResultActivity.class, "/interest/applygroupactivity/", "interest", new HashMap<String, Integer>() {{put("result", 8); }}, -1, -2147483648));
    // The key "applygroupcheckactivity" resolves to GroupJoinApplyAgreeOrRefuseActivity, and its
    // "id" uses code 3.
    atlas.put("/interest/applygroupcheckactivity/", RouteMeta.build(RouteType.ACTIVITY, GroupJoinApplyAgreeOrRefuseActivity.class, "/interest/applygroupcheckactivity/", "interest", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/interest/choosegrouptypeactivity/", RouteMeta.build(RouteType.ACTIVITY, ChooseTypeActivity.class, "/interest/choosegrouptypeactivity/", "interest", null, -1, -2147483648));
    atlas.put("/interest/creategroupactivity/", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/interest/creategroupactivity/", "interest", null, -1, -2147483648));
    // The single field "data" uses code 10, the same code the home and first groups give their
    // detail objects.
    atlas.put("/interest/feedbackactivity/", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/interest/feedbackactivity/", "interest", new HashMap<String, Integer>() {{put("data", 10); }}, -1, -2147483648));
    atlas.put("/interest/groupactivity/", RouteMeta.build(RouteType.ACTIVITY, GroupActivity.class, "/interest/groupactivity/", "interest", new HashMap<String, Integer>() {{put("groupId", 4); }}, -1, -2147483648));
    // The key "groupdetailactivity" resolves to EditGroupActivity.
    atlas.put("/interest/groupdetailactivity/", RouteMeta.build(RouteType.ACTIVITY, EditGroupActivity.class, "/interest/groupdetailactivity/", "interest", null, -1, -2147483648));
    // The field "area" is also declared on searchgroupactivity with the same code 8.
    atlas.put("/interest/grouptypeactivity/", RouteMeta.build(RouteType.ACTIVITY, GroupTypeActivity.class, "/interest/grouptypeactivity/", "interest", new HashMap<String, Integer>() {{put("area", 8); put("title", 8); put("key", 8); }}, -1, -2147483648));
    // This is the group's only fragment route, and it has no parameters.
    atlas.put("/interest/interestfragment/", RouteMeta.build(RouteType.FRAGMENT, InterestFragment.class, "/interest/interestfragment/", "interest", null, -1, -2147483648));
    atlas.put("/interest/joingroupmoreactivity/", RouteMeta.build(RouteType.ACTIVITY, JoinGroupMoreActivity.class, "/interest/joingroupmoreactivity/", "interest", null, -1, -2147483648));
    // This key has no trailing slash, unlike its neighbours, so the slash form would not match it.
    atlas.put("/interest/locationactivity", RouteMeta.build(RouteType.ACTIVITY, LocationActivity.class, "/interest/locationactivity", "interest", null, -1, -2147483648));
    // This route has four fields, with groupId at code 4 and "from" at code 3.
    atlas.put("/interest/publishgroupactivity/", RouteMeta.build(RouteType.ACTIVITY, PublishGroupActivity.class, "/interest/publishgroupactivity/", "interest", new HashMap<String, Integer>() {{put("groupName", 8); put("groupId", 4); put("headImage", 8); put("from", 3); }}, -1, -2147483648));
    atlas.put("/interest/searchgroupactivity/", RouteMeta.build(RouteType.ACTIVITY, SearchGroupActivity.class, "/interest/searchgroupactivity/", "interest", new HashMap<String, Integer>() {{put("area", 8); }}, -1, -2147483648));
  }
}
