/*
 * Has no fields or methods, so an instance carries nothing.
 */
package com.evteren.mine.bean.response;

public class OrderDetailBean {
}
