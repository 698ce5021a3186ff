package com.evteren.library_base.bean;

/**
 * group is a position, personal looks for work, and company looks for people.
 */
public enum TradeType {
    group,      // 职位
    personal,   // 找工作
    company,     // 找人

}
