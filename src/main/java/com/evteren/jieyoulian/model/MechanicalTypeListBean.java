/*
 * Holds one machine type's name, read only, null when absent.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述   机械类型 (筛选弹窗的一项)
 */
public class MechanicalTypeListBean extends BaseBean {

    private String machineName;

    public String getMachineName() {
        return machineName;
    }
}
