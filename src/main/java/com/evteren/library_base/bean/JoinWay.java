package com.evteren.library_base.bean;

/**
 * Group join rule. check needs approval and paswd needs a password.
 */
public enum JoinWay {
    anybody,    // 任何人都可以加入
    check,      // 需要验证
    paswd,      // 密码
}
