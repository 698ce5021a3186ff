// Part of the stand-in for the app's REST server (see StubServer): the caller's wallet, payment
// password state and paying for a work order. Payments are billing, so this is a plain stand-in that
// never pays: online payment (Alipay, WeChat) is refused, and a wallet payment is checked (password
// lock, password, balance) and refused, as nothing ever credits a wallet here.
package com.evteren.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // CommonEmptyRequest: balance and frozen guarantee in yuan, whether a payment password is set
        server.on("api/useraccount/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("passwordStatus", user.payPassword != null);
            bean.put("alipayAccount", "");
            bean.put("weChatPayAccount", "");
            bean.put("remainingSum", yuan(user.balance));
            bean.put("guarantee", yuan(0));
            return bean;
        });
        // true once the payment password is locked by too many wrong tries
        server.on("api/user/passwd/locked/state", call -> locked(store.caller(call)));
        // OrderPayRequest{password, workId, workType, payChannel, payType alipay|wxpay|account,
        // guarantee, projectFunds (fen)}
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
            if (!"account".equals(call.string("payType"))) {
                throw new StubServer.Fail(1, "在线支付暂不可用，请使用余额支付");
            }
            if (locked(user)) {
                throw new StubServer.Fail(-40002, "支付密码已锁定");
            }
            if (user.payPassword == null) {
                throw new StubServer.Fail(1, "请先设置支付密码");
            }
            if (!user.payPassword.equals(call.string("password"))) {
                user.payPasswordFails++;
                if (locked(user)) {
                    throw new StubServer.Fail(-40002, "支付密码已锁定");
                }
                throw new StubServer.Fail(-40001, "支付密码错误，还可以输入"
                        + (Store.PAY_PASSWORD_TRIES - user.payPasswordFails) + "次");
            }
            user.payPasswordFails = 0;
            // the guarantee is what a wanted vehicle/machine (state 1) or a 发活 project charges, else the project money
            boolean withGuarantee = ListingEndpoints.MECHANICAL_VEHICLE.equals(listing.kind) && "1".equals(listing.get("state"))
                    || ListingEndpoints.FIRM.equals(listing.kind) && "0".equals(listing.get("type"));
            long charge = withGuarantee ? guarantee : projectFunds;
            if (user.balance < charge) {
                throw new StubServer.Fail(1, "余额不足");
            }
            throw new StubServer.Fail(1, "余额支付暂不可用");
        });
    }

    static boolean locked(Store.User user) {
        return user.payPasswordFails >= Store.PAY_PASSWORD_TRIES;
    }

    private static long fen(String s) {
        try {
            return Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
