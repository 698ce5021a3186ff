/*
 * Three work-order categories, and OrderPayRequest carries one in its workType field.
 */
package com.evteren.library_base.bean;

public enum OrderWorkType {
    mechanicalvehicle,  // 工程机械或车辆
    firm,               // 劳务公司
    team,               // 劳务队
}
