package com.evteren.jieyoulian.model;

import java.util.ArrayList;

/**
 * A province of the city data (assets/china_city_data.json): its name and its cities.
 */
public class ProvinceBean {
    private String name;
    private ArrayList<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityBean> cityList) {
        this.cityList = cityList;
    }
}
