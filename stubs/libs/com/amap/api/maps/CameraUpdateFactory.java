// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose MapView needs its native Android
// library, OpenGL and AMap's tile servers, none of which is here.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
