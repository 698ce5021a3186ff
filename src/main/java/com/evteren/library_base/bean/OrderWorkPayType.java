package com.evteren.library_base.bean;

/**
 * How a work order's money is handled. noGuarantee and guarantee differ only in whether a
 * transaction guarantee applies.
 */
public enum OrderWorkPayType {
    noGuarantee,      // 没有交易保证
    guarantee,        // 由交易保证
    projectFunds,     // 由项目立刻
    restitution,      // 由工单退款
    receive           // 由工单收款
}
