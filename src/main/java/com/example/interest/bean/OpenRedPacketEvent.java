package com.example.interest.bean;

/**
 * @相关说明: 打开红包事件bean2
 */
public class OpenRedPacketEvent {

}
