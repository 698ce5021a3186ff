/*
 * Holds one home-page car type entry as four strings, carName, car_id, list_photo and
 * show_priority, with plain getters and setters and no logic of its own.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述   首页车的类型
 */
public class CarIconBean extends BaseBean {

    private String carName;
    private String car_id;
    private String list_photo;
    /**
     * Stored as text, so when compared as Strings "10" sorts before "9"; numeric ordering needs
     * the value parsed first.
     */
    private String show_priority;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getShow_priority() {
        return show_priority;
    }

    public void setShow_priority(String show_priority) {
        this.show_priority = show_priority;
    }

    public String getList_photo() {
        return list_photo;
    }

    public void setList_photo(String list_photo) {
        this.list_photo = list_photo;
    }
}
