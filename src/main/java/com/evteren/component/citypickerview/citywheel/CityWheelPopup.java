/*
 * Builds a bottom dialog with cascading wheels: the province wheel indexes provinces, the city
 * wheel shows the chosen province's cities and the district wheel shows the chosen city's
 * districts. The constructor fills them in that order from the config's defaults. Turning the
 * province wheel refills cities and then districts on their first rows; turning the city wheel
 * refills districts. Each wheel's value doubles as an index into its list, which fill keeps true
 * by giving one row per name, or a single blank row when there are none.
 */
package com.evteren.component.citypickerview.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import citylistener.CityPickListener;

/**
 * The city picker's bottom dialog: a title bar (cancel, title, confirm) over one wheel each for the
 * province, the city and the district, as many as the config's wheel type asks for. The wheels
 * start on the config's default names; the first, second and third wheel wrap around when the
 * config's showFirstWheel, showSecondWheel and showThirdWheel are set. Confirm hands the chosen
 * beans to the listener; cancel, back or a tap outside tell it onCancel.
 */
public class CityWheelPopup {

    private final CityConfig config;
    /**
     * Kept as given and indexed by the province wheel's value on every read.
     */
    private final List<ProvinceBean> provinces;
    private final CityPickListener listener;
    private final Dialog dialog;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker districtWheel;

    public CityWheelPopup(Context context, CityConfig config, List<ProvinceBean> provinces, CityPickListener listener) {
        this.config = config;
        this.provinces = provinces;
        this.listener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so each
        // colour in the config must be in a form it accepts, such as "#RRGGBB".
        bar.setBackgroundColor(Color.parseColor(config.getTitleBgColor()));
        TextView cancel = text(context, config.getCancelText(), config.getCancelColor(), config.getCancelTextSize());
        TextView title = text(context, config.getTitleText(), config.getTitleColor(), config.getTitleSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, config.getConfirmText(), config.getConfirmColor(), config.getConfirmTextSize());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);
        if (config.isShowBottomDivider()) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor(config.getLineColor()));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        CityConfig.WheelType type = config.getWheelType();
        provinceWheel = wheel(context, wheels, config.isShowFirstWheel());
        // Any type but PRO adds a city wheel, and only PRO_CITY_DIS adds a district wheel. A wheel
        // that is not added stays null, and every later step checks for that.
        cityWheel = type != CityConfig.WheelType.PRO ? wheel(context, wheels, config.isShowSecondWheel()) : null;
        districtWheel = type == CityConfig.WheelType.PRO_CITY_DIS ? wheel(context, wheels, config.isShowThirdWheel()) : null;

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        fill(provinceWheel, provinceNames, config.getDefaultProvince());
        // Runs after the province wheel is filled because fillCities reads the province from it;
        // it then fills the districts in turn.
        fillCities(config.getDefaultCity(), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        if (cityWheel != null) {
            cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillDistricts(null);
                }
            });
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnCancelListener(d -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> {
            // Dismiss rather than cancel, so the cancel listener and its onCancel do not run on a
            // confirm.
            dialog.dismiss();
            if (this.listener != null) {
                ProvinceBean province = selectedProvince();
                // With PRO the city and district are null; with PRO_CITY the district is null.
                CityBean city = cityWheel != null ? selectedCity(province) : null;
                DistrictBean district = districtWheel != null ? selectedDistrict(city) : null;
                this.listener.onSelected(province, city, district);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private ProvinceBean selectedProvince() {
        // An empty list gives null rather than indexing the single blank row.
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private CityBean selectedCity(ProvinceBean province) {
        List<CityBean> cities = province != null ? province.getCityList() : null;
        // A province without cities shows one blank row at value 0; checking for an empty list
        // keeps that row from being read as a city.
        return cities == null || cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private DistrictBean selectedDistrict(CityBean city) {
        // A city's getCityList holds its districts.
        List<DistrictBean> districts = city != null ? city.getCityList() : null;
        return districts == null || districts.isEmpty() ? null : districts.get(districtWheel.getValue());
    }

    /** Shows the chosen province's cities, on the named one if it has it. */
    private void fillCities(String cityName, String districtName) {
        // With PRO there is no city wheel, and so no district wheel either.
        if (cityWheel == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        ProvinceBean province = selectedProvince();
        if (province != null && province.getCityList() != null) {
            for (CityBean city : province.getCityList()) {
                names.add(city.getName());
            }
        }
        fill(cityWheel, names, cityName);
        fillDistricts(districtName);
    }

    private void fillDistricts(String districtName) {
        if (districtWheel == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        CityBean city = selectedCity(selectedProvince());
        if (city != null && city.getCityList() != null) {
            for (DistrictBean district : city.getCityList()) {
                names.add(district.getName());
            }
        }
        fill(districtWheel, names, districtName);
    }

    /** Puts the names on the wheel (one blank row when there are none) and selects the named one, else the first. */
    private static void fill(NumberPicker wheel, List<String> names, String selected) {
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        // Clearing the old labels first keeps the picker from pairing the new range with the old
        // array. Going from 3 names to 10, setMaxValue(9) could otherwise look up a row past the
        // end of the 3-entry array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // Example: names [A, B, C] with selected "B" give value 1. A null or unknown name gives
        // -1, which is clamped to row 0.
        int index = names.indexOf(selected);
        wheel.setValue(Math.max(index, 0));
        // The tag holds the config's wrap choice from wheel(), so each refill sets it again for
        // the new range.
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so values are chosen by turning the wheel
        // rather than typed.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        wheel.setWrapSelectorWheel(cyclic);
        // Equal weights split the width evenly among however many wheels exist.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static TextView text(Context context, String text, String color, int sizeSp) {
        TextView view = new TextView(context);
        // 12 dp is converted to pixels for the screen density; at density 2 it is 24 px on each
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }
}
