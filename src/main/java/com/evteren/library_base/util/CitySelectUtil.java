/*
 * Builds a three-column place picker in an AlertDialog. load parses the place list once into the
 * shared provinces field. It puts a nationwide entry first and a Constants.ALL entry at the head
 * of every city and district list. showPickerView fills the province, city and district
 * NumberPickers from that list and refills the lower columns whenever a higher one changes. On
 * confirm it turns the three picked indices into names, an address and a display name for the
 * listener. The pickers and the confirm handler index provinces directly, so load must have run,
 * which showPickerView ensures itself.
 */
package com.evteren.library_base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.evteren.library_base.base.BaseApplication;
import com.evteren.library_base.constants.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over assets/province.json
 * ([{name, city:[{name, area:[district...]}]}]). "全国" leads the provinces, and "全部" leads
 * every city and district list, so a pick can stop at any level.
 */
public class CitySelectUtil {

    public interface OnCitySelectedListener {
        /**
         * @param address  "全国", "P", "P-C" or "P-C-D", stopping at the first "全部"
         * @param showName the most precise picked name: 全国, province, city or district
         */
        void onSelected(String province, String city, String district, String address, String showName);
    }

    /**
     * One JSON node. A province uses name and city, and a city uses name and area (district
     * names). Gson fills the fields by name.
     */
    private static class Area {
        String name;
        List<Area> city;
        List<String> area;
    }

    /**
     * Shared by all pickers. It stays null until load finishes and is not replaced afterwards.
     */
    private static List<Area> provinces;

    /**
     * Reads the place list once.
     */
    public static void parseJson() {
        // Skipped while there is no application. showPickerView loads with its own context anyway.
        if (BaseApplication.getApplication() != null) {
            load(BaseApplication.getApplication());
        }
    }

    /**
     * synchronized together with the null check, so two callers cannot both parse and publish the
     * list.
     */
    private static synchronized void load(Context context) {
        if (provinces != null) {
            return;
        }
        String json = new GetJsonDataUtil().getJson(context, "province.json");
        List<Area> parsed = new Gson().fromJson(json, new TypeToken<List<Area>>() {
        }.getType());
        List<Area> list = new ArrayList<>();
        // The nationwide entry has no real cities. After the loop below, its city list holds only
        // the ALL entry, whose districts are only ALL.
        Area nationwide = new Area();
        nationwide.name = Constants.NATIONWIDE;
        nationwide.city = new ArrayList<>();
        list.add(nationwide);
        if (parsed != null) {
            list.addAll(parsed);
        }
        for (Area province : list) {
            if (province.city == null) {
                province.city = new ArrayList<>();
            }
            // Index 0 of every city list, and below of every district list, is the ALL marker. So
            // no list is empty, and index 0 means the whole level.
            Area all = new Area();
            all.name = Constants.ALL;
            province.city.add(0, all);
            for (Area city : province.city) {
                if (city.area == null) {
                    city.area = new ArrayList<>();
                }
                city.area.add(0, Constants.ALL);
            }
        }
        // Assigned only after every list is marked, so the early return above only ever skips a
        // finished list.
        provinces = list;
    }

    /**
     * Opens the picker on the given place. With onlyProvinceCity the district column is left
     * out and the district comes back as "全部".
     */
    public static void showPickerView(Context context, boolean onlyProvinceCity, String province, String city, String district, OnCitySelectedListener listener) {
        load(context);
        NumberPicker provincePicker = new NumberPicker(context);
        NumberPicker cityPicker = new NumberPicker(context);
        NumberPicker districtPicker = new NumberPicker(context);

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).name;
        }
        // A name that is not found, or null, selects index 0, which is the nationwide or ALL
        // entry. The cities follow the chosen province, and the districts follow the chosen city.
        fill(provincePicker, provinceNames, province);
        fillCities(cityPicker, provincePicker.getValue(), city);
        fillDistricts(districtPicker, provincePicker.getValue(), cityPicker.getValue(), district);
        // Changing the province resets city and district to index 0 (ALL) in the new lists.
        // Changing the city resets only the district.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillCities(cityPicker, newVal, null);
            fillDistricts(districtPicker, newVal, 0, null);
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillDistricts(districtPicker, provincePicker.getValue(), newVal, null));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row equally between the columns shown.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provincePicker, params);
        layout.addView(cityPicker, params);
        if (!onlyProvinceCity) {
            layout.addView(districtPicker, params);
        }

        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Area p = provinces.get(provincePicker.getValue());
                    Area c = p.city.get(cityPicker.getValue());
                    // Without the district column, its leftover value is ignored and ALL stands
                    // in, so the result stops at city level.
                    String d = onlyProvinceCity ? Constants.ALL : c.area.get(districtPicker.getValue());
                    String address;
                    String showName;
                    // The first nationwide or ALL entry ends the address. P / ALL gives "P". P / C
                    // / ALL gives "P-C" with showName C. P / C / D gives "P-C-D" with showName D.
                    if (Constants.NATIONWIDE.equals(p.name) || Constants.ALL.equals(c.name)) {
                        address = p.name;
                        showName = p.name;
                    } else if (Constants.ALL.equals(d)) {
                        address = p.name + "-" + c.name;
                        showName = c.name;
                    } else {
                        address = p.name + "-" + c.name + "-" + d;
                        showName = d;
                    }
                    if (listener != null) {
                        listener.onSelected(p.name, c.name, d, address, showName);
                    }
                })
                .show();
    }

    private static void fillCities(NumberPicker picker, int provinceIndex, String selected) {
        List<Area> cities = provinces.get(provinceIndex).city;
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).name;
        }
        fill(picker, names, selected);
    }

    private static void fillDistricts(NumberPicker picker, int provinceIndex, int cityIndex, String selected) {
        List<String> districts = provinces.get(provinceIndex).city.get(cityIndex).area;
        fill(picker, districts.toArray(new String[0]), selected);
    }

    private static void fill(NumberPicker picker, String[] values, String selected) {
        // The old labels are cleared before min and max change, so the old labels array is never
        // checked against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Every list holds at least the nationwide or ALL entry, so the maximum is at least 0.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Without wrapping, scrolling past the last entry stops there instead of coming back to
        // index 0.
        picker.setWrapSelectorWheel(false);
        // The first exact match wins, and no match leaves index 0.
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selected)) {
                index = i;
                break;
            }
        }
        picker.setValue(index);
    }
}
