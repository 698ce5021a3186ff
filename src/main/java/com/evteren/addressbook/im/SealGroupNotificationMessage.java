package com.evteren.addressbook.im;

import io.rong.message.GroupNotificationMessage;

/**
 * The app's group notification (group created, renamed, nickname changed, member added). It is a
 * GroupNotificationMessage, so the group provider shows it and the receive listener handles it like
 * one; registered with RongIM as its own message type.
 */
public class SealGroupNotificationMessage extends GroupNotificationMessage {
}
