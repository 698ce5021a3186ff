package com.evteren.homepage.bean.response;

/**
 *认证信息返回
 */
public class RenzhengBean {
}
