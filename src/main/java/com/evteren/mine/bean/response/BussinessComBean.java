/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.evteren.mine.bean.response;

public class BussinessComBean {
}
