// Part of the stand-in for the app's REST server (see StubServer): the caller's wallet, its detail
// lines, withdrawal accounts, the payment password (set after an SMS code check, checked, changed,
// locked after too many wrong tries) and ordering a work order. Recharge and withdrawal are billing,
// so this is a plain stand-in that never pays: recharge (Alipay, WeChat) is refused, and a withdrawal
// is checked (password lock, password, balance) and refused. A work order is made unpaid and paid as
// OrderEndpoints.pay does: online its payment parameters go to the app's Alipay/WeChat stand-in,
// which answers not paid; from the wallet's balance, after the password, as red packets are.
package com.evteren.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletEndpoints {

    /** How long too many wrong payment passwords lock it (the app says 3 hours). */
    static final Duration LOCK = Duration.ofHours(3);
    /** The app opens its "find the password" dialog on exactly this text. */
    static final String LOCKED = "支付密码错误次数过多，将锁定3小时，建议您找回密码";
    /** The smallest withdrawal in fen (the app says 10 yuan). */
    static final long MIN_WITHDRAWAL = 1000;
    static final List<String> ACCOUNT_TYPES = List.of("alipayLogonId", "alipayUserId", "wxpayApp", "wxpayJSAPI");

    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // CommonEmptyRequest: balance and frozen guarantee in yuan, whether a payment password is set
        server.on("api/useraccount/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("passwordStatus", user.payPassword != null);
            bean.put("alipayAccount", accounts(store, user, "alipay").isEmpty() ? "未绑定" : "已绑定");
            bean.put("weChatPayAccount", accounts(store, user, "wxpay").isEmpty() ? "未绑定" : "已绑定");
            bean.put("remainingSum", yuan(user.balance));
            bean.put("guarantee", yuan(0));
            return bean;
        });
        // true once the payment password is locked by too many wrong tries
        server.on("api/user/passwd/locked/state", call -> locked(store, store.caller(call)));
        // OrderPayRequest{password, workId, workType, payChannel, payType alipay|wxpay|account,
        // guarantee, projectFunds (fen)}: the caller (sender) orders the listing from its owner (receiver)
        // and pays its half; a wallet payment is checked before the order is made
        server.on("api/orderwork/add", call -> {
            Store.User user = store.caller(call);
            Store.Listing listing = store.listings.get(call.string("workId"));
            if (listing == null || !listing.kind.equals(call.string("workType"))) {
                throw new StubServer.Fail(1, "信息不存在");
            }
            if (listing.ownerUuid.equals(user.uuid)) {
                throw new StubServer.Fail(1, "自己创建的订单不能自己接单");
            }
            if (!ListingEndpoints.enabled(store, listing)) {
                throw new StubServer.Fail(1, "信息已下架");
            }
            long projectFunds = fen(call.string("projectFunds"));
            long guarantee = fen(call.string("guarantee"));
            if (projectFunds <= 0) {
                throw new StubServer.Fail(1, "请输入工程款");
            }
            String payType = trim(call.string("payType"));
            if (!OrderEndpoints.PAY_WAYS.contains(payType)) {
                throw new StubServer.Fail(1, "请选择支付方式");
            }
            // the guarantee is what a wanted vehicle/machine (state 1) or a 发活 project charges, else the project money;
            // the owner's half is the other
            boolean withGuarantee = ListingEndpoints.MECHANICAL_VEHICLE.equals(listing.kind) && "1".equals(listing.get("state"))
                    || ListingEndpoints.FIRM.equals(listing.kind) && "0".equals(listing.get("type"));
            long charge = withGuarantee ? guarantee : projectFunds;
            if ("account".equals(payType)) {
                checkPassword(store, user, call.string("password"));
                if (user.balance < charge) {
                    throw new StubServer.Fail(1, "余额不足");
                }
            }
            Map<String, Object> order = OrderEndpoints.newOrder(store, listing, user, store.users.get(listing.ownerUuid),
                    withGuarantee ? "guarantee" : "projectFunds", charge, withGuarantee ? "projectFunds" : "guarantee",
                    withGuarantee ? projectFunds : guarantee, OrderEndpoints.UNPAID);
            return OrderEndpoints.pay(store, order, "send", payType);
        });

        // ---- SMS codes for sensitive actions ----

        // GetCodeRequest{type updatePassword|deleteAccount, phone}: a code for that action, sent to the
        // caller's own phone (written to the log like web/user/msg)
        server.on("api/commonphone/getcode", call -> {
            Store.User user = store.caller(call);
            String type = purpose(call);
            if (!user.phone.equals(trim(call.string("phone")))) {
                throw new StubServer.Fail(1, "手机号与当前账号不一致");
            }
            Store.Code code = new Store.Code();
            code.code = String.format("%06d", RANDOM.nextInt(1000000));
            code.sentAt = store.clock.instant();
            store.codes.put(type + ":" + user.phone, code);
            StubServer.LOG.info("SMS to " + user.phone + ": 验证码 " + code.code);
            return true;
        });
        // CheckCodeRequest{type, verificationCode}: checks the code; the check then allows that action once
        server.on("api/commonphone/checkcode", call -> {
            Store.User user = store.caller(call);
            String type = purpose(call);
            String key = type + ":" + user.phone;
            Store.Code code = store.codes.get(key);
            if (code == null || !code.code.equals(trim(call.string("verificationCode")))) {
                throw new StubServer.Fail(1, "验证码错误");
            }
            store.codes.remove(key);
            if (Duration.between(code.sentAt, store.clock.instant()).toMinutes() >= Store.CODE_MINUTES) {
                throw new StubServer.Fail(1, "验证码已过期");
            }
            user.codeChecks.put(type, store.clock.instant());
            return true;
        });

        // ---- payment password ----

        // CheckOldPSDRequest{password}: true for the right one; wrong tries count towards the lock
        server.on("api/user/check/password", call -> {
            checkPassword(store, store.caller(call), call.string("password"));
            return true;
        });
        // SetPSDRequest{password, oldPassword}: a new six-digit password, allowed by the old one, or else by
        // an updatePassword code check (first setting it, or finding it again); it opens a lock
        server.on("api/user/passwd/update", call -> {
            Store.User user = store.caller(call);
            String password = trim(call.string("password"));
            if (!password.matches("\\d{6}")) {
                throw new StubServer.Fail(1, "请输入6位数字支付密码");
            }
            String old = call.string("oldPassword");
            if (old != null && !old.isEmpty()) {
                checkPassword(store, user, old);
            } else {
                useCodeCheck(store, user, "updatePassword");
            }
            user.payPassword = password;
            user.payPasswordFails = 0;
            user.payPasswordLockedAt = null;
            return true;
        });

        // ---- withdrawal accounts ----

        // AddAccountRequest{accountType, account, accountName, bindHeadPortrait, bindNickname}
        server.on("api/usercashout/add", call -> {
            Store.User user = store.caller(call);
            String type = trim(call.string("accountType"));
            String account = trim(call.string("account"));
            if (!ACCOUNT_TYPES.contains(type)) {
                throw new StubServer.Fail(1, "账户类型不正确");
            }
            if (account.isEmpty()) {
                throw new StubServer.Fail(1, "请输入手机号或邮箱号");
            }
            if ("alipayLogonId".equals(type)) {
                if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new StubServer.Fail(1, "请输入正确的手机号或邮箱号");
                }
                if (trim(call.string("accountName")).isEmpty()) {
                    throw new StubServer.Fail(1, "请输入真实姓名");
                }
            }
            for (Map<String, Object> row : accounts(store, user, type)) {
                if (type.equals(row.get("accountType")) && account.equals(row.get("account"))) {
                    throw new StubServer.Fail(1, "该账户已绑定");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", ++store.lastCashOutId);
            row.put("uuid", user.uuid);
            row.put("accountType", type);
            row.put("account", account);
            row.put("accountName", trim(call.string("accountName")));
            row.put("bindHeadPortrait", trim(call.string("bindHeadPortrait")));
            row.put("bindNickname", trim(call.string("bindNickname")));
            store.cashOutAccounts.add(row);
            return true;
        });
        // MyAccountListRequest{accountType}: the caller's accounts of that type
        server.on("api/usercashout/list", call -> {
            Store.User user = store.caller(call);
            String type = trim(call.string("accountType"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : accounts(store, user, type)) {
                if (type.isEmpty() || type.equals(row.get("accountType"))) {
                    list.add(accountBean(row));
                }
            }
            return list;
        });
        // DeleteAccountRequest{id}: unbinds one of the caller's accounts, after a deleteAccount code check
        server.on("api/usercashout/delete", call -> {
            Store.User user = store.caller(call);
            long id = number(call.string("id"));
            Map<String, Object> found = null;
            for (Map<String, Object> row : store.cashOutAccounts) {
                if (user.uuid.equals(row.get("uuid")) && ((Number) row.get("id")).longValue() == id) {
                    found = row;
                }
            }
            if (found == null) {
                throw new StubServer.Fail(1, "账户不存在");
            }
            useCodeCheck(store, user, "deleteAccount");
            store.cashOutAccounts.remove(found);
            return true;
        });

        // ---- wallet detail, recharge, withdrawal ----

        // CommonEmptyPageRequest{pageIndex, pageSize}: the caller's wallet lines, newest first, as {data, lastPage}
        server.on("api/useraccountlog/money/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> line : store.walletLog) {
                if (user.uuid.equals(line.get("uuid"))) {
                    Map<String, Object> row = new LinkedHashMap<>(line);
                    row.remove("uuid");
                    rows.add(0, row);
                }
            }
            int pageIndex = (int) Math.max(1, number(call.string("pageIndex")));
            int pageSize = number(call.string("pageSize")) > 0 ? (int) number(call.string("pageSize")) : 10;
            int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
            bean.put("lastPage", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
            return bean;
        });
        // one path, told apart by tradeType: saveMoney (recharge, PayRequest{payType alipay|wxpay, payChannel,
        // realFee (fen)}), getMoney (withdrawal, GetMoneyRequest{payType, realFee, password, datas
        // "{userCashOutId}"}), mallGoods (points shop order, see PointsShopEndpoints)
        server.on("api/order/add", call -> {
            Store.User user = store.caller(call);
            String tradeType = trim(call.string("tradeType"));
            if ("mallGoods".equals(tradeType)) {
                return PointsShopEndpoints.order(server, user, call);
            }
            long realFee = number(call.string("realFee"));
            String payType = trim(call.string("payType"));
            if ("saveMoney".equals(tradeType)) {
                if (realFee <= 0) {
                    throw new StubServer.Fail(1, "请输入充值的金额");
                }
                if (!"alipay".equals(payType) && !"wxpay".equals(payType)) {
                    throw new StubServer.Fail(1, "请选择充值方式");
                }
                throw new StubServer.Fail(1, "在线支付暂不可用，充值未完成");
            }
            if ("getMoney".equals(tradeType)) {
                if (realFee < MIN_WITHDRAWAL) {
                    throw new StubServer.Fail(1, "提现金额最小为10元");
                }
                if (!"alipay".equals(payType) && !"wxpay".equals(payType)) {
                    throw new StubServer.Fail(1, "请选择提现方式");
                }
                Map<String, Object> account = null;
                long accountId = cashOutId(call.string("datas"));
                for (Map<String, Object> row : accounts(store, user, payType)) {
                    if (((Number) row.get("id")).longValue() == accountId) {
                        account = row;
                    }
                }
                if (account == null) {
                    throw new StubServer.Fail(1, "请选择提现账户");
                }
                checkPassword(store, user, call.string("password"));
                if (user.balance < realFee) {
                    throw new StubServer.Fail(1, "钱包余额不足");
                }
                throw new StubServer.Fail(1, "提现暂不可用");
            }
            throw new StubServer.Fail(1, "不支持的交易类型: " + tradeType);
        });
    }

    static boolean locked(Store.User user) {
        return user.payPasswordFails >= Store.PAY_PASSWORD_TRIES;
    }

    /** Whether the payment password is locked now; a lock opens again LOCK after it began. */
    static boolean locked(Store store, Store.User user) {
        if (!locked(user)) {
            user.payPasswordLockedAt = null;
            return false;
        }
        Instant now = store.clock.instant();
        if (user.payPasswordLockedAt == null) {
            user.payPasswordLockedAt = now;
        } else if (!now.isBefore(user.payPasswordLockedAt.plus(LOCK))) {
            user.payPasswordFails = 0;
            user.payPasswordLockedAt = null;
            return false;
        }
        return true;
    }

    /** Pays fen from a user's wallet (a red packet, a work order's half); refused when the balance is short. */
    static void debit(Store.User user, long fen) {
        if (user.balance < fen) {
            throw new StubServer.Fail(1, "余额不足");
        }
        user.balance -= fen;
    }

    /** Checks a payment password: -40002 while locked, -40001 for a wrong one (the try counts), else clears the tries. */
    static void checkPassword(Store store, Store.User user, String password) {
        if (locked(store, user)) {
            throw new StubServer.Fail(-40002, LOCKED);
        }
        if (user.payPassword == null) {
            throw new StubServer.Fail(1, "请先设置支付密码");
        }
        if (!user.payPassword.equals(password)) {
            user.payPasswordFails++;
            if (locked(store, user)) {
                throw new StubServer.Fail(-40002, LOCKED);
            }
            throw new StubServer.Fail(-40001, "支付密码错误，还可以输入"
                    + (Store.PAY_PASSWORD_TRIES - user.payPasswordFails) + "次");
        }
        user.payPasswordFails = 0;
    }

    /** Uses up a code check of that purpose passed in the last CODE_MINUTES. */
    private static void useCodeCheck(Store store, Store.User user, String type) {
        Instant checked = user.codeChecks.remove(type);
        if (checked == null || Duration.between(checked, store.clock.instant()).toMinutes() >= Store.CODE_MINUTES) {
            throw new StubServer.Fail(1, "请先验证手机验证码");
        }
    }

    private static String purpose(StubServer.Call call) {
        String type = trim(call.string("type"));
        if (!"updatePassword".equals(type) && !"deleteAccount".equals(type)) {
            throw new StubServer.Fail(1, "验证类型不正确");
        }
        return type;
    }

    /** The caller's withdrawal accounts whose type starts with prefix (alipay, wxpay, or a whole type). */
    private static List<Map<String, Object>> accounts(Store store, Store.User user, String prefix) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.cashOutAccounts) {
            if (user.uuid.equals(row.get("uuid")) && String.valueOf(row.get("accountType")).startsWith(prefix)) {
                list.add(row);
            }
        }
        return list;
    }

    private static Map<String, Object> accountBean(Map<String, Object> row) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", row.get("id"));
        bean.put("accountType", row.get("accountType"));
        bean.put("account", row.get("account"));
        bean.put("accountName", row.get("accountName"));
        bean.put("bindNickname", row.get("bindNickname"));
        return bean;
    }

    /** The userCashOutId of a GetMoneyRequest's datas ("{\"userCashOutId\":12}"), -1 when none. */
    private static long cashOutId(String datas) {
        try {
            JsonObject data = JsonParser.parseString(datas).getAsJsonObject();
            return data.get("userCashOutId").getAsLong();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long number(String s) {
        try {
            return Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static long fen(String s) {
        try {
            return Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
