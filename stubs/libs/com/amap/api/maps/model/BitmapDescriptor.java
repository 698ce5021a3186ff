// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose MapView needs its native Android
// library, OpenGL and AMap's tile servers, none of which is here. A marker icon; here only the pin's hue.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
