package com.evteren.library_base.bean;

public enum SignState {
    get,      // 已领取
    toDo,     // 没领取
    notGet    // 没领取且过期了
}
