package com.evteren.addressbook.bean.response;

/**
 * Top detail data of a group. The message center only checks it against null (null means the
 * group was dissolved) and reads no field of it.
 */
public class GroupDetailsTopDataResponse {
}
