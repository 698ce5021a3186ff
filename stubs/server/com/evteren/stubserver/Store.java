// Part of the stand-in for the app's REST server (see StubServer): everything it keeps, in memory.
// A data folder (stubs/server/data) can fill it at start.
package com.evteren.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.List;
import java.util.Map;

public class Store {

    /** A signed-up user, by uuid. */
    public static class User {
        public String uuid;
        public String phone;
        public String nickName;
        public String headPic = "";
        public String token;
        public String imToken;
        public String expireDate;
        public String registrationId;
        public int integral;
        public int credit = 100;
        public final Set<LocalDate> signDays = new HashSet<>();
        /** Point awards already given: ScoreTradeType names, "name:date" for daily tasks (taskKey). */
        public final Set<String> earned = new HashSet<>();
        /** Points of finished tasks not claimed yet, by taskKey. */
        public final Map<String, Integer> pending = new HashMap<>();
        /** Listings whose phone number the user paid points for ("kind:id", the call tradeId). */
        public final Set<String> paidCalls = new HashSet<>();
        /** Wallet balance in fen; nothing here ever credits it but red packets (recharge is a plain stand-in). */
        public long balance;
        /** Payment password, null while not set. */
        public String payPassword;
        public int payPasswordFails;
        /** When too many wrong tries locked the payment password (it opens again after WalletEndpoints.LOCK). */
        public Instant payPasswordLockedAt;
        /** SMS code checks passed (api/commonphone/checkcode), by CheckPhoneType name: used up by the action they allow. */
        public final Map<String, Instant> codeChecks = new HashMap<>();
        /** When the user signed up; when the account was cancelled (api/user/logout), else null. */
        public Instant created;
        public Instant cancelledAt;
    }

    /** A published listing of one kind (firm, team, mechanicalvehicle), with its publish body's fields. */
    public static class Listing {
        public String id;
        public String kind;
        public String ownerUuid;
        public LocalDate created;
        /** Taken down by its owner (api/home/state/update): no longer shown. */
        public boolean down;
        public final Map<String, String> fields = new LinkedHashMap<>();

        public String get(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }
    }

    /** A points task of the sign-in screen: once-only, or once per day. */
    public static class Task {
        public final String tradeType;
        public final String tradeName;
        public final int points;
        public final boolean daily;

        Task(String tradeType, String tradeName, int points, boolean daily) {
            this.tradeType = tradeType;
            this.tradeName = tradeName;
            this.points = points;
            this.daily = daily;
        }
    }

    /** A code sent to a phone, refused after CODE_MINUTES. */
    static class Code {
        String code;
        Instant sentAt;
    }

    static final int CODE_MINUTES = 5;
    static final int SIGN_POINTS = 5;
    static final int FIRST_LANDING_POINTS = 10;
    /** Points a direct call to a listing's publisher costs (the app asks for at least this many). */
    static final int CALL_POINTS = 10;
    static final int PAY_PASSWORD_TRIES = 5;
    /** The tasks of api/scorerecord/list, in screen order (the sign-in first). */
    static final List<Task> TASKS = List.of(
            new Task("sign", "每日签到", SIGN_POINTS, true),
            new Task("everydayFirstUserIssue", "每日首次发布个人信息", 5, true),
            new Task("everydayFirstCompanyIssue", "每日首次发布企业信息", 5, true),
            new Task("everydayFirstGroupInfoIssue", "每日首次发布兴趣群动态", 5, true),
            new Task("everydayFirstLookThirtySeconds", "每日首次浏览三十秒", 2, true),
            new Task("personal", "完成实名认证", 20, false),
            new Task("company", "完成企业认证", 30, false),
            new Task("qualification", "完成行业认证", 30, false),
            new Task("firstSaveMoney", "首次充值", 20, false),
            new Task("inviteFriendsAndSignUp", "邀请好友注册", 10, false));

    /** Server time: tests may move it. */
    public Clock clock = Clock.systemDefaultZone();
    /** The app version the server offers (web/systemversion/read). */
    public String versionNo = "1.0";
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Messages to users: {uuid, messageType (system|friend|group), read}. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Friend requests: {uuid (to), fromUuid, remark, greet, state ("3" waiting), time (epoch ms)}; an agreed one
     * (state "1", "2" refused, "0" deleted) is a friendship, remark being the sender's name for the other and
     * backRemark the other's name for the sender (ContactsEndpoints). */
    public final List<Map<String, Object>> friendRequests = new ArrayList<>();
    /** The notice shown on the main screen, if any: {noticeTitle, noticeContent, noticeSkipType, noticeSrc}. */
    public Map<String, Object> notice;
    final Map<String, Code> codes = new HashMap<>();

