package com.evteren.homepage.bean.response;

/**
 *图片返回
 */
public class ImageBean {
}
