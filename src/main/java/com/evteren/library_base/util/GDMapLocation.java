/*
 * Fetches one high-accuracy device location through the AMap client, then publishes it into shared
 * Constants fields and a static listener. When the fix fails or the permission is refused, it
 * falls back to nationwide/all defaults instead. A caller gets the object from getInstance, sets
 * the listener, then calls checkLocationPermission. If the permission has to be requested, the
 * hosting activity or fragment must pass its result to onRequestPermissionsResult before the
 * client starts. The onStart, onStop and onDestroy methods take the host's lifecycle calls: they
 * resume, pause and release the client, and onDestroy also clears the shared instance. Static
 * helpers convert coordinates to the Baidu system and open Baidu's web driving directions.
 */
package com.evteren.library_base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evteren.library_base.R;
import com.evteren.library_base.constants.Constants;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 高德地图定位类
 */
public class GDMapLocation {
    /**
     * Latitude and longitude of the last successful fix, made by concatenating the double with an
     * empty string. They stay null until the first success.
     */
    public String mLat;
    public String mLng;

    /**
     * Region parts of the last successful fix. The failure path resets only Constants, so these
     * keep their previous values after a failed or refused attempt.
     */
    public String mProvince;
    public String mCity;
    public String mDistrict;
    public String mStreet;
    public String mStreetNum;

    public String address;
    private Context mContext;

    /**
     * Stays null until LocationInit runs, which is why every lifecycle method checks it before
     * use.
     */
    public AMapLocationClient mLocationClient = null;
    private Fragment fragment;

    /**
     * Static, so one listener is shared by every instance. setMapLocationListenter replaces it,
     * and onDestroy does not clear it.
     */
    public static MapLocationListener locationListener;

    /**
     * Lazy singleton: only the first call builds the object, so the context and fragment passed
     * later are ignored and the first ones are kept until onDestroy drops the instance.
     */
    public static GDMapLocation getInstance(Context context, Fragment fragment) {
        if (instance == null) {
            instance = new GDMapLocation(context, fragment);
        }
        return instance;
    }

