package com.evteren.library_base.event;

/**
 * Asks the home lists to reload; the type alone is the signal.
 */
public class HomeRefreshEvent {
}
