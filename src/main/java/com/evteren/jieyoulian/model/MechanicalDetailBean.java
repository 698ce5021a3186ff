/*
 * Holds a machine detail payload: a single MechanicalBean in machineMessage, a data list of
 * further MechanicalBean entries and picList of picture strings, each with a plain getter and
 * setter and null until set.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述  机械详情
 */
public class MechanicalDetailBean extends BaseBean {

    private MechanicalBean machineMessage;
    private List<MechanicalBean> data;
    private List<String> picList;

    public List<MechanicalBean> getData() {
        return data;
    }

    public void setData(List<MechanicalBean> data) {
        this.data = data;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public MechanicalBean getMachineMessage() {
        return machineMessage;
    }

    public void setMachineMessage(MechanicalBean machineMessage) {
        this.machineMessage = machineMessage;
    }
}
