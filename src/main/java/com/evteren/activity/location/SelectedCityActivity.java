/*
 * Flattens the stored or bundled province data into {province, city} pairs and shows them as one
 * list of city names. Both the list rows and the located-city row lead to selectCity, which writes
 * the choice into AppConfig's static fields and closes with RESULT_OK. The pairs are filled once
 * in onCreate before the adapter is set and never change afterwards.
 */
package com.evteren.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.component.SideBar;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DensityUtils;
import com.evteren.util.JsonUtils;

import com.evteren.library_base.util.GetJsonDataUtil;
import preference.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: the located city (the "location" extra) above the list of every city. The city picked
 * becomes the place the home page shows (AppConfig.provinceCity and currentCity) and goes back to
 * the caller as the "city" extra.
 */
public class SelectedCityActivity extends JzjBaseActivity {

    @BindView(R.id.recy_city)
    RecyclerView recyclerView;
    @BindView(R.id.contact_sidebar)
    SideBar mContactSideber;
    @BindView(R.id.contact_dialog)
    TextView mContactDialog;
    @BindView(R.id.searchList)
    ListView searchListView;

    /**
     * Read in loadCities during onCreate, so injection must have set it before then.
     */
    @Inject
    private PreferenceStore sharedPreferences;

    /**
     * {province, city} of every city, in the order of the city data.
     */
    private final List<String[]> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_city_layout);
        // Binding has to follow setContentView, else the views above are not found.
        ButterKnife.bind(this);
        // Runs before the adapter and showLocatedCity, since both read the pairs.
        loadCities();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CityAdapter());
        showLocatedCity(getIntent().getStringExtra("location"));
    }

    private void loadCities() {
        // Like the area pickers: the city JSON stored in preferences, else the bundled asset.
        String json = sharedPreferences.getString("city", "city", "");
        if (TextUtils.isEmpty(json)) {
            json = new GetJsonDataUtil().getJson(this, "china_city_data.json");
        }
        List<ProvinceBean> provinces = JsonUtils.parseList(json, ProvinceBean.class);
        // A province with three cities adds three pairs, each repeating the province name.
        for (ProvinceBean province : provinces) {
            for (CityBean city : province.getCityList()) {
                cities.add(new String[]{province.getName(), city.getName()});
            }
        }
    }

    /**
     * Offers the located city on its own above the list; hidden when it is unknown or not in the
     * city data.
     */
    private void showLocatedCity(String location) {
        // Matches by city name only, and the first match wins. A null location matches nothing, so
        // the row is hidden.
        for (final String[] city : cities) {
            if (city[1].equals(location)) {
                searchListView.setAdapter(new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1, new String[]{location}));
                searchListView.setOnItemClickListener(
                        (parent, view, position, id) -> selectCity(city));
                return;
            }
        }
        searchListView.setVisibility(View.GONE);
    }

    private void selectCity(String[] city) {
        // For the pair {Hebei, Baoding} this gives provinceCity "Hebei-Baoding" and currentCity
        // "Baoding"; the caller gets only the city.
        AppConfig.provinceCity = city[0] + "-" + city[1];
        AppConfig.currentCity = city[1];
        Intent intent = new Intent();
        intent.putExtra("city", city[1]);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Rows are plain TextViews built in code, so no row layout is inflated.
     */
    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Converts 12 dp to pixels for the screen's density; setTextSize(16) below is in sp.
            int padding = DensityUtils.dpToPx(12.0F, parent.getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(16);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String[] city = cities.get(position);
            ((TextView) holder.itemView).setText(city[1]);
            // Set on every bind, so a recycled row selects the city it shows now, not the one it
            // showed before.
            holder.itemView.setOnClickListener(v -> selectCity(city));
        }

        @Override
        public int getItemCount() {
            // The list is constant after onCreate, so the adapter never needs a change
            // notification.
            return cities.size();
        }
    }
}
