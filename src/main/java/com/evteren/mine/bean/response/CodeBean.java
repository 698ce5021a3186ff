/*
 * An empty class with no state or behaviour of its own.
 */
package com.evteren.mine.bean.response;

public class CodeBean {
}
