// Part of the stand-in for the app's REST server (see StubServer): the address book's company yellow
// pages: verified companies (from data/companies.json and from company verification) listed and
// searched, a company's page with its members, its cases (a member uploads one, it waits for the
// operator's review, see Store.reviewCase) and the comments its members received, following
// companies, and reports of companies, people and chat groups.
package com.evteren.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CompanyEndpoints {

    static final String APPLY = "apply";
    static final String PASS = "pass";
    static final String REFUSE = "refuse";
    static final String UNAPPLY = "unapply";
    static final List<String> FB_TYPES = List.of("gamble", "fraud", "rumor", "harass", "dataUntrue", "addressUntrue",
            "illegal", "sex", "force", "other");

    private CompanyEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // CompanyListBody{pageIndex, pageSize, companyName (none = all)}: the verified companies (paging a)
        server.on("api/company/pager", call -> {
            store.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> company : listed(store, ContactsEndpoints.trim(call.string("companyName")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id(company));
                row.put("logo", file(server, company.get("logo")));
                row.put("companyName", text(company.get("companyName")));
                row.put("companyAddress", text(company.get("companyAddress")));
                row.put("createDate", text(company.get("createDate")));
                row.put("licenseUrl", file(server, company.get("licenseUrl")));
                row.put("certificateUrl", file(server, company.get("certificateUrl")));
                row.put("certificateUrlList", text(company.get("certificateUrlList")));
                row.put("companyScore", score(company));
                rows.add(row);
            }
            return ContactsEndpoints.pageA(call, rows);
        });
        // GetCompanyBody{id}: a verified company's page; isFork Y when the caller follows it
        server.on("api/company/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> company = company(store, call.string("id"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("logo", file(server, company.get("logo")));
            bean.put("companyName", text(company.get("companyName")));
            bean.put("companyAddress", text(company.get("companyAddress")));
            bean.put("companyDesc", text(company.get("companyDesc")));
            bean.put("companyScore", score(company));
            bean.put("isFork", follow(store, user.uuid, (String) company.get("id")) != null ? "Y" : "N");
            return bean;
        });
        // CompanyCommentBody{companyId, pageIndex, pageSize}: the company's verified members with their positions
        server.on("api/companyuser/pager", call -> {
            store.caller(call);
            Map<String, Object> company = company(store, call.string("companyId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : store.companyMembers.entrySet()) {
                Store.User member = store.users.get(e.getKey());
                if (member == null || !company.get("id").equals(String.valueOf(e.getValue().get("companyId"))) || !passed(store, e.getValue())) {
                    continue;
                }
                Map<String, Object> users = new LinkedHashMap<>();
                users.put("headPic", member.headPic);
                users.put("nickName", member.nickName);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("poster", text(e.getValue().get("poster")));
                row.put("users", users);
                rows.add(row);
            }
            return ContactsEndpoints.pageA(call, rows);
        });
        // CaseListBody{companyId, pageIndex, pageSize}: the company's passed cases, newest first
        server.on("api/companycase/paper", call -> {
            store.caller(call);
            Map<String, Object> company = company(store, call.string("companyId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : store.companyCases) {
                if (company.get("id").equals(c.get("companyId")) && PASS.equals(c.get("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("images", c.get("images"));
                    row.put("imagesDesc", c.get("imagesDesc"));
                    row.put("createDate", ContactsEndpoints.time(store, ((Number) c.get("time")).longValue()));
                    rows.add(0, row);
                }
            }
            return ContactsEndpoints.pageA(call, rows);
        });
        // UploadCaseBody{images (uploaded URLs, comma separated), imagesDesc}: a case of the caller's company,
        // waiting for review
        server.on("api/companycaseapply/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> member = store.companyMembers.get(user.uuid);
            if (member == null || !passed(store, member)) {
                throw new StubServer.Fail(1, "请先完成企业认证");
            }
            Map<String, Object> last = lastCase(store, user.uuid);
            if (last != null && APPLY.equals(last.get("status"))) {
                throw new StubServer.Fail(1, "您的案例正在审核中");
            }
            String images = ContactsEndpoints.trim(call.string("images"));
            if (images.isEmpty()) {
                throw new StubServer.Fail(1, "请上传图片");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", ++store.lastCaseId);
            c.put("companyId", String.valueOf(member.get("companyId")));
            c.put("uuid", user.uuid);
            c.put("images", images);
            c.put("imagesDesc", ContactsEndpoints.trim(call.string("imagesDesc")));
            c.put("status", APPLY);
            c.put("reason", "");
            c.put("time", store.clock.millis());
            store.companyCases.add(c);
            return true;
        });
        // the review state of the caller's last case (unapply when none)
        server.on("api/companycaseapply/status", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> last = lastCase(store, user.uuid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("status", last == null ? UNAPPLY : last.get("status"));
            bean.put("reason", last == null ? "" : last.get("reason"));
            return bean;
        });
        // AttentionCompanyBody{companyId}: the caller follows a company
        server.on("api/companyfrok/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> company = company(store, call.string("companyId"));
            if (follow(store, user.uuid, (String) company.get("id")) != null) {
                throw new StubServer.Fail(1, "您已关注该企业");
            }
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("uuid", user.uuid);
            follow.put("companyId", company.get("id"));
            follow.put("seen", store.lastListingId);
            store.follows.add(follow);
            return true;
        });
        // AttentionCompanyBody{companyId}: stops following a company
        server.on("api/companyfrok/delete", call -> {
            Store.User user = store.caller(call);
            String companyId = ContactsEndpoints.trim(call.string("companyId"));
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
        // CompanyCommentBody{companyId, pageIndex, pageSize}: the comments the company's members received;
        // or PersonalCommentsBody{uuid, pageIndex, pageSize}: the comments one user received; newest first
        server.on("api/ordercomment/pager", call -> {
            store.caller(call);
            String uuid = ContactsEndpoints.trim(call.string("uuid"));
            Map<String, Object> company = null;
            if (uuid.isEmpty()) {
                company = company(store, call.string("companyId"));
            } else if (!store.users.containsKey(uuid)) {
                throw new StubServer.Fail(1, "用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : store.orderComments) {
                Store.User writer = store.users.get(String.valueOf(comment.get("uuid")));
                String to = String.valueOf(comment.get("toUuid"));
                boolean shown = company == null ? uuid.equals(to)
                        : company.get("id").equals(String.valueOf(comment.get("companyId"))) || memberOf(store, to, company);
                if (writer == null || !shown) {
                    continue;
                }
                Map<String, Object> users = new LinkedHashMap<>();
                users.put("nickName", writer.nickName);
                users.put("headPic", writer.headPic);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("content", text(comment.get("content")));
                row.put("images", text(comment.get("images")));
                row.put("createDate", ContactsEndpoints.time(store, ((Number) comment.get("time")).longValue()));
                row.put("users", users);
                rows.add(0, row);
            }
            return ContactsEndpoints.pageA(call, rows);
        });
        // ReportBody{tradeId, tradeType company|personal|group, fbType (FbType name), moreInfo, images}: a report
        // of a company, a person or a chat group (the chat group report is sent as personal with the gid)
        server.on("api/commonfeedback/add", call -> {
            Store.User user = store.caller(call);
            String tradeId = ContactsEndpoints.trim(call.string("tradeId"));
            String tradeType = ContactsEndpoints.trim(call.string("tradeType"));
            String fbType = ContactsEndpoints.trim(call.string("fbType"));
            boolean known;
            if ("company".equals(tradeType)) {
                known = store.companies.containsKey(tradeId);
            } else if ("personal".equals(tradeType)) {
                known = store.users.containsKey(tradeId) && !tradeId.equals(user.uuid) || store.chatGroups.containsKey(tradeId);
            } else {
                known = "group".equals(tradeType) && !tradeId.isEmpty();
            }
            if (!known) {
                throw new StubServer.Fail(1, "举报对象不存在");
            }
            if (!FB_TYPES.contains(fbType)) {
                throw new StubServer.Fail(1, "请选择举报类型");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("tradeId", tradeId);
            row.put("tradeType", tradeType);
            row.put("fbType", fbType);
            row.put("moreInfo", ContactsEndpoints.trim(call.string("moreInfo")));
            row.put("images", ContactsEndpoints.trim(call.string("images")));
            row.put("time", String.valueOf(store.clock.millis()));
            store.reports.add(row);
            return true;
        });
    }

    /** The verified companies whose name contains the text (all for ""), in the order they were added. */
    static List<Map<String, Object>> listed(Store store, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> company : store.companies.values()) {
            if (PASS.equals(company.get("status")) && text(company.get("companyName")).contains(name)) {
                list.add(company);
            }
        }
        return list;
    }

    /** A company as the combined search shows it (SearchBean.auList). */
    static Map<String, Object> searchRow(StubServer server, Map<String, Object> company, Store.User user) {
        Store store = server.store;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id(company));
        row.put("uuid", text(company.get("uuid")));
        row.put("logo", file(server, company.get("logo")));
        row.put("companyName", text(company.get("companyName")));
        row.put("companyAddress", text(company.get("companyAddress")));
        row.put("companyDesc", text(company.get("companyDesc")));
        row.put("licenseUrl", file(server, company.get("licenseUrl")));
        row.put("certificateUrl", file(server, company.get("certificateUrl")));
        row.put("companyScore", score(company));
        row.put("createDate", text(company.get("createDate")));
        row.put("isFork", follow(store, user.uuid, (String) company.get("id")) != null ? "Y" : "N");
        row.put("infoCount", 0);
        return row;
    }

    /** See Store.joinCompany. */
    static void join(Store store, String uuid, String companyId, String poster) {
        if (!store.companies.containsKey(companyId) || !store.users.containsKey(uuid)) {
            throw new IllegalArgumentException("no company " + companyId + " or user " + uuid);
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("companyId", companyId);
        member.put("poster", poster == null ? "" : poster);
        member.put("status", PASS);
        member.put("reason", "");
        member.put("creator", false);
        store.companyMembers.put(uuid, member);
    }

    /** See Store.reviewCase. */
    static void review(Store store, String uuid, boolean pass, String reason) {
        Map<String, Object> last = lastCase(store, uuid);
        if (last == null || !APPLY.equals(last.get("status"))) {
            throw new IllegalStateException("no pending case of " + uuid);
        }
        last.put("status", pass ? PASS : REFUSE);
        last.put("reason", pass || reason == null ? "" : reason);
    }

    /** Reads the plain companies of the yellow pages: [{id, companyName, companyAddress, companyDesc, logo, ...}], all verified. */
    static void load(Store store, File file) throws IOException {
        if (!file.isFile()) {
            return;
        }
        List<Map<String, Object>> list = StubServer.GSON.fromJson(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> company : list) {
            int id = (int) Double.parseDouble(String.valueOf(company.get("id")));
            company.put("id", String.valueOf(id));
            company.put("companyScore", score(company));
            company.putIfAbsent("uuid", "");
            company.put("status", PASS);
            company.put("reason", "");
            store.companies.put(String.valueOf(id), company);
            store.lastCompanyId = Math.max(store.lastCompanyId, id);
        }
    }

    /** A member's state: the company's for its creator, else the member's own. */
    private static boolean passed(Store store, Map<String, Object> member) {
        Map<String, Object> company = store.companies.get(String.valueOf(member.get("companyId")));
        return company != null && PASS.equals((Boolean.TRUE.equals(member.get("creator")) ? company : member).get("status"));
    }

    private static boolean memberOf(Store store, String uuid, Map<String, Object> company) {
        Map<String, Object> member = store.companyMembers.get(uuid);
        return member != null && company.get("id").equals(String.valueOf(member.get("companyId"))) && passed(store, member);
    }

    private static Map<String, Object> lastCase(Store store, String uuid) {
        Map<String, Object> last = null;
        for (Map<String, Object> c : store.companyCases) {
            if (uuid.equals(c.get("uuid"))) {
                last = c;
            }
        }
        return last;
    }

    private static Map<String, Object> follow(Store store, String uuid, String companyId) {
        for (Map<String, Object> follow : store.follows) {
            if (uuid.equals(follow.get("uuid")) && companyId.equals(String.valueOf(follow.get("companyId")))) {
                return follow;
            }
        }
        return null;
    }

    /** A verified company by id. */
    private static Map<String, Object> company(Store store, String id) {
        Map<String, Object> company = id == null ? null : store.companies.get(id.trim());
        if (company == null || !PASS.equals(company.get("status"))) {
            throw new StubServer.Fail(1, "企业不存在");
        }
        return company;
    }

    private static int id(Map<String, Object> company) {
        return Integer.parseInt(String.valueOf(company.get("id")));
    }

    private static int score(Map<String, Object> company) {
        try {
            return (int) Double.parseDouble(String.valueOf(company.get("companyScore")));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A file of the data folder (a path like files/x.png) as a full URL; URLs and "" stay as they are. */
    private static String file(StubServer server, Object path) {
        String s = text(path);
        return s.isEmpty() || s.startsWith("http") ? s : server.url() + s;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
