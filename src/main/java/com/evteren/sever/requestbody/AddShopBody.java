/*
 * Bundles ten string values for a shop, among them name, phone, address, type, coordinates,
 * description and photos, set only through the constructor.
 */
package com.evteren.sever.requestbody;

public class AddShopBody {
    private String uuid;
    private String name;
    private String phone;
    private String address;
    private String detailedAddress;
    private String type;
    /**
     * Longitude and latitude are kept as strings, so no numeric range is checked here.
     */
    private String lng;
    private String lat;
    private String describe;
    private String photos;

    public AddShopBody(String uuid, String name, String phone, String address, String detailedAddress, String type, String lng, String lat, String describe, String photos) {
        this.uuid = uuid;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.detailedAddress = detailedAddress;
        this.type = type;
        this.lng = lng;
        this.lat = lat;
        this.describe = describe;
        this.photos = photos;
    }
}
