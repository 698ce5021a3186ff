/*
 * Names the kinds of credit change: two for verification and three for order ratings.
 */
package com.evteren.library_base.bean;

public enum CreditTradeType {
    checkPersonalAddCredit,     // 个人信息验证加信誉
    checkCompanyAddCredit,      // 公司信息验证加信誉
    orderGoodAddCredit,         // 订单评价加信誉
    orderMiddleAddCredit,       // 订单评价加信誉
    orderBadSubtractCredit      // 订单评价减信誉
}
