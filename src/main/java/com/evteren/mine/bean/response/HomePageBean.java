/*
 * Declares nothing, so every instance is identical and stateless.
 */
package com.evteren.mine.bean.response;

public class HomePageBean {
}
