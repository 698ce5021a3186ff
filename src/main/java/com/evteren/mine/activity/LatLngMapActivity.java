/*
 * Shows a single red marker on an AMap map at the "lat" and "lng" string extras and animates the
 * camera to it. The class extends AppCompatActivity directly, so it sets up the immersive bars and
 * the AppManager registration itself before inflating the layout. Each lifecycle callback is
 * forwarded to the MapView, which relies on those calls to manage the map.
 */
package com.evteren.mine.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.R;
import com.evteren.library_base.base.AppManager;

public class LatLngMapActivity extends AppCompatActivity {

    private MapView mapView;

    /**
     * Kept as strings and parsed in initData. A missing extra makes Double.parseDouble throw
     * NullPointerException, and non-numeric text makes it throw NumberFormatException.
     */
    String lat;
    String lng;

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // White status bar with dark icons, and content kept clear of the system bars.
        ImmersionBar bar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true);
        // API 21 and 22 get a black navigation bar; every other level gets white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            bar.navigationBarColor(R.color.black);
        } else {
            bar.navigationBarColor(R.color.white);
        }
        bar.fullScreen(false).init();
    }

    private AMap aMap;
    public static final LatLng ZHENGZHOU = new LatLng(34.720604, 113.651195);

    private RelativeLayout rl_back;
    private TextView tvTitel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        initImmersionBar();

        setContentView(com.evteren.fourmodule.R.layout.activity_lat_lng_map);

        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");

        rl_back = findViewById(com.evteren.fourmodule.R.id.rl_back);
        tvTitel = findViewById(com.evteren.fourmodule.R.id.tv_title);
        mapView = findViewById(com.evteren.fourmodule.R.id.map);
        rl_back.setOnClickListener(view -> {
            this.finish();
        });

        tvTitel.setText("地图");

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        initData();
    }

    public void initData() {
        // The null check means the marker is added and the camera moved only once, on the first
        // call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.addMarker(new MarkerOptions().
                    position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).
                    icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

            // CameraPosition takes target, zoom, tilt and bearing: here zoom 18, no tilt, rotated
            // 30 degrees. The move is animated over 1000 ms with no completion callback.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)),
                    18, 0, 30)), 1000, null);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // The map's state goes into the same bundle that onCreate later passes to
            // mapView.onCreate, so the map can be restored.
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            // Frees the map's resources when the activity is destroyed.
            mapView.onDestroy();
        }
    }
}
