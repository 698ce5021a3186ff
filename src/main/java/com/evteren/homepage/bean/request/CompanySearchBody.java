/*
 * Empty request type with no fields, so its instances carry no data.
 */
package com.evteren.homepage.bean.request;

public class CompanySearchBody {
}
