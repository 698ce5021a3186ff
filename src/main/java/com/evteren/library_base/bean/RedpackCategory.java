/*
 * Two red-packet categories: one from ordinary users and one from merchants.
 */
package com.evteren.library_base.bean;

public enum RedpackCategory {
    common,     // 普通用户红包
    ad,         // 商家红包
}
