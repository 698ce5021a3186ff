/*
 * Carries the home page payload: lists of machines, cars, person (HomeJobBean) entries, materials
 * and lb banner entries, plus code, city_id, person_msg and an unread message count, each with a
 * plain getter and setter. Nothing initializes the lists, so each one is null until its setter
 * runs and callers should check before iterating. The count is a String and needs parsing before
 * it is used in arithmetic.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   首页数据
 */
public class HomeDataBean extends BaseBean {

    private List<MechanicalBean> machines;
    private List<CarBean> cars;
    private List<HomeJobBean> person;
    private List<MaterialListBean> materials;
    /**
     * lb holds HomeBannerBean entries, and its accessors keep the short name as getLb and setLb.
     */
    private List<HomeBannerBean> lb;
    private String code;
    private String city_id;
    private String person_msg;
    /**
     * A value such as "3" must be parsed before it is used as a number; a null or non-numeric
     * value makes Integer.parseInt throw.
     */
    private String messageNumber;   // 未读信息数

    public String getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(String messageNumber) {
        this.messageNumber = messageNumber;
    }

    public List<MechanicalBean> getMachines() {
        return machines;
    }

    public void setMachines(List<MechanicalBean> machines) {
        this.machines = machines;
    }

    public List<CarBean> getCars() {
        return cars;
    }

    public void setCars(List<CarBean> cars) {
        this.cars = cars;
    }

    public List<HomeJobBean> getPerson() {
        return person;
    }

    public void setPerson(List<HomeJobBean> person) {
        this.person = person;
    }

    public String getPerson_msg() {
        return person_msg;
    }

    public void setPerson_msg(String person_msg) {
        this.person_msg = person_msg;
    }

    public List<MaterialListBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialListBean> materials) {
        this.materials = materials;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<HomeBannerBean> getLb() {
        return lb;
    }

    public void setLb(List<HomeBannerBean> lb) {
        this.lb = lb;
    }
}
