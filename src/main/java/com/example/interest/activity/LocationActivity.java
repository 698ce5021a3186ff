package com.example.interest.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.interest.R;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.library_base.util.KeyBordUtil;
import com.evteren.library_base.util.ToastUitl;

/**
 * Picks a place for a post, a listing or a shop: province, city and district from the place
 * picker plus a detailed address typed in. Opened for a result (requests 108/109); on confirm it
 * returns RESULT_OK with the string extras province, city, county, street (the typed address),
 * area (the place name within it, none here), address (the whole address) and lat/lng. Only the
 * device's last fix gives coordinates, so lat/lng are filled when the chosen district is the one
 * the device was located in, and are empty otherwise.
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RelativeLayout rlTvRight;
    protected TextView tvRight;
    protected RelativeLayout rlArea;
    protected TextView tvArea;
    protected EditText etAddress;

    private String province;
    private String city;
    private String county;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.interest_location_title);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setVisibility(View.VISIBLE);
        rlTvRight.setOnClickListener(this);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText(R.string.interest_location_confirm);
        rlArea = findViewById(R.id.rl_area);
        rlArea.setOnClickListener(this);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
    }

    @Override
    protected void initData() {
        // Starts on the place the device was located in, when there is one.
        if (isPlace(Constants.LOCATION_PROVINCE) && isPlace(Constants.LOCATION_CITY) && isPlace(Constants.LOCATION_DISTRICT)) {
            setPlace(Constants.LOCATION_PROVINCE, Constants.LOCATION_CITY, Constants.LOCATION_DISTRICT);
        }
    }

    private static boolean isPlace(String name) {
        return !TextUtils.isEmpty(name) && !Constants.NATIONWIDE.equals(name) && !Constants.ALL.equals(name);
    }

    private void setPlace(String province, String city, String county) {
        this.province = province;
        this.city = city;
        this.county = county;
        tvArea.setText(province + "-" + city + "-" + county);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_area) {
            KeyBordUtil.hideSoftKeyboard(etAddress);
            CitySelectUtil.showPickerView(this, false, province, city, county,
                    (selectedProvince, selectedCity, selectedDistrict, address, showName) -> {
                        // The callers need all three levels, so a pick that stops early is refused.
                        if (isPlace(selectedProvince) && isPlace(selectedCity) && isPlace(selectedDistrict)) {
                            setPlace(selectedProvince, selectedCity, selectedDistrict);
                        } else {
                            ToastUitl.showShort(R.string.interest_location_need_district);
                        }
                    });
        } else if (v.getId() == R.id.rl_tv_right) {
            confirm();
        }
    }

    private void confirm() {
        String street = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(province)) {
            ToastUitl.showShort(R.string.interest_location_area_hint);
            return;
        }
        if (TextUtils.isEmpty(street)) {
            ToastUitl.showShort(R.string.interest_location_address_hint);
            return;
        }
        KeyBordUtil.hideSoftKeyboard(etAddress);
        boolean located = province.equals(Constants.LOCATION_PROVINCE) && city.equals(Constants.LOCATION_CITY)
                && county.equals(Constants.LOCATION_DISTRICT);
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("county", county);
        intent.putExtra("street", street);
        intent.putExtra("area", "");
        intent.putExtra("address", province + city + county + street);
        intent.putExtra("lat", located ? Constants.LAT : "");
        intent.putExtra("lng", located ? Constants.LNG : "");
        setResult(RESULT_OK, intent);
        finish();
    }
}
