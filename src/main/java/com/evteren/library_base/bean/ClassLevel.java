package com.evteren.library_base.bean;

/**
 * one is the small class and two is the large class.
 */
public enum ClassLevel {
    one,    // 小班
    two,    // 大班
}
