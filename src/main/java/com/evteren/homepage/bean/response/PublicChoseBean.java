/*
 * Holds one private name field with no accessors and no explicit constructor.
 */
package com.evteren.homepage.bean.response;

/**
 *点击详细选择返回
 */
public class PublicChoseBean {
    private String name;
}