    /**
     * Public, so code can build a separate object; only getInstance stores one in the static
     * instance field.
     */
    public GDMapLocation(Context context, Fragment fragment) {
        mContext = context;
        this.fragment = fragment;
    }

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result takes the same fallback path as a failed fix.
            if (amapLocation != null) {
                // Error code 0 marks a successful fix; any other code takes the fallback branch
                // and is logged.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    mLat = amapLocation.getLatitude() + "";
                    mLng = amapLocation.getLongitude() + "";
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();
                    amapLocation.getCountry();//国家信息
                    mProvince = amapLocation.getProvince();//省信息
                    mCity = amapLocation.getCity();//城市信息
                    mDistrict = amapLocation.getDistrict();//城区信息
                    mStreet = amapLocation.getStreet();//街道信息
                    mStreetNum = amapLocation.getStreetNum();//街道门牌号信息

                    // The LOCATION_* fields and the plain PROVINCE/CITY/DISTRICT fields both
                    // receive the fix. isChangedCity is false here and true in the fallback.
                    Constants.LOCATION_PROVINCE = mProvince;
                    Constants.LOCATION_CITY = mCity;
                    Constants.LOCATION_DISTRICT = mDistrict;

                    Constants.PROVINCE = mProvince;
                    Constants.CITY = mCity;
                    Constants.DISTRICT = mDistrict;

                    Constants.LAT = mLat;
                    Constants.LNG = mLng;

                    Constants.isChangedCity = false;

                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                    amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                    amapLocation.getFloor();//获取当前室内定位的楼层
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    // All fields and Constants are written before the listener runs, so a listener
                    // that reads them sees this fix.
                    address = amapLocation.getAddress();
                    if (locationListener != null)
                        locationListener.onGetMapInfo(amapLocation);
                    KLog.e("city = " + mCity + " lat = " + mLat + " lng = " + mLng);
                } else {
                    // On failure the listener receives null, so every MapLocationListener must
                    // accept a null argument.
                    setSPDataAndResultListener(null);
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    KLog.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } else {
                setSPDataAndResultListener(null);
            }
        }
    };


    /**
     * Request code tagging the permission request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public static int LOCATION = 300;
    public static int LOCATION_OK = 400;

    /**
     * If fine location is already granted, location starts at once. Otherwise the request goes
     * through the fragment when one was given, so the result arrives in that fragment's callback.
     * Without a fragment, it goes through the activity found by unwrapping the context. In both
     * cases nothing starts until the result reaches onRequestPermissionsResult.
     */
    public void checkLocationPermission() {
        int storagePermission = ContextCompat.checkSelfPermission(mContext,
                "android.permission.ACCESS_FINE_LOCATION");
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                    findActivity(mContext),
                    "android.permission.ACCESS_FINE_LOCATION");
            if (fragment != null) {
                fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, LOCATION);
            } else {
                ActivityCompat.requestPermissions(
                        findActivity(mContext),
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"}, LOCATION);
            }
        } else {
            LocationInit();
        }
    }

    /**
     * Only grantResults[0] is checked because a single permission is requested. An empty array, as
     * Android delivers when the request is interrupted, counts as a refusal.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != LOCATION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationInit();
        } else {
            ToastUitl.showShort("打开定位权限失败");
            setSPDataAndResultListener(null);
        }
    }

    /**
     * Every call site passes null. The method resets the region to nationwide/all and clears
     * lat/lng to empty strings. It then sets isChangedCity and notifies the listener with the
     * argument.
     */
    private void setSPDataAndResultListener(AMapLocation amapLocation) {
        Constants.LOCATION_PROVINCE = Constants.NATIONWIDE;
        Constants.LOCATION_CITY = Constants.ALL;
        Constants.LOCATION_DISTRICT = Constants.ALL;

        Constants.PROVINCE = Constants.NATIONWIDE;
        Constants.CITY = Constants.ALL;
        Constants.DISTRICT = Constants.ALL;

        Constants.LAT = "";
        Constants.LNG = "";

        Constants.isChangedCity = true;
        if (locationListener != null)
            locationListener.onGetMapInfo(amapLocation);
    }


    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. For example,
     * a ContextThemeWrapper around an activity returns that activity after one step. A chain that
     * ends in a non-wrapper context yields null.
     */
    public Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        } else {
            return null;
        }
    }

    /**
     * Builds a new client bound to mLocationListener. The options request a single high-accuracy
     * fix with address data, so province, city and district are filled. Mock locations and cached
     * locations are both disabled.
     */
    private void LocationInit() {
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //启动定位
        mLocationClient.startLocation();
    }

    //系统生命周期onStop
    public void onStop() {
        //停止定位
        if (null != mLocationClient) {
            // Stops the existing client; onStart restarts that same client with the options it
            // already holds.
            mLocationClient.stopLocation();
        }
    }

    //系统生命周期onStart
    public void onStart() {
        //启动定位
        if (null != mLocationClient)
            mLocationClient.startLocation();
    }

    public void onDestroy() {
        //销毁定位客户端
        if (null != mLocationClient) {
            // Releases the client. The field still refers to it afterwards; only instance is
            // cleared.
            mLocationClient.onDestroy();
        }
        // The next screen gets an instance of its own, not this screen's context and fragment.
        instance = null;
    }

    /**
     * Set only by getInstance and cleared by onDestroy.
     */
    public static GDMapLocation instance;

    /**
     * Receives the AMap result on success, and null when the fix fails or the permission is
     * refused.
     */
    public interface MapLocationListener {
        void onGetMapInfo(AMapLocation amapLocation);
    }

    public void setMapLocationListenter(MapLocationListener sl) {
        locationListener = sl;
    }

    /**
     * 高德坐标(GCJ-02)转百度坐标(BD-09)
     *
     * @param lng 经度
     * @param lat 纬度
     * @return [经度, 纬度]
     */
    public static double[] gaoDeToBaidu(double lng, double lat) {
        // Converts to polar form and nudges the radius and angle by small sine and cosine terms of
        // the scaled coordinates. It then converts back and shifts by 0.0065 in longitude and
        // 0.006 in latitude. For input (0, 0): z = 0, so the result is [0.0065, 0.006].
        double x = lng, y = lat;
        // 52.35987755982988 = PI * 3000 / 180
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);

        double[] doubleData = new double[2];
        doubleData[0] = z * Math.cos(theta) + 0.0065;
        doubleData[1] = z * Math.sin(theta) + 0.006;
        return doubleData;
    }

    //打开百度网页版驾车路线
    public static void openWebMap(Context context, double localhostLat, double localhostLng, String localhostAddress,
                                  double targetLat, double targetLng, String targetAddress, String city) {
        // The coordinates become text through String.valueOf, and the app name from resources is
        // passed as the src parameter. The URL is opened with ACTION_VIEW, so startActivity throws
        // ActivityNotFoundException if nothing can handle it.
        String originLat = String.valueOf(localhostLat);
        String originLng = String.valueOf(localhostLng);
        String originName = localhostAddress;
        String destinationLat = String.valueOf(targetLat);
        String destinationLng = String.valueOf(targetLng);
        String destinationName = targetAddress;
        String region = city;
        Uri uri = Uri.parse(getWebBaiduMapUri(originLat, originLng, originName,
                destinationLat, destinationLng, destinationName, region,
                context.getString(R.string.app_name)));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static String getWebBaiduMapUri(String originLat, String originLng, String originName, String
            destinationLat, String destinationLng, String destinationName, String region, String appName) {
        // Positional specifiers %1$s to %8$s fill the arguments in order, with latitude before
        // longitude in each latlng pair. For example, origin "30.1", "120.2" named "A" becomes
        // origin=latlng:30.1,120.2|name:A. Driving mode and HTML output are fixed.
        return String.format("http://api.map.baidu.com/direction?origin=latlng:%1$s,%2$s|name:%3$s" +
                "&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s" +
                "&output=html&src=%8$s", originLat, originLng, originName, destinationLat, destinationLng, destinationName, region, appName);
    }
}
