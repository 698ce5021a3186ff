/*
 * Helpers for launching external map apps. One finds which of the given packages are installed.
 * Three build app-specific URIs that start driving navigation or route planning to a coordinate
 * and name, ignoring any launch failure. The rest convert LatLng values between two offset
 * coordinate forms using fixed shifts and small sine and cosine corrections.
 */
package com.evteren.library_base.util.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationUtil {
	public static final String BAIDUMAP_PACKAGENAME="com.baidu.BaiduMap";
	public static final String AUTONAVI_PACKAGENAME="com.autonavi.minimap";
	public static final  String QQMAP_PACKAGENAME="com.tencent.map";

	private static final String DESTINATION = "destination";
	private static final String GCJO2_LAT = "gd_lat";
	private static final String GCJO2_LNG = "gd_lng";

	private static final String[] MAP_PACKAGES = new String[]{BAIDUMAP_PACKAGENAME,AUTONAVI_PACKAGENAME,QQMAP_PACKAGENAME};

	//传入包的名字即可,返回其中已安装的包
	public static List<String> checkInstalledPackage (Context context, String ...map_packages){
		// Returns the installed subset of the given names. With no names passed, or no installed
		// packages reported, the result is empty.
		List<String> result = new ArrayList<>();

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		int inputPackageLen = map_packages.length;
		if(null != packages && packages.size()>0){

			List<String> packagesIn = Arrays.asList(map_packages);

			// Results follow the package manager's order, not argument order. Each installed
			// package is tested once, so duplicate arguments do not produce duplicate results.
			for(int i =0 ; i<packages.size(); i++){
				PackageInfo pn = packages.get(i);
				String pName = pn.packageName;
				if(packagesIn.contains(pName)){
					result.add(pName);
				}
			}
		}
		return  result;
	}


	/*
	 * 调起百度地图驾车导航到目的地
	 */
	public static void invokeBaiDuMap(Context context, double latitude, double longtitude, String name){
		// The coordinates are concatenated as decimal doubles, and the name is URI-encoded so
		// separators in it do not break the query. Any exception, such as no app to handle the
		// intent, is swallowed.
		try {
			Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"+latitude+","+longtitude
					+"|name:"+Uri.encode(name)+"&mode=driving&"
					+ "src="+ContextUtil.getPackageName());
			Intent intent = new Intent();
			// The package is restricted so that only the named app can receive the intent.
			intent.setPackage("com.baidu.BaiduMap");
			intent.setData(uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	/*
	 * 调起高德地图导航到目的地
	 */
	public static void  invokeAuToNaveMap(Context context, double dlat, double dlon, String name) {
		try {

			// Sends a VIEW intent with the DEFAULT category and no package set, so any app
			// registered for this URI scheme may handle it.
			Uri uri = Uri.parse("androidamap://route?sourceApplication={com.evteren.jieyoulian}&dlat="+dlat+"&dlon="+dlon+"&dname="+Uri.encode(name)+"&dev=0&m=0&t=0");
			Intent intent =new Intent("android.intent.action.VIEW",uri);
			intent.addCategory("android.intent.category.DEFAULT");
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/*
	 * 调起腾讯地图驾车路线规划到目的地
	 */
	public static void  invokeQQMap(Context context, double latitude, double longtitude, String name){
		try {
			// No action or package is set; the intent is resolved by the data URI alone.
			Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to="+Uri.encode(name)+"&tocoord="+latitude+","+longtitude
					+"&referer={你的应用名称}");
			Intent intent = new Intent();
			intent.setData(uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	public void bd_decrypt(double bd_lat, double bd_lon){
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
		double gg_lng = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
	}
	/**
	 * Shifts and rotates the point and returns it as (latitude, longitude). Example: lat 0.006,
	 * lng 0.0065 gives x=0 and y=0, so z=0 and the result is (0, 0).
	 */
	public static LatLng BD2GCJ(LatLng pt) {
		double x = pt.longitude - 0.0065;
		double y = pt.latitude - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);

		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
		double desx = z * Math.cos(theta);
		double desy = z * Math.sin(theta);
		return  new LatLng(desy,desx);
	}
	/**
	 * start is used as latitude and end as longitude, and the steps mirror BD2GCJ in reverse.
	 * Example: (0, 0) gives z=0, then adds the offsets, returning (0.006, 0.0065).
	 */
	public static LatLng toBaiDu(double start ,double end){

		double x = end , y = start;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
		double desx = z*Math.cos(theta) + 0.0065;
		double desy = z*Math.sin(theta) + 0.006;

		return  new LatLng(desy,desx);
	}



}
