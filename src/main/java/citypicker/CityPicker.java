package citypicker;

import android.content.Context;
import android.text.TextUtils;

import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.component.citypickerview.citywheel.CityWheelPopup;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.library_base.util.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import citylistener.CityPickListener;
import preference.PreferenceStore;

/**
 * Province, city and district picker, shown as a CityWheelPopup. Its data is the city list kept in
 * the preference store (file "city", key "city"), the one the filter screens read, else the app's
 * assets/china_city_data.json.
 */
public class CityPicker {

    private Context context;
    private PreferenceStore preferences;
    private CityConfig config;
    private CityPickListener listener;
    private List<ProvinceBean> provinces = new ArrayList<>();

    public void setPreferences(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    /** Loads the city data; the preference store is read when it was set before. */
    public void init(Context context) {
        this.context = context;
        String json = preferences != null ? preferences.getString("city", "city", "") : "";
        if (TextUtils.isEmpty(json)) {
            json = new GetJsonDataUtil().getJson(context, "china_city_data.json");
        }
        List<ProvinceBean> parsed = new Gson().fromJson(json, new TypeToken<List<ProvinceBean>>() {}.getType());
        if (parsed != null) {
            provinces = parsed;
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(CityPickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CityConfig shown = config != null ? config : new CityConfig.Builder().build();
        new CityWheelPopup(context, shown, provinces, listener).show();
    }
}
