package com.evteren.library_base.bean;

/**
 * Order runs from unpaid to proceed and ends in complete or cancel.
 */
public enum  WorkOrderStatus {
    unpaid,      // 待支付
    proceed,     // 进行中
    complete,    // 已完成
    cancel       // 已取消
}
