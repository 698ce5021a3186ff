package com.evteren.mine.bean.response;

/**
 * Reply to the push id upload; the app reads nothing from it.
 */
public class JPushSendServiceResponse {
}
