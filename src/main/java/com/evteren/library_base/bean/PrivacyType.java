package com.evteren.library_base.bean;

/**
 * OrderWorkType plus shop. It tells PrivacyPhoneRequest which kind of item its id belongs to.
 */
public enum PrivacyType {
    mechanicalvehicle,  // 工程机械或车辆
    firm,               // 劳务公司
    team,               // 劳务队,
    shop,               // 共享工程
}
