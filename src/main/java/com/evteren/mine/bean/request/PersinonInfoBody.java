/*
 * Empty class with no fields or methods.
 */
package com.evteren.mine.bean.request;

public class PersinonInfoBody {

}
