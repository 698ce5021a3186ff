package com.evteren.addressbook.im;

import io.rong.message.ContactNotificationMessage;

/**
 * The app's contact notification (friend request accepted, friend deleted). It is a
 * ContactNotificationMessage, so the contact provider shows it and the receive listener handles it
 * like one; registered with RongIM as its own message type.
 */
public class SealContactNotificationMessage extends ContactNotificationMessage {
}
