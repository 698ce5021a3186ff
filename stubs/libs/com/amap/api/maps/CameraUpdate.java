// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), whose MapView needs its native Android
// library, OpenGL and AMap's tile servers, none of which is here. A camera update is the position to move to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
