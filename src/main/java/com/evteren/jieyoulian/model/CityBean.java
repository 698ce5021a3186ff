package com.evteren.jieyoulian.model;

import java.util.ArrayList;

/**
 * A city of the city data: its name and its districts.
 */
public class CityBean {
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<DistrictBean> cityList) {
        this.cityList = cityList;
    }
}
