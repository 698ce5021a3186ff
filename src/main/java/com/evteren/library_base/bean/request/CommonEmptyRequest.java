/*
 * Holds no fields or methods, so an instance carries nothing but its type.
 */
package com.evteren.library_base.bean.request;

public class CommonEmptyRequest {
}
