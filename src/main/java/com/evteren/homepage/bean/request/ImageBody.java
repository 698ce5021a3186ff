package com.evteren.homepage.bean.request;

/**
 *上传图片请求
 */
public class ImageBody {
}
