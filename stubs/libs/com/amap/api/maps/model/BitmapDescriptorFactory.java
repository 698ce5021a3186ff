// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose MapView needs its native Android
// library, OpenGL and AMap's tile servers, none of which is here. Default pins are told apart by hue (degrees).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
