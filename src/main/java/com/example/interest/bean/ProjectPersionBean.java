package com.example.interest.bean;

/**
 * 项目方详情
 */

public class ProjectPersionBean {

}
