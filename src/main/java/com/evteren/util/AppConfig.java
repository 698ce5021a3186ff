package com.evteren.util;

import com.evteren.library_base.http.RetrofitClient;

/**
 * The older version's settings and the places it remembers between screens. Request paths are
 * relative to the app's server; the H5 detail pages are served by it too.
 */
public class AppConfig {
    public static final String VERSION = "1.0";
    /** Filters start over the whole country: no province or city. */
    public static final String DEFAULT_AREA = "";
    public static final boolean FLOATING_PUBLISH_TAB = true;

    public static final String CAR_TYPE_HOME_URL = "car/typeHome.do";
    public static final String MECHANICAL_HOME_URL = "mechanical/home.do";
    public static final String MATERIAL_SHOW_LIST = "material/showList.do";
    public static final String MATERIAL_DETAIL = "material/detail.do";
    public static final String JOB_TYPE_HOME_KEY = "job/typeHome.do";

    public static final String JOB_DETAIL_URL = page("h5/job/detail.html?");
    public static final String OTHER_JOB_DETAIL_URL = page("h5/job/otherDetail.html?");
    public static final String CAR_DETAIL_URL = page("h5/car/detail.html?");
    public static final String MECHANICAL_DETAIL_URL = page("h5/mechanical/detail.html?");
    public static final String MATERIAL_DETAIL_URL = page("h5/material/detail.html?");

    /** The app's name, as the H5 pages are told it. */
    public static String productName;
    /** The WeChat app id of the last payment order. */
    public static String appId;
    /** "province-city" of the place the lists show. */
    public static String provinceCity = "";
    public static String currentCity = "";
    public static String cityId = "";
    /** The city the device was located in. */
    public static String locationCity = "";

    private static String page(String path) {
        return RetrofitClient.getBaseUrl() + path;
    }
}
