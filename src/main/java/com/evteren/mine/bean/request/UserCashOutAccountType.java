/*
 * Lists four cash-out account kinds, two alipay-prefixed and two wxpay-prefixed constants.
 */
package com.evteren.mine.bean.request;

public enum UserCashOutAccountType {
    alipayLogonId,
    alipayUserId,
    wxpayApp,
    wxpayJSAPI
}
