/*
 * Two member identities, and declaration order gives owner ordinal 0 and common 1.
 */
package com.evteren.library_base.bean;

public enum  UserIdentity {
    owner,      // 个人会员
    common,     // 普通会员
}