    /** Adverts by place (AdvertRequest.type, e.g. "entryPage"): each {path, title, url}. */
    public final List<Map<String, String>> adverts = new ArrayList<>();
    /** Slides by place (BannerRequest.fromType, e.g. "appHomePage"): each {fromType, title, appImage, appImageSkip}. */
    public final List<Map<String, String>> banners = new ArrayList<>();
    /** web/commondict/list entries [{k, val}] by key (PublishType names, and the k of a category for its children). */
    public final Map<String, List<Map<String, String>>> dictionaries = new LinkedHashMap<>();
    /** Listings by id, in publishing order. */
    public final Map<String, Listing> listings = new LinkedHashMap<>();
    int lastListingId;
    /** Favourites: {uuid, objId, enshrineId, searchText, time (epoch ms)}. */
    public final List<Map<String, String>> enshrines = new ArrayList<>();
    /** Clicks on "接单" in a detail screen (api/orderbehaviorlog/add): {uuid, projectId, projectName, projectType, sendUuid, time (epoch ms)}. */
    public final List<Map<String, String>> behaviourLog = new ArrayList<>();
    /** Requests to become a certified member: {uuid, phone, userName, time}; isVip stays "N" (an entitlement). */
    public final List<Map<String, String>> vipApplications = new ArrayList<>();
    /** Service shops by their owner's uuid (see ServeEndpoints). */
    public final Map<String, ServeEndpoints.Shop> shops = new LinkedHashMap<>();
    /** Agreement template categories and templates (data/agreements.json), project cases (data/cases.json). */
    public final List<ServeEndpoints.AgreementClass> agreementClasses = new ArrayList<>();
    public final List<ServeEndpoints.Agreement> agreements = new ArrayList<>();
    public final List<ServeEndpoints.ProjectCase> cases = new ArrayList<>();
    /** Templates bought with points: "uuid:libraryId". */
    public final Set<String> agreementSpaces = new HashSet<>();
    /** Finished template downloads (the users' download history): {uuid, libraryId, fileName, time (epoch ms)}. */
    public final List<Map<String, String>> agreementDownloads = new ArrayList<>();
    /** Uploaded files by name (served under files/). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Verification submissions by uuid (MineProfileEndpoints): personal {realName, idCard, idCardImg1, idCardImg2,
     * status, reason}, trade {checkType, driverImg1.., status, reason}; status apply|pass|refuse. */
    public final Map<String, Map<String, Object>> personalChecks = new HashMap<>();
    public final Map<String, Map<String, Object>> tradeChecks = new HashMap<>();
    /** Companies by id (data/companies.json, company verification): {id, uuid (creator), regeditNo, logo, companyName,
     * companyAddress, companyDesc, companyScore, licenseUrl, certificateUrl, certificateUrlList, createDate, status, reason}. */
    public final Map<String, Map<String, Object>> companies = new LinkedHashMap<>();
    int lastCompanyId;
    /** Company members by uuid: {companyId, poster, creator, status, reason}; a creator's state is the company's. */
    public final Map<String, Map<String, Object>> companyMembers = new HashMap<>();
    /** Who invited whom: invitee uuid → {inviterUuid, time (epoch ms)}. */
    public final Map<String, Map<String, Object>> invitations = new LinkedHashMap<>();
    /** Credit changes: {uuid, tradeType (CreditTradeType name), changeFee, changeDesc, creditUserName, createDate}. */
    public final List<Map<String, Object>> creditLog = new ArrayList<>();
    /** Followed companies: {uuid, companyId, seen (the last listing id seen in its dynamics)}. */
    public final List<Map<String, Object>> follows = new ArrayList<>();
    /** Feedback {uuid, content, photo, time}, reports {uuid, tradeId, tradeType, fbType, moreInfo, images, time},
     * business cooperation requests {uuid, name, phone, email, firmName, explain, time}. */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Map<String, String>> businessRequests = new ArrayList<>();
    /** Interest groups by id {id, groupName, status, joinWay, members (list of uuid)}, their posts
     * {groupId, uuid, content, images, time (epoch ms)} (InterestEndpoints documents the other keys it keeps) and
     * order comments {uuid (writer), toUuid, content, images, time}. */
    public final Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
    public final List<Map<String, Object>> groupPosts = new ArrayList<>();
    public final List<Map<String, Object>> orderComments = new ArrayList<>();
    /** Withdrawal accounts {id, uuid, accountType (UserCashOutAccountType name), account, accountName, bindHeadPortrait,
     * bindNickname} and wallet detail lines {uuid, text, money, payType, img, createTime}; nothing here moves money. */
    public final List<Map<String, Object>> cashOutAccounts = new ArrayList<>();
    public final List<Map<String, Object>> walletLog = new ArrayList<>();
    long lastCashOutId;
    /** Work orders by id (OrderEndpoints): a sender ("send") and a receiver ("get") half, status unpaid|proceed|complete|cancel. */
    public final Map<Long, Map<String, Object>> workOrders = new LinkedHashMap<>();
    long lastOrderId;
    /** Points changes {uuid, tradeName, total (signed), createDate}, see addPoints. */
    public final List<Map<String, Object>> pointsLog = new ArrayList<>();
    /** The points shop's goods (data/goods.json): {id, goodsName, goodsImages, goodsListView, goodsDetails, created,
     * specificationList [{id, specificationName, integral, originalPrice (fen), stock}]}. */
    public final List<Map<String, Object>> goods = new ArrayList<>();
    /** Points shop orders (PointsShopEndpoints): {id, uuid, goodsId, specificationId, orderNum, realFee, done, consignee..., time}. */
    public final List<Map<String, Object>> mallOrders = new ArrayList<>();
    long lastMallOrderId;
    long lastEnshrineId;
    /** Interest group classes from group-classes.json: {id, className, classLevel one|two, parentId (0 for one), iconUrl}. */
    public final List<Map<String, Object>> groupClasses = new ArrayList<>();
    /** Interest state (InterestEndpoints): post comments, join requests, group reports, red packets and their grabs. */
    public final List<Map<String, Object>> groupComments = new ArrayList<>();
    public final List<Map<String, Object>> groupJoinRequests = new ArrayList<>();
    public final List<Map<String, Object>> groupReports = new ArrayList<>();
    public final List<Map<String, Object>> redPackets = new ArrayList<>();
    public final List<Map<String, Object>> redPacketGrabs = new ArrayList<>();
    long lastInterestId;
    /** Company cases sent for review (CompanyEndpoints): {id, companyId, uuid, images, imagesDesc, status apply|pass|refuse,
     * reason, time (epoch ms)}. */
    public final List<Map<String, Object>> companyCases = new ArrayList<>();
    int lastCaseId;
    /** Chat groups by gid (ContactsEndpoints): {gid, gname, photo, members (uuid → nickname in the group, "" for none)}. */
    public final Map<String, Map<String, Object>> chatGroups = new LinkedHashMap<>();
    int lastChatGroupId;
    private File filesDir;

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone) && user.cancelledAt == null) {
                return user;
            }
        }
        return null;
    }

    /** The caller of an api/ endpoint, by its token header; an unknown token is answered 401. */
    public User caller(StubServer.Call call) {
        for (User user : users.values()) {
            if (user.token != null && user.token.equals(call.token)) {
                return user;
            }
        }
        throw new StubServer.Fail(401, "登录已过期，请重新登录");
    }

    /** A daily task's key carries the day: "everydayFirstShare:2024-05-01". */
    public String taskKey(Task task) {
        return task.daily ? task.tradeType + ":" + LocalDate.now(clock) : task.tradeType;
    }

    public static Task task(String tradeType) {
        for (Task task : TASKS) {
            if (task.tradeType.equals(tradeType)) {
                return task;
            }
        }
        return null;
    }

    /** Marks a task done for a user: its points wait to be claimed (api/scorerecord/get). */
    public void finishTask(User user, String tradeType) {
        Task task = task(tradeType);
        String key = taskKey(task);
        if (!user.earned.contains(key)) {
            user.pending.putIfAbsent(key, task.points);
        }
    }

    public Listing addListing(String kind, User owner, JsonObject body) {
        Listing listing = new Listing();
        listing.id = String.valueOf(++lastListingId);
        listing.kind = kind;
        listing.ownerUuid = owner.uuid;
        listing.created = LocalDate.now(clock);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                listing.fields.put(e.getKey(), e.getValue().getAsString());
            }
        }
        listings.put(listing.id, listing);
        return listing;
    }

    /** Adds (or with a negative change spends) a user's points and keeps the change for the points history. */
    public void addPoints(User user, String tradeName, int change) {
        PointsShopEndpoints.addPoints(this, user, tradeName, change);
    }

    /**
     * A work order as if ordered earlier (api/orderwork/add makes one the app's way): the sender ordered the listing
     * from the receiver; pay types noGuarantee|guarantee|projectFunds, fees in fen, status unpaid|proceed|complete|cancel
     * (past unpaid both halves count as paid).
     */
    public Map<String, Object> addOrder(Listing work, User sender, User receiver, String sendPayType, long sendTotalFee,
                                        String getPayType, long getTotalFee, String status) {
        return OrderEndpoints.newOrder(this, work, sender, receiver, sendPayType, sendTotalFee, getPayType, getTotalFee, status);
    }

    /** The operator's review of a user's pending verification (kind personal|trade|company): pass, or refuse with a reason. */
    public void review(String uuid, String kind, boolean pass, String reason) {
        MineProfileEndpoints.review(this, uuid, kind, pass, reason);
    }

    /** A group as if created by owner and already passed review (status pass); joinWay anybody|check|paswd. */
    public Map<String, Object> addGroup(User owner, String groupName, long classId, String area, String joinWay, String passwd) {
        return InterestEndpoints.addGroup(this, owner, groupName, classId, area, joinWay, passwd, "pass");
    }

    /** The operator's review of a created group: pass, or refuse. */
    public void reviewGroup(String groupId, boolean pass) {
        InterestEndpoints.review(this, groupId, pass);
    }

    /** A random (or fixed: total = share × count) red packet a member sends into a group from the wallet,
     * which must hold total fen; category common|ad. */
    public Map<String, Object> sendRedPacket(User sender, String groupId, String type, String category, long total, int count) {
        return RedPacketEndpoints.send(this, sender, groupId, "恭喜发财,大吉大利", type, category, "", total, count);
    }

    /** A message to a user (messageType system|friend|group, tradeType a PushTradeType name), unread; answers its id. */
    public long addMessage(String uuid, String messageType, String tradeType, String tradeId, String title, String content,
                           String tradeData) {
        return MessageEndpoints.add(this, uuid, messageType, tradeType, tradeId, title, content, tradeData);
    }

    /** Puts a user into a company as a verified member with that position. */
    public void joinCompany(String uuid, String companyId, String poster) {
        CompanyEndpoints.join(this, uuid, companyId, poster);
    }

    /** The operator's review of a user's pending company case: pass, or refuse with a reason. */
    public void reviewCase(String uuid, boolean pass, String reason) {
        CompanyEndpoints.review(this, uuid, pass, reason);
    }

    /** Two users as friends (an agreed friend request from one to the other). */
    public void makeFriends(String fromUuid, String toUuid) {
        ContactsEndpoints.befriend(this, fromUuid, toUuid);
    }

    public boolean enshrined(String uuid, String objId, String enshrineId) {
        for (Map<String, String> row : enshrines) {
            if (row.get("uuid").equals(uuid) && row.get("objId").equals(objId) && row.get("enshrineId").equals(enshrineId)) {
                return true;
            }
        }
        return false;
    }

    /** The operator's review of a shop waiting for it: passed, or refused with a reason. */
    public void reviewShop(String uuid, boolean passed, String reason) {
        ServeEndpoints.review(this, uuid, passed, reason);
    }

    public File filesDir() {
        return filesDir;
    }

    public static Store load(File dir) throws IOException {
        Store store = new Store();
        File adverts = new File(dir, "adverts.json");
        if (adverts.isFile()) {
            List<Map<String, String>> list = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(adverts.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
            store.adverts.addAll(list);
        }
        File banners = new File(dir, "banners.json");
        if (banners.isFile()) {
            List<Map<String, String>> list = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(banners.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
            store.banners.addAll(list);
        }
        File dictionaries = new File(dir, "dictionaries.json");
        if (dictionaries.isFile()) {
            Map<String, List<Map<String, String>>> map = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(dictionaries.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
            store.dictionaries.putAll(map);
        }
        PointsShopEndpoints.load(store, new File(dir, "goods.json"));
        ServeEndpoints.load(store, dir);
        File groupClasses = new File(dir, "group-classes.json");
        if (groupClasses.isFile()) {
            InterestEndpoints.loadClasses(store, new String(Files.readAllBytes(groupClasses.toPath()), StandardCharsets.UTF_8));
        }
        CompanyEndpoints.load(store, new File(dir, "companies.json"));
        store.filesDir = new File(dir, "files");
        return store;
    }
}
