package com.evteren.library_base.bean;

/**
 * doNot means no jump and web opens a page.
 */
public enum SkipType {
    doNot,      // 不跳转
    web,        // 网页
}
