package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.Collections;

import http.HttpInterface;
import preference.PreferenceStore;

/**
 * Fetches the provinces with their cities and districts from the server and keeps their JSON under
 * "city"/"city", where the area filters read it; until it is there, or when the request fails,
 * they read the list the app carries.
 */
public class CityService {
    @Inject
    private HttpInterface http;
    @Inject
    private PreferenceStore preferences;

    public void loadCities() {
        http.post("region/cityList.do", Collections.<String, String>emptyMap(), "cityRequestCode", new HttpInterface.Listener() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (bean.isSuccess() && bean.getResult() != null) {
                    preferences.putString("city", "city", bean.getResult());
                }
            }

            @Override
            public void onError(String errorNo, String errorInfo, String tag) {
            }
        });
    }
}
