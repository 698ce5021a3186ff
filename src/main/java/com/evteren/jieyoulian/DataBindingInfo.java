/*
 * Declares an empty public class with no fields or methods.
 */
package com.evteren.jieyoulian;

public class DataBindingInfo {
}
