package com.evteren.library_base.bean;

/**
 * Review state of a submission. apply means under review, not approved.
 */
public enum CheckStatus {
    unapply,      // 未申请
    apply,        // 审核中
    pass,         // 通过
    refuse,       // 拒绝
    disable       // 停用
}
