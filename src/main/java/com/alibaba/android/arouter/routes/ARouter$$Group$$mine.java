package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evteren.mine.activity.AboutActivity;
import com.evteren.mine.activity.AuthenticationNewActivity;
import com.evteren.mine.activity.BindPhoneActivity;
import com.evteren.mine.activity.BussinessComActivity;
import com.evteren.mine.activity.CompanyAuthActivity;
import com.evteren.mine.activity.CompanyAuthThreeActiity;
import com.evteren.mine.activity.CompanyAuthTwoActivity;
import com.evteren.mine.activity.CreditHistoryListActivity;
import com.evteren.mine.activity.InvitationRecordActivity;
import com.evteren.mine.activity.InvitationRecordDetailsActivity;
import com.evteren.mine.activity.ModifyPhoneActivity;
import com.evteren.mine.activity.MyAttentionActivity;
import com.evteren.mine.activity.PersinonInfoActiviity;
import com.evteren.mine.activity.PersonAuthActivity;
import com.evteren.mine.activity.PersonCenterActivity;
import com.evteren.mine.activity.QuestionFeedBackActivity;
import com.evteren.mine.activity.ReportActivity;
import com.evteren.mine.activity.SettinsActivity;
import com.evteren.mine.activity.ShareInvitActivity;
import com.evteren.mine.activity.TradeAuthActivity;
import com.evteren.mine.activity.WebviewActivity;
import com.evteren.mine.activity.X5WebviewActivity;
import com.evteren.mine.fragment.PersonalActionFragment;
import com.evteren.mine.fragment.PersonalCommentsFragment;
import com.evteren.mine.fragment.PersonalReleaseFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/mineBindPhoneActivity/", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/mine/minebindphoneactivity/", "mine", new HashMap<String, Integer>() {{put("third_type", 8); put("uuid", 8); put("bindId", 3); }}, -1, -2147483648));
    atlas.put("/mine/webview/", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/mine/webview/", "mine", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/mine/x5webview/", RouteMeta.build(RouteType.ACTIVITY, X5WebviewActivity.class, "/mine/x5webview/", "mine", new HashMap<String, Integer>() {{put("title", 8); put("filename", 8); }}, -1, -2147483648));
    atlas.put("/mine/acoutactivity/", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/acoutactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/authentcationactivity/", RouteMeta.build(RouteType.ACTIVITY, AuthenticationNewActivity.class, "/mine/authentcationactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/bussinesscomactivity/", RouteMeta.build(RouteType.ACTIVITY, BussinessComActivity.class, "/mine/bussinesscomactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/companyauth/", RouteMeta.build(RouteType.ACTIVITY, CompanyAuthActivity.class, "/mine/companyauth/", "mine", null, -1, -2147483648));
    atlas.put("/mine/companyauth_three/", RouteMeta.build(RouteType.ACTIVITY, CompanyAuthThreeActiity.class, "/mine/companyauth_three/", "mine", null, -1, -2147483648));
    atlas.put("/mine/companyauth_two/", RouteMeta.build(RouteType.ACTIVITY, CompanyAuthTwoActivity.class, "/mine/companyauth_two/", "mine", new HashMap<String, Integer>() {{put("isCompanyAuthed", 0); put("isChangedCompany", 0); put("businessPath", 8); put("orcCompanyResponse", 10); put("companyAuthResponse", 10); }}, -1, -2147483648));
    atlas.put("/mine/CreditActivity/", RouteMeta.build(RouteType.ACTIVITY, CreditHistoryListActivity.class, "/mine/creditactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/InvitationRecordActivity/", RouteMeta.build(RouteType.ACTIVITY, InvitationRecordActivity.class, "/mine/invitationrecordactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/InvitationRecordDetailsActivity/", RouteMeta.build(RouteType.ACTIVITY, InvitationRecordDetailsActivity.class, "/mine/invitationrecorddetailsactivity/", "mine", new HashMap<String, Integer>() {{put("uuid", 8); }}, -1, -2147483648));
    atlas.put("/mine/ModifyPhoneActivity/", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneActivity.class, "/mine/modifyphoneactivity/", "mine", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, -2147483648));
    atlas.put("/mine/myfollowactivity/", RouteMeta.build(RouteType.ACTIVITY, MyAttentionActivity.class, "/mine/myfollowactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/persioninfoactivity/", RouteMeta.build(RouteType.ACTIVITY, PersinonInfoActiviity.class, "/mine/persioninfoactivity/", "mine", new HashMap<String, Integer>() {{put("info", 11); }}, -1, -2147483648));
    atlas.put("/mine/PersonalActionFragment/", RouteMeta.build(RouteType.FRAGMENT, PersonalActionFragment.class, "/mine/personalactionfragment/", "mine", new HashMap<String, Integer>() {{put("adverseUuid", 8); }}, -1, -2147483648));
    atlas.put("/mine/PersonalCommentsFragment/", RouteMeta.build(RouteType.FRAGMENT, PersonalCommentsFragment.class, "/mine/personalcommentsfragment/", "mine", new HashMap<String, Integer>() {{put("adverseUuid", 8); }}, -1, -2147483648));
    atlas.put("/mine/PersonalReleaseFragment/", RouteMeta.build(RouteType.FRAGMENT, PersonalReleaseFragment.class, "/mine/personalreleasefragment/", "mine", new HashMap<String, Integer>() {{put("adverseUuid", 8); }}, -1, -2147483648));
    atlas.put("/mine/personauth/", RouteMeta.build(RouteType.ACTIVITY, PersonAuthActivity.class, "/mine/personauth/", "mine", null, -1, -2147483648));
    atlas.put("/mine/PersonCenter/", RouteMeta.build(RouteType.ACTIVITY, PersonCenterActivity.class, "/mine/personcenter/", "mine", new HashMap<String, Integer>() {{put("adverseUuid", 8); }}, -1, -2147483648));
    atlas.put("/mine/questfeedbackactivity/", RouteMeta.build(RouteType.ACTIVITY, QuestionFeedBackActivity.class, "/mine/questfeedbackactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/ReportActivity/", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/mine/reportactivity/", "mine", new HashMap<String, Integer>() {{put("adverseUuid", 8); }}, -1, -2147483648));
    atlas.put("/mine/seetingsactivity/", RouteMeta.build(RouteType.ACTIVITY, SettinsActivity.class, "/mine/seetingsactivity/", "mine", null, -1, -2147483648));
    atlas.put("/mine/shareinvitactivity/", RouteMeta.build(RouteType.ACTIVITY, ShareInvitActivity.class, "/mine/shareinvitactivity/", "mine", new HashMap<String, Integer>() {{put("myurl", 8); }}, -1, -2147483648));
    atlas.put("/mine/tradeauth/", RouteMeta.build(RouteType.ACTIVITY, TradeAuthActivity.class, "/mine/tradeauth/", "mine", null, -1, -2147483648));
  }
}
