package com.evteren.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.baidu.location.BDLocation;
import com.evteren.library_base.base.BaseApplication;

/**
 * Locates the device for the older version's home page. Each start asks the AMap location client
 * for one fix and hands its answer to the listener as the BDLocation the home page reads; a failed
 * fix comes as one with the server error type and no place.
 */
public class LocationManager {

    public interface OnLocationListener {
        void onLocationReceived(BDLocation location);
    }

    private static LocationManager instance;

    private AMapLocationClient client;
    private OnLocationListener listener;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (client == null) {
            client = new AMapLocationClient(BaseApplication.getApplication());
            client.setLocationOption(new AMapLocationClientOption().setNeedAddress(true)
                    .setOnceLocation(true));
            client.setLocationListener(this::onLocationChanged);
        }
        client.startLocation();
    }

    /**
     * Asks for a new fix, starting the client if it isn't yet.
     */
    public void requestLocation() {
        start();
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * Destroys the client and forgets the listener.
     */
    public void release() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        listener = null;
    }

    private void onLocationChanged(AMapLocation location) {
        if (listener == null) {
            return;
        }
        if (location != null && location.getErrorCode() == 0) {
            listener.onLocationReceived(new BDLocation(BDLocation.TypeNetWorkLocation,
                    location.getProvince(), location.getCity(), location.getDistrict(),
                    location.getLatitude(), location.getLongitude()));
        } else {
            listener.onLocationReceived(
                    new BDLocation(BDLocation.TypeServerError, "", "", "", 0, 0));
        }
    }
}
