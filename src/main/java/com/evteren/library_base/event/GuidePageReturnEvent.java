package com.evteren.library_base.event;

/**
 * Posted when the user leaves a guide page; the type alone is the signal.
 */
public class GuidePageReturnEvent {
}
