package com.evteren.library_base.event;

/**
 * A verification result arrived; screens showing the user's status reload it.
 */
public class UserAuthStatusRefreshEvent {
}
