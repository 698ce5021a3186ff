/*
 * Empty class with no fields or methods, so an instance carries no values.
 */
package com.evteren.mine.bean.request;

public class OrderSearchBody {
}
