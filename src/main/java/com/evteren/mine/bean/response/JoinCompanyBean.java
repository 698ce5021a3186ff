package com.evteren.mine.bean.response;

/**
 * Reply to joining a company through the older verification API; the app reads nothing from it.
 */
public class JoinCompanyBean {
}
