package com.evteren.jieyoulian.model;

/**
 * A district of a city in the city data.
 */
public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
