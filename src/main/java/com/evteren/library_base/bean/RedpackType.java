/*
 * Two red-packet amount modes: a fixed sum or a random one.
 */
package com.evteren.library_base.bean;

public enum  RedpackType {
    fixed,      // 定额红包
    random,     // 随机红包
}
