package com.evteren.library_base.bean;

/**
 * Which kind of check a submission is for. go is freight.
 */
public enum CheckType {
    driver,       // 司机验证
    go,      // 货运
    oper      //操作手
}
