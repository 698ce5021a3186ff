package com.evteren.homepage.bean.request;

/**
 *机械详情请求
 */
public class JixieDetailBody {
}
