package com.evteren.homepage.bean.response;

/**
 *项目返回
 */
public class ProjectRequestItemBean {
}
