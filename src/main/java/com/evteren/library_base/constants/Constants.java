package com.evteren.library_base.constants;

/**
 * Shared state of the running app. PROVINCE/CITY/DISTRICT are the place the lists filter by,
 * LOCATION_* the place the device was located in, LAT/LNG its position ("" until located).
 */
public class Constants {
    public static final String NATIONWIDE = "全国";
    public static final String ALL = "全部";

    public static String LAT = "";
    public static String LNG = "";

    public static String PROVINCE = NATIONWIDE;
    public static String CITY = ALL;
    public static String DISTRICT = ALL;

    public static String LOCATION_PROVINCE = NATIONWIDE;
    public static String LOCATION_CITY = ALL;
    public static String LOCATION_DISTRICT = ALL;

    /**
     * True once the user picked a place other than the located one.
     */
    public static boolean isChangedCity = false;

    /**
     * Set by BaseApplication when the X5 web core has finished loading.
     */
    public static boolean X5WebViewInit = false;
}
