package com.evteren.library_base.bean;

/**
 * Where a message comes from: the system, a friend, or a group chat.
 */
public enum MessageType {
    system,     // 系统消息
    friend,     // 好友消息
    group,      // 群聊消息
}
