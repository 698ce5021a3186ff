/*
 * Groups collected items into four typed lists, cars, materials, machines and person, each with a
 * plain getter and setter; nothing initializes them, so each stays null until its setter runs.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述  收藏数据
 */
public class CollectionBean extends BaseBean {

    private List<CarBean> cars;
    private List<MaterialListBean> materials;
    private List<MechanicalBean> machines;
    /**
     * Despite the name person, this list holds HomeJobBean entries; HomeDataBean uses the same
     * field name and type.
     */
    private List<HomeJobBean> person;

    public List<CarBean> getCars() {
        return cars;
    }

    public void setCars(List<CarBean> cars) {
        this.cars = cars;
    }

    public List<MaterialListBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialListBean> materials) {
        this.materials = materials;
    }

    public List<MechanicalBean> getMachines() {
        return machines;
    }

    public void setMachines(List<MechanicalBean> machines) {
        this.machines = machines;
    }

    public List<HomeJobBean> getPerson() {
        return person;
    }

    public void setPerson(List<HomeJobBean> person) {
        this.person = person;
    }
}
