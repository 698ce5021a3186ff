// Part of the stand-in for the app's REST server (see StubServer): the "mine" screens of part 1:
// profile changes (name, avatar, phone with an SMS code), feedback, reports and business requests,
// personal / trade / company verification (stored as "apply"; the review is an operator action, see
// Store.review), credit history, invitations, followed companies and their dynamics, another user's
// page (profile, interest-group posts, listings, comments), group messages and account cancellation.
// The ID-card and licence OCR is an outside service behind the server: this stand-in recognises
// nothing and answers empty fields.
package com.evteren.stubserver;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class MineProfileEndpoints {

    static final String UNAPPLY = "unapply";
    static final String APPLY = "apply";
    static final String PASS = "pass";
    static final String REFUSE = "refuse";
    /** Days a cancelled account's phone can't sign in again (the app says 30). */
    static final int CANCEL_DAYS = 30;
    /** Credit a passed personal or company verification adds. */
    static final int CHECK_CREDIT = 10;
    static final int NAME_LENGTH = 16;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");

    private MineProfileEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // ---- profile ----

        // ModifyBody{username, uuid}: the caller's nickname
        server.on("api/user/username/update", call -> {
            Store.User user = store.caller(call);
            String name = trim(call.string("username"));
            if (name.isEmpty()) {
                throw new StubServer.Fail(1, "昵称不能为空");
            }
            if (name.length() > NAME_LENGTH) {
                throw new StubServer.Fail(1, "昵称不能超过" + NAME_LENGTH + "个字");
            }
            user.nickName = name;
            return true;
        });
        // ModifyImageBody{uuid, photo}: the caller's avatar, a URL from api/commonfile/upload
        server.on("api/user/photo/update", call -> {
            Store.User user = store.caller(call);
            String photo = trim(call.string("photo"));
            if (!photo.startsWith("http")) {
                throw new StubServer.Fail(1, "请先上传头像");
            }
            user.headPic = photo;
            return true;
        });
        // ModifyPhoneBody{phone, uuid, code}: a new phone, with the code web/user/msg sent to it
        server.on("api/user/phone/update", call -> {
            Store.User user = store.caller(call);
            String phone = trim(call.string("phone"));
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(1, "手机号格式不正确");
            }
            if (phone.equals(user.phone)) {
                throw new StubServer.Fail(1, "新手机号不能与原手机号相同");
            }
            if (store.userByPhone(phone) != null || blocked(store, phone)) {
                throw new StubServer.Fail(1, "该手机号已被使用");
            }
            takeCode(store, phone, call.string("code"));
            user.phone = phone;
            return true;
        });
        // QuestionFeedBackBody{uuid, content, photo (comma-joined URLs, optional)}
        server.on("api/userfeedback/add", call -> {
            Store.User user = store.caller(call);
            String content = trim(call.string("content"));
            if (content.isEmpty()) {
                throw new StubServer.Fail(1, "请输入反馈内容");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("content", content);
            row.put("photo", trim(call.string("photo")));
            row.put("time", String.valueOf(store.clock.millis()));
            store.feedbacks.add(row);
            return true;
        });
        // ReportRequest{tradeId, tradeType (group|personal|company), fbType (FbType name), moreInfo, images}
        server.on("api/commonfeedback/add", call -> {
            Store.User user = store.caller(call);
            String tradeId = trim(call.string("tradeId"));
            String tradeType = trim(call.string("tradeType"));
            String fbType = trim(call.string("fbType"));
            if (tradeId.isEmpty() || !List.of("group", "personal", "company").contains(tradeType)) {
                throw new StubServer.Fail(1, "举报对象不存在");
            }
            if ("personal".equals(tradeType) && (store.users.get(tradeId) == null || tradeId.equals(user.uuid))) {
                throw new StubServer.Fail(1, "举报对象不存在");
            }
            if (!List.of("gamble", "fraud", "rumor", "harass", "dataUntrue", "addressUntrue", "illegal", "sex", "force", "other")
                    .contains(fbType)) {
                throw new StubServer.Fail(1, "请选择举报类型");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("tradeId", tradeId);
            row.put("tradeType", tradeType);
            row.put("fbType", fbType);
            row.put("moreInfo", trim(call.string("moreInfo")));
            row.put("images", trim(call.string("images")));
            row.put("time", String.valueOf(store.clock.millis()));
            store.reports.add(row);
            return true;
        });
        // BussinessComBody{uuid, name, phone, email, firmName, explain}: a business cooperation request
        server.on("api/userbusiness/add", call -> {
            Store.User user = store.caller(call);
            String name = trim(call.string("name"));
            String phone = trim(call.string("phone"));
            if (name.isEmpty() || phone.isEmpty()) {
                throw new StubServer.Fail(1, "请填写姓名和联系电话");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("name", name);
            row.put("phone", phone);
            row.put("email", trim(call.string("email")));
            row.put("firmName", trim(call.string("firmName")));
            row.put("explain", trim(call.string("explain")));
            row.put("time", String.valueOf(store.clock.millis()));
            store.businessRequests.add(row);
            return true;
        });
        // cancels the caller's account: signed out, and the phone can't sign in for CANCEL_DAYS
        server.on("api/user/logout", call -> {
            Store.User user = store.caller(call);
            user.cancelledAt = store.clock.instant();
            user.token = null;
            user.imToken = null;
            store.follows.removeIf(row -> user.uuid.equals(row.get("uuid")));
            return null;
        });

        // ---- verification ----

        // OrcIdcardRequest{resourceIdFace, resourceIdBack}: md5 of the two uploaded pictures
        server.on("api/orc/aliyun/idcard", call -> {
            store.caller(call);
            if (!uploaded(store, call.string("resourceIdFace")) || !uploaded(store, call.string("resourceIdBack"))) {
                throw new StubServer.Fail(1, "请先上传身份证照片");
            }
            // Unlike the outside OCR service this stands in for, the answer depends only on
            // whether both uploads exist. A client that passes these empty fields straight to
            // api/checkpersonal/add fails its name and 18-character ID checks with "信息识别失败,请重新识别",
            // unless the user types the values in.
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("cardName", "");
            bean.put("cardNum", "");
            bean.put("cardAddress", "");
            return bean;
        });
        // OrcCompanyRequest{resourceId}: md5 of the uploaded licence
        server.on("api/orc/aliyun/license", call -> {
            store.caller(call);
            if (!uploaded(store, call.string("resourceId"))) {
                throw new StubServer.Fail(1, "请先上传营业执照");
            }
            // Unlike a real licence OCR, regNum is always empty here. A client that sends it
            // unchanged as regeditNo to api/checkcompany/count gets the "未识别到营业执照注册号" failure,
            // unless the user types the number in.
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("companyName", "");
            bean.put("companyAddress", "");
            bean.put("person", "");
            bean.put("regNum", "");
            return bean;
        });
        // PersonAuthRequest{realName, idCard, idCardImg1, idCardImg2}: a new submission, or a new one
        // after a refusal
        server.on("api/checkpersonal/add", call -> submitPersonal(store, call, false));
        server.on("api/checkpersonal/update", call -> submitPersonal(store, call, true));
        server.on("api/checkpersonal/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> check = store.personalChecks.get(user.uuid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("realName", check == null ? "" : check.get("realName"));
            bean.put("idCard", check == null ? "" : check.get("idCard"));
            bean.put("status", check == null ? UNAPPLY : check.get("status"));
            bean.put("userOperLog", operLog(check));
            return bean;
        });
        // TradeAuthRequest{checkType driver|go|oper, driverImg1/2, goImg1/2, operImg1/2}
        server.on("api/checktradenvq/add", call -> submitTrade(store, call, false));
        server.on("api/checktradenvq/update", call -> submitTrade(store, call, true));
        server.on("api/checktradenvq/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> check = store.tradeChecks.get(user.uuid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("checkType", check == null ? null : check.get("checkType"));
            bean.put("status", check == null ? UNAPPLY : check.get("status"));
            bean.put("userOperLog", operLog(check));
            return bean;
        });
        // CompanyAuthFirstRequest{regeditNo}: the verified or pending company with that number
        server.on("api/checkcompany/count", call -> {
            store.caller(call);
            String regeditNo = trim(call.string("regeditNo"));
            if (regeditNo.isEmpty()) {
                throw new StubServer.Fail(1, "未识别到营业执照注册号，请上传清晰的营业执照");
            }
            Map<String, Object> company = companyByRegeditNo(store, regeditNo);
            if (company == null) {
                // the app reads any answer as "already verified"; isFirst Y says nobody verified it yet
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", 0);
                bean.put("uuid", "");
                bean.put("regeditNo", regeditNo);
                bean.put("status", UNAPPLY);
                bean.put("isFirst", "Y");
                bean.put("userOperLog", null);
                return bean;
            }
            return companyBean(store, company, null);
        });
        // CompanyAuthRequest{logo, companyName, companyAddress, lawName, regeditNo, poster, licenseUrl,
        // certificateUrlList, companyDesc, ...}: a new company, pending, with the caller as its creator
        server.on("api/checkcompany/add", call -> {
            Store.User user = store.caller(call);
            requirePersonal(store, user);
            Map<String, Object> member = store.companyMembers.get(user.uuid);
            if (member != null && !REFUSE.equals(memberStatus(store, member))) {
                throw new StubServer.Fail(1, APPLY.equals(memberStatus(store, member)) ? "企业认证审核中" : "您已加入企业");
            }
            String regeditNo = trim(call.string("regeditNo"));
            if (trim(call.string("companyName")).isEmpty() || regeditNo.isEmpty() || trim(call.string("licenseUrl")).isEmpty()) {
                throw new StubServer.Fail(1, "请上传营业执照");
            }
            if (trim(call.string("poster")).isEmpty()) {
                throw new StubServer.Fail(1, "请填写当前职位");
            }
            Map<String, Object> other = companyByRegeditNo(store, regeditNo);
            if (other != null) {
                throw new StubServer.Fail(1, "该企业已认证，请直接加入");
            }
            if (member != null) {
                Map<String, Object> old = store.companies.get(member.get("companyId"));
                if (old != null && Boolean.TRUE.equals(member.get("creator"))) {
                    store.companies.remove(old.get("id"));
                }
            }
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("id", String.valueOf(++store.lastCompanyId));
            company.put("uuid", user.uuid);
            company.put("regeditNo", regeditNo);
            companyFields(call, company);
            company.put("status", APPLY);
            company.put("reason", "");
            store.companies.put((String) company.get("id"), company);
            Map<String, Object> creator = member(company, call.string("poster"));
            creator.put("creator", true);
            store.companyMembers.put(user.uuid, creator);
            return true;
        });
        // CompanyAuthRequest: the creator changes the company's information, which goes to review again
        server.on("api/checkcompany/update", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> member = store.companyMembers.get(user.uuid);
            Map<String, Object> company = member == null ? null : store.companies.get(member.get("companyId"));
            if (company == null || !Boolean.TRUE.equals(member.get("creator"))) {
                throw new StubServer.Fail(1, "只有企业创建人可以更改企业信息");
            }
            if (APPLY.equals(company.get("status"))) {
                throw new StubServer.Fail(1, "企业认证审核中");
            }
            if (trim(call.string("poster")).isEmpty()) {
                throw new StubServer.Fail(1, "请填写当前职位");
            }
            companyFields(call, company);
            company.put("status", APPLY);
            company.put("reason", "");
            member.put("poster", trim(call.string("poster")));
            return true;
        });
        // CompanyAuthFirstRequest{regeditNo, poster}: asks to join a verified company, pending
        server.on("api/checkcompany/join", call -> {
            Store.User user = store.caller(call);
            requirePersonal(store, user);
            Map<String, Object> company = companyByRegeditNo(store, trim(call.string("regeditNo")));
            if (company == null || !PASS.equals(company.get("status"))) {
                throw new StubServer.Fail(1, "企业不存在或未通过认证");
            }
            if (trim(call.string("poster")).isEmpty()) {
                throw new StubServer.Fail(1, "请填写当前职位");
            }
            Map<String, Object> member = store.companyMembers.get(user.uuid);
            if (member != null && !REFUSE.equals(memberStatus(store, member))) {
                throw new StubServer.Fail(1, APPLY.equals(memberStatus(store, member)) ? "企业认证审核中" : "您已加入企业");
            }
            store.companyMembers.put(user.uuid, member(company, call.string("poster")));
            return true;
        });
        // CompanyAuthRequest (empty): the caller's company, with the caller's position and state
        server.on("api/checkcompany/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> member = store.companyMembers.get(user.uuid);
            Map<String, Object> company = member == null ? null : store.companies.get(member.get("companyId"));
            if (company == null) {
                throw new StubServer.Fail(1, "您还没有认证企业");
            }
            return companyBean(store, company, member);
        });
        // leaves the caller's company; its creator can't
        server.on("api/companyuser/delete", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> member = store.companyMembers.get(user.uuid);
            Map<String, Object> company = member == null ? null : store.companies.get(member.get("companyId"));
            if (company == null) {
                throw new StubServer.Fail(1, "您还没有加入企业");
            }
            if (Boolean.TRUE.equals(member.get("creator"))) {
                throw new StubServer.Fail(1, "企业创建人不能退出企业");
            }
            store.companyMembers.remove(user.uuid);
            return true;
        });

        // ---- credit, invitations ----

        // CreditHistoryListRequest{pageIndex, pageSize}: the caller's credit changes, newest first
        server.on("api/useraccountlog/credit/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.creditLog) {
                if (user.uuid.equals(row.get("uuid"))) {
                    Map<String, Object> bean = new LinkedHashMap<>(row);
                    bean.remove("uuid");
                    rows.add(0, bean);
                }
            }
            return pageA(call, rows);
        });
        // MyInvitationerBody{uuid, phone}: the caller names who invited them, by that user's phone
        server.on("api/user/invite/update", call -> {
            Store.User user = store.caller(call);
            if (store.invitations.containsKey(user.uuid)) {
                throw new StubServer.Fail(1, "您已绑定邀请人");
            }
            Store.User inviter = store.userByPhone(trim(call.string("phone")));
            if (inviter == null) {
                throw new StubServer.Fail(1, "邀请人不存在");
            }
            if (inviter.uuid.equals(user.uuid)) {
                throw new StubServer.Fail(1, "不能绑定自己");
            }
            for (String up = inviter.uuid; up != null; ) {
                Map<String, Object> link = store.invitations.get(up);
                up = link == null ? null : (String) link.get("inviterUuid");
                if (user.uuid.equals(up)) {
                    throw new StubServer.Fail(1, "不能绑定您邀请的用户");
                }
            }
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("inviterUuid", inviter.uuid);
            link.put("time", store.clock.millis());
            store.invitations.put(user.uuid, link);
            store.finishTask(inviter, "inviteFriendsAndSignUp");
            return inviterBean(store, user);
        });
        // MyFollowBody{uuid}: the users the caller invited, and who invited the caller
        server.on("api/user/invite/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : store.invitations.entrySet()) {
                Store.User invitee = store.users.get(e.getKey());
                if (user.uuid.equals(e.getValue().get("inviterUuid")) && invitee != null && invitee.cancelledAt == null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uuid", invitee.uuid);
                    row.put("nickName", invitee.nickName);
                    row.put("phone", invitee.phone);
                    row.put("createDate", time(store, ((Number) e.getValue().get("time")).longValue()));
                    data.add(0, row);
                }
            }
            Map<String, Object> bean = inviterBean(store, user);
            bean.put("data", data);
            return bean;
        });
        // InvitationRecordDetailsRequest{uuid}: one user the caller invited, with their verifications
        server.on("api/user/check/read", call -> {
            Store.User user = store.caller(call);
            String uuid = trim(call.string("uuid"));
            Map<String, Object> link = store.invitations.get(uuid);
            Store.User invitee = store.users.get(uuid);
            if (invitee == null || link == null || !user.uuid.equals(link.get("inviterUuid"))) {
                throw new StubServer.Fail(1, "只能查看您邀请的用户");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("nickName", invitee.nickName);
            bean.put("phone", invitee.phone);
            bean.put("createTime", invitee.created == null ? "" : time(store, invitee.created.toEpochMilli()));
            Map<String, Object> personal = store.personalChecks.get(uuid);
            bean.put("realName", PASS.equals(status(store, "personal", uuid)) ? personal.get("realName") : "");
            Map<String, Object> member = store.companyMembers.get(uuid);
            boolean inCompany = PASS.equals(status(store, "company", uuid));
            Map<String, Object> company = inCompany ? store.companies.get(member.get("companyId")) : null;
            bean.put("companyId", company == null ? 0 : Long.parseLong((String) company.get("id")));
            bean.put("companyName", company == null ? "" : company.get("companyName"));
            Map<String, Object> trade = store.tradeChecks.get(uuid);
            bean.put("tradenvqCheckType", PASS.equals(status(store, "trade", uuid)) ? trade.get("checkType") : "");
            return bean;
        });

        // ---- follows ----

        // PageBody{pageIndex, pageSize}: the companies the caller follows, with their unseen dynamics
        server.on("api/companyfrok/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : store.follows) {
                Map<String, Object> company = store.companies.get(String.valueOf(follow.get("companyId")));
                if (!user.uuid.equals(follow.get("uuid")) || company == null) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("companyName", company.get("companyName"));
                info.put("companyAddress", company.get("companyAddress"));
                info.put("logo", company.get("logo"));
                info.put("infoCount", unseen(store, follow));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("companyId", Integer.parseInt((String) company.get("id")));
                row.put("company", info);
                rows.add(0, row);
            }
            return pageA(call, rows);
        });
        // AttentionDynamicBody{pageIndex, pageSize, commpanyId}: the company projects its members
        // published, newest first; reading them marks them seen
        server.on("api/companyfrok/frokinfo/pager", call -> {
            Store.User user = store.caller(call);
            String companyId = trim(call.string("commpanyId"));
            if (!store.companies.containsKey(companyId)) {
                throw new StubServer.Fail(1, "企业不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Listing l : companyListings(store, companyId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", l.id);
                row.put("name", l.get("name").isEmpty() ? l.get("scope") : l.get("name"));
                row.put("demand", l.get("demand"));
                row.put("address", l.get("address"));
                row.put("imgs", l.get("imgs"));
                row.put("createTime", l.created.atStartOfDay().format(DATE_TIME));
                row.put("enabled", ListingEndpoints.enabled(store, l) ? "1" : "0");
                rows.add(0, row);
            }
            for (Map<String, Object> follow : store.follows) {
                if (user.uuid.equals(follow.get("uuid")) && companyId.equals(String.valueOf(follow.get("companyId")))) {
                    follow.put("seen", store.lastListingId);
                }
            }
            return pageA(call, rows);
        });
        // AttentionCompanyBody{companyId}: stops following a company
        server.on("api/companyfrok/delete", call -> {
            Store.User user = store.caller(call);
            String companyId = trim(call.string("companyId"));
            Iterator<Map<String, Object>> it = store.follows.iterator();
            while (it.hasNext()) {
                Map<String, Object> follow = it.next();
                if (user.uuid.equals(follow.get("uuid")) && companyId.equals(String.valueOf(follow.get("companyId")))) {
                    it.remove();
                    return true;
                }
            }
            throw new StubServer.Fail(1, "您还没有关注该企业");
        });

        // ---- another user's page ----

        // PersonCenterBody{uuid, adverseUuid}: the profile of adverseUuid as the caller sees it
        server.on("api/user/home/read", call -> {
            Store.User user = store.caller(call);
            Store.User other = person(store, call.string("adverseUuid"));
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("nickName", other.nickName);
            base.put("headPic", other.headPic);
            base.put("credit", other.credit);
            base.put("friend_state", friends(store, user.uuid, other.uuid) ? "1" : "0");
            base.put("isPersonal", status(store, "personal", other.uuid));
            base.put("isTradenv", status(store, "trade", other.uuid));
            base.put("isCompany", status(store, "company", other.uuid));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("base", base);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", data);
            return bean;
        });
        // PersonalActionBody{uuid, pageSize, pageIndex}: that user's posts in interest groups
        server.on("api/groupinfo/personal/pager", call -> {
            Store.User user = store.caller(call);
            Store.User other = person(store, call.string("uuid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.groupPosts) {
                Map<String, Object> group = store.groups.get(String.valueOf(post.get("groupId")));
                if (!other.uuid.equals(post.get("uuid")) || group == null) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("status", group.get("status"));
                info.put("joinWay", group.get("joinWay"));
                Object members = group.get("members");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("groupId", Long.parseLong(String.valueOf(group.get("id"))));
                row.put("groupName", group.get("groupName"));
                row.put("isGroupState", members instanceof List && ((List<?>) members).contains(user.uuid) ? "Y" : "N");
                row.put("group", info);
                row.put("userName", other.nickName);
                row.put("userPhoto", other.headPic);
                row.put("content", post.get("content"));
                row.put("images", post.get("images"));
                row.put("createDate", time(store, ((Number) post.get("time")).longValue()));
                rows.add(0, row);
            }
            return pageA(call, rows);
        });
        // PersonalReleaseBody{uuid, pageNo}: that user's listings (paging b)
        server.on("api/user/message/pager", call -> {
            store.caller(call);
            Store.User other = person(store, call.string("uuid"));
            List<Store.Listing> mine = new ArrayList<>();
            for (Store.Listing l : store.listings.values()) {
                if (other.uuid.equals(l.ownerUuid)) {
                    mine.add(l);
                }
            }
            mine.sort(Comparator.comparingInt((Store.Listing l) -> -Integer.parseInt(l.id)));
            return pageB(call, mine, l -> releaseRow(store, l));
        });
        // PersonalCommentsBody{pageSize, pageIndex, uuid}: the order comments that user received
        server.on("api/ordercomment/pager", call -> {
            store.caller(call);
            Store.User other = person(store, call.string("uuid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : store.orderComments) {
                Store.User writer = store.users.get(String.valueOf(comment.get("uuid")));
                if (!other.uuid.equals(comment.get("toUuid")) || writer == null) {
                    continue;
                }
                Map<String, Object> users = new LinkedHashMap<>();
                users.put("nickName", writer.nickName);
                users.put("headPic", writer.headPic);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("content", comment.get("content"));
                row.put("images", comment.get("images"));
                row.put("createDate", time(store, ((Number) comment.get("time")).longValue()));
                row.put("users", users);
                rows.add(0, row);
            }
            return pageA(call, rows);
        });

        // ---- messages ----

        // LoopGroupMesBody{uuid}: the caller's group messages, newest first
        server.on("push/getGroupMessageAll", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> message : store.messages) {
                if (user.uuid.equals(message.get("uuid")) && "group".equals(message.get("messageType"))) {
                    data.add(0, new LinkedHashMap<>(message));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", data);
            return bean;
        });
    }

    /** A verification state of a user (kind personal|trade|company), as api/user/read answers it. */
    static String status(Store store, String kind, String uuid) {
        if ("company".equals(kind)) {
            Map<String, Object> member = store.companyMembers.get(uuid);
            return member == null ? UNAPPLY : memberStatus(store, member);
        }
        Map<String, Object> check = ("personal".equals(kind) ? store.personalChecks : store.tradeChecks).get(uuid);
        return check == null ? UNAPPLY : (String) check.get("status");
    }

    /** New dynamics of all the companies a user follows (api/user/read infoCount). */
    static int unseenFollowInfo(Store store, Store.User user) {
        int count = 0;
        for (Map<String, Object> follow : store.follows) {
            if (user.uuid.equals(follow.get("uuid"))) {
                count += unseen(store, follow);
            }
        }
        return count;
    }

    /** Refuses a sign-in while the phone belongs to an account cancelled less than CANCEL_DAYS ago. */
    static void refuseCancelled(Store store, String phone) {
        if (blocked(store, phone)) {
            throw new StubServer.Fail(1, "该账号已注销，" + CANCEL_DAYS + "天内无法登录");
        }
    }

    /** See Store.review. */
    static void review(Store store, String uuid, String kind, boolean pass, String reason) {
        Store.User user = store.users.get(uuid);
        Map<String, Object> check;
        if ("company".equals(kind)) {
            Map<String, Object> member = store.companyMembers.get(uuid);
            Map<String, Object> company = member == null ? null : store.companies.get(member.get("companyId"));
            check = member != null && Boolean.TRUE.equals(member.get("creator")) ? company : member;
        } else {
            check = ("personal".equals(kind) ? store.personalChecks : store.tradeChecks).get(uuid);
        }
        if (user == null || check == null || !APPLY.equals(check.get("status"))) {
            throw new IllegalStateException("no pending " + kind + " submission of " + uuid);
        }
        check.put("status", pass ? PASS : REFUSE);
        check.put("reason", pass || reason == null ? "" : reason);
        String push = "personal".equals(kind) ? "checkPersonal" : "trade".equals(kind) ? "checkTradenvq" : "checkCompany";
        String title = "personal".equals(kind) ? "实名认证" : "trade".equals(kind) ? "行业资质认证" : "企业认证";
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("uuid", uuid);
        message.put("messageType", "system");
        message.put("read", false);
        message.put("tradeType", push + (pass ? "Success" : "Error"));
        message.put("title", title + (pass ? "审核通过" : "审核未通过"));
        message.put("content", pass ? "您的" + title + "已审核通过" : "您的" + title + "未通过审核：" + check.get("reason"));
        message.put("time", store.clock.millis());
        store.messages.add(message);
        if (!pass) {
            return;
        }
        if ("personal".equals(kind)) {
            addCredit(store, user, "checkPersonalAddCredit", CHECK_CREDIT, "完成实名认证");
            store.finishTask(user, "personal");
        } else if ("trade".equals(kind)) {
            store.finishTask(user, "qualification");
        } else {
            addCredit(store, user, "checkCompanyAddCredit", CHECK_CREDIT, "完成企业认证");
            store.finishTask(user, "company");
        }
    }

    /** Changes a user's credit and keeps the change for the credit history (tradeType: CreditTradeType name). */
    static void addCredit(Store store, Store.User user, String tradeType, int change, String desc) {
        user.credit += change;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", user.uuid);
        row.put("tradeType", tradeType);
        row.put("changeFee", change);
        row.put("changeDesc", desc);
        row.put("creditUserName", user.nickName);
        row.put("createDate", time(store, store.clock.millis()));
        store.creditLog.add(row);
    }

    private static Object submitPersonal(Store store, StubServer.Call call, boolean again) {
        Store.User user = store.caller(call);
        Map<String, Object> old = store.personalChecks.get(user.uuid);
        refuseSubmission(old, again);
        String realName = trim(call.string("realName"));
        String idCard = trim(call.string("idCard")).toUpperCase();
        if (realName.isEmpty() || !idCard.matches("\\d{17}[\\dX]")) {
            throw new StubServer.Fail(1, "信息识别失败,请重新识别");
        }
        if (trim(call.string("idCardImg1")).isEmpty() || trim(call.string("idCardImg2")).isEmpty()) {
            throw new StubServer.Fail(1, "请上传身份证正反面照片");
        }
        for (Map.Entry<String, Map<String, Object>> e : store.personalChecks.entrySet()) {
            if (!e.getKey().equals(user.uuid) && idCard.equals(e.getValue().get("idCard"))
                    && !REFUSE.equals(e.getValue().get("status"))) {
                throw new StubServer.Fail(1, "该身份证已被认证");
            }
        }
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("realName", realName);
        check.put("idCard", idCard);
        check.put("idCardImg1", trim(call.string("idCardImg1")));
        check.put("idCardImg2", trim(call.string("idCardImg2")));
        check.put("status", APPLY);
        check.put("reason", "");
        store.personalChecks.put(user.uuid, check);
        return APPLY;
    }

    private static Object submitTrade(Store store, StubServer.Call call, boolean again) {
        Store.User user = store.caller(call);
        requirePersonal(store, user);
        Map<String, Object> old = store.tradeChecks.get(user.uuid);
        refuseSubmission(old, again);
        String checkType = trim(call.string("checkType"));
        String[] images;
        if ("driver".equals(checkType)) {
            images = new String[]{"driverImg1", "driverImg2"};
        } else if ("go".equals(checkType)) {
            images = new String[]{"goImg1", "goImg2"};
        } else if ("oper".equals(checkType)) {
            images = new String[]{"operImg1"};
        } else {
            throw new StubServer.Fail(1, "请选择证件类型");
        }
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("checkType", checkType);
        for (String key : images) {
            if (trim(call.string(key)).isEmpty()) {
                throw new StubServer.Fail(1, "请上传证件照片");
            }
            check.put(key, trim(call.string(key)));
        }
        check.put("status", APPLY);
        check.put("reason", "");
        store.tradeChecks.put(user.uuid, check);
        return APPLY;
    }

    /** A first submission needs none before (or a refused one); a new one after review needs one. */
    private static void refuseSubmission(Map<String, Object> old, boolean again) {
        String status = old == null ? UNAPPLY : (String) old.get("status");
        if (APPLY.equals(status)) {
            throw new StubServer.Fail(1, "认证审核中，请耐心等待");
        }
        if (PASS.equals(status)) {
            throw new StubServer.Fail(1, "您已通过认证");
        }
        if (again && old == null) {
            throw new StubServer.Fail(1, "您还没有提交过认证");
        }
    }

    private static void requirePersonal(Store store, Store.User user) {
        if (!PASS.equals(status(store, "personal", user.uuid))) {
            throw new StubServer.Fail(1, "请先完成实名认证");
        }
    }

    private static Map<String, Object> operLog(Map<String, Object> check) {
        if (check == null || !REFUSE.equals(check.get("status"))) {
            return null;
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("id", 0);
        log.put("content", check.get("reason"));
        log.put("type", 0);
        return log;
    }

    private static final String[] COMPANY_FIELDS = {"logo", "companyName", "companyAddress", "lawName", "lawIdCard",
            "larPhone", "licenseUrl", "certificateUrl", "certificateUrlList", "companyDesc"};

    private static void companyFields(StubServer.Call call, Map<String, Object> company) {
        for (String key : COMPANY_FIELDS) {
            String value = trim(call.string(key));
            if (!value.isEmpty() || !company.containsKey(key)) {
                company.put(key, value);
            }
        }
    }

    private static Map<String, Object> member(Map<String, Object> company, String poster) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("companyId", company.get("id"));
        member.put("poster", trim(poster));
        member.put("status", APPLY);
        member.put("reason", "");
        member.put("creator", false);
        return member;
    }

    /** A member's state: the company's for its creator, else the member's own (a join waiting for review). */
    private static String memberStatus(Store store, Map<String, Object> member) {
        Map<String, Object> company = store.companies.get(member.get("companyId"));
        if (company == null) {
            return UNAPPLY;
        }
        return (String) (Boolean.TRUE.equals(member.get("creator")) ? company : member).get("status");
    }

    /** The company (verified or pending) with that registration number. */
    private static Map<String, Object> companyByRegeditNo(Store store, String regeditNo) {
        for (Map<String, Object> company : store.companies.values()) {
            if (!regeditNo.isEmpty() && regeditNo.equals(company.get("regeditNo")) && !REFUSE.equals(company.get("status"))) {
                return company;
            }
        }
        return null;
    }

    private static Map<String, Object> companyBean(Store store, Map<String, Object> company, Map<String, Object> member) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", Integer.parseInt((String) company.get("id")));
        bean.put("uuid", company.get("uuid"));
        bean.put("regeditNo", company.get("regeditNo"));
        for (String key : COMPANY_FIELDS) {
            bean.put(key, company.get(key));
        }
        boolean own = member == null || Boolean.TRUE.equals(member.get("creator"));
        bean.put("poster", member == null ? "" : member.get("poster"));
        bean.put("status", member == null ? company.get("status") : memberStatus(store, member));
        bean.put("isFirst", "N");
        bean.put("userOperLog", operLog(own ? company : member));
        return bean;
    }

    /** The firm listings of a company's verified members. */
    private static List<Store.Listing> companyListings(Store store, String companyId) {
        List<Store.Listing> list = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            Map<String, Object> member = store.companyMembers.get(l.ownerUuid);
            if (ListingEndpoints.FIRM.equals(l.kind) && member != null && companyId.equals(member.get("companyId"))
                    && PASS.equals(memberStatus(store, member))) {
                list.add(l);
            }
        }
        return list;
    }

    private static int unseen(Store store, Map<String, Object> follow) {
        int seen = follow.get("seen") instanceof Number ? ((Number) follow.get("seen")).intValue() : 0;
        int count = 0;
        for (Store.Listing l : companyListings(store, String.valueOf(follow.get("companyId")))) {
            if (Integer.parseInt(l.id) > seen) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> inviterBean(Store store, Store.User user) {
        Map<String, Object> link = store.invitations.get(user.uuid);
        Store.User inviter = link == null ? null : store.users.get((String) link.get("inviterUuid"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("username", inviter == null ? "" : inviter.nickName);
        bean.put("phone", inviter == null ? "" : inviter.phone);
        bean.put("person_state", inviter != null && PASS.equals(status(store, "personal", inviter.uuid)) ? "1" : "0");
        bean.put("releasetime", inviter == null ? "" : time(store, ((Number) link.get("time")).longValue()));
        return bean;
    }

    private static Map<String, Object> releaseRow(Store store, Store.Listing l) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("messageId", Long.parseLong(l.id));
        row.put("objId", ListingEndpoints.objId(l.kind));
        row.put("source", ListingEndpoints.enabled(store, l) ? "1" : "0");
        String title = l.get("name");
        String type = "";
        String state = "";
        if (ListingEndpoints.MECHANICAL_VEHICLE.equals(l.kind)) {
            title = l.get("text");
            state = l.get("state");
            List<Map<String, String>> entries = store.dictionaries.get("0".equals(l.get("type")) ? "carType" : "machineryType");
            for (Map<String, String> entry : entries == null ? List.<Map<String, String>>of() : entries) {
                if (l.get("mechanicalvehicleType").equals(entry.get("k"))) {
                    type = entry.get("val");
                }
            }
        } else if (ListingEndpoints.FIRM.equals(l.kind)) {
            state = l.get("type");
            if (title.isEmpty()) {
                title = l.get("scope");
            }
        }
        row.put("title", title);
        row.put("type", type);
        row.put("price", l.get("offer"));
        String imgs = l.get("imgs");
        row.put("photo", imgs.isEmpty() ? "" : imgs.split(",")[0]);
        row.put("state", state);
        row.put("releasetime", l.created.format(MONTH_DAY));
        return row;
    }

    /** Another user, known and not cancelled. */
    private static Store.User person(Store store, String uuid) {
        Store.User user = uuid == null ? null : store.users.get(uuid);
        if (user == null || user.cancelledAt != null) {
            throw new StubServer.Fail(1, "用户不存在");
        }
        return user;
    }

    /** Friends: a friend request between the two, either way, that was accepted (state "1"). */
    private static boolean friends(Store store, String a, String b) {
        for (Map<String, Object> request : store.friendRequests) {
            Object to = request.get("uuid");
            Object from = request.get("fromUuid");
            if ("1".equals(String.valueOf(request.get("state")))
                    && (a.equals(to) && b.equals(from) || b.equals(to) && a.equals(from))) {
                return true;
            }
        }
        return false;
    }

    private static boolean blocked(Store store, String phone) {
        for (Store.User user : store.users.values()) {
            if (phone.equals(user.phone) && user.cancelledAt != null
                    && Duration.between(user.cancelledAt, store.clock.instant()).toDays() < CANCEL_DAYS) {
                return true;
            }
        }
        return false;
    }

    /** Uses up the code sent to a phone (web/user/msg). */
    private static void takeCode(Store store, String phone, String given) {
        Store.Code code = store.codes.get(phone);
        if (code == null || !code.code.equals(trim(given))) {
            throw new StubServer.Fail(1, "验证码错误");
        }
        if (Duration.between(code.sentAt, store.clock.instant()).toMinutes() >= Store.CODE_MINUTES) {
            throw new StubServer.Fail(1, "验证码已过期");
        }
        store.codes.remove(phone);
    }

    /** Whether a file with that md5 was uploaded (api/commonfile/upload names files md5.ext). */
    private static boolean uploaded(Store store, String md5) {
        if (md5 == null || md5.trim().isEmpty()) {
            return false;
        }
        for (String name : store.uploads.keySet()) {
            if (name.equals(md5) || name.startsWith(md5 + ".")) {
                return true;
            }
        }
        return false;
    }

    /** Paging convention a: {pageIndex, pageSize} → {records, pages}. */
    private static Map<String, Object> pageA(StubServer.Call call, List<Map<String, Object>> all) {
        int pageIndex = Math.max(1, number(call.string("pageIndex"), 1));
        int pageSize = Math.max(1, number(call.string("pageSize"), 10));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("records", slice(all, pageIndex, pageSize));
        bean.put("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        bean.put("total", all.size());
        return bean;
    }

    /** Paging convention b: {pageNo, pageSize} → {data, lastPage}. */
    private static <T> Map<String, Object> pageB(StubServer.Call call, List<T> all, Function<T, Map<String, Object>> row) {
        int pageNo = Math.max(1, number(call.string("pageNo"), 1));
        int pageSize = Math.max(1, number(call.string("pageSize"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (T item : slice(all, pageNo, pageSize)) {
            rows.add(row.apply(item));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("data", rows);
        bean.put("lastPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return bean;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String time(Store store, long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), store.clock.getZone()).format(DATE_TIME);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
