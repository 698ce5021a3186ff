package com.example.interest.bean;

/**
 * @相关说明:打开红包成功后刷新接口事件bean
 */
public class GroupDetailsRedPackageRefreshEvent {
}
