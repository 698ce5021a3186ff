/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evteren.mine.bean.response;

public class PersinAuthentcationBean {
}
