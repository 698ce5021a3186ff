/*
 * No fields or methods are declared here, so instances hold no data.
 */
package com.evteren.mine.bean.response;

public class CompanyAuthentcationBean {
}
