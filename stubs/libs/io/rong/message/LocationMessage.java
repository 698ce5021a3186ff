// Stand-in for the not-served RongCloud IM lib's message bodies (io.rong.message, 2.x API), an IM
// service that can't be had here: a shared location (latitude, longitude, place name, map image).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {

    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }
}
