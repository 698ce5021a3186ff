package com.evteren.addressbook.bean.response;

/**
 * Detail of a group dynamic. The message center only checks it against null (null means the
 * dynamic no longer exists) and reads no field of it.
 */
public class DynamicDetailResponse {
}
