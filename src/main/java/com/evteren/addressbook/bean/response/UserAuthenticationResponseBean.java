package com.evteren.addressbook.bean.response;

/**
 * Answer of getUserAuthenticationInfo in this module. No caller here reads a field of it.
 */
public class UserAuthenticationResponseBean {
}
