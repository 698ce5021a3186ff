package com.evteren.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district lists side by side, dropped below a filter tab. Choosing a province
 * lists its cities; choosing a city reports it and lists its districts under a leading "不限"
 * (any); choosing a district, or a city without districts, reports the whole area with "不限" as
 * the district in the latter case.
 */
public class AreaPickerDialog extends PopupWindow {
    private static final String ANY = "不限";

    public interface AreaSelectListener {
        void onCitySelected(String province, String city);

        void onAreaSelected(String province, String city, String district);
    }

    private final List<ProvinceBean> provinces;
    private final ArrayAdapter<String> cityAdapter;
    private final ArrayAdapter<String> districtAdapter;
    private ProvinceBean province;
    private CityBean city;
    private AreaSelectListener listener;

    public AreaPickerDialog(Context context, List<ProvinceBean> provinces) {
        super(context);
        this.provinces = provinces;
        LinearLayout root = new LinearLayout(context);
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean bean : provinces) {
            provinceNames.add(bean.getName());
        }
        ListView provinceList = addList(root, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinceNames));
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView cityList = addList(root, cityAdapter);
        districtAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView districtList = addList(root, districtAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseProvince(position);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCity(position);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onAreaSelected(province.getName(), city.getName(), districtAdapter.getItem(position));
                }
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static ListView addList(LinearLayout root, ArrayAdapter<String> adapter) {
        ListView list = new ListView(root.getContext());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    public void setOnAreaSelectListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private void chooseProvince(int position) {
        province = provinces.get(position);
        city = null;
        cityAdapter.clear();
        for (CityBean bean : province.getCityList()) {
            cityAdapter.add(bean.getName());
        }
        districtAdapter.clear();
    }

    private void chooseCity(int position) {
        city = province.getCityList().get(position);
        districtAdapter.clear();
        if (listener != null) {
            listener.onCitySelected(province.getName(), city.getName());
        }
        List<DistrictBean> districts = city.getCityList();
        if (districts == null || districts.isEmpty()) {
            if (listener != null) {
                listener.onAreaSelected(province.getName(), city.getName(), ANY);
            }
            return;
        }
        districtAdapter.add(ANY);
        for (DistrictBean bean : districts) {
            districtAdapter.add(bean.getName());
        }
    }
}
