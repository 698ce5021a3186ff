/*
 * Holds every setting of the region picker: how many wheels and which ones show, visible item
 * count, button and title texts, sizes and colors as hex strings, default region names and
 * optional province and city ids. Instances are made through the nested Builder, whose fields
 * carry the same defaults; build passes the builder to the constructor, which copies each of its
 * fields. After construction the setters can still change values. String getters turn null into an
 * empty string, and the id getters turn null into NOT_SET.
 */
package com.evteren.component.citypickerview.citywheel;

public class CityConfig {

    /**
     * Sentinel returned by getProvinceId and getCityId when no id was given, so callers can tell
     * an unset id from a real one.
     */
    public static final Integer NOT_SET = -1111;

    /**
     * wheelType is also a public field, so it can be changed directly even though there is no
     * setter.
     */
    public WheelType getWheelType() {
        return wheelType;
    }

    public enum WheelType {
        /**
         * 省级，省+市两级，省+市+区三级
         */
        PRO, PRO_CITY, PRO_CITY_DIS;

    }

    public boolean isDrawShadow() {
        return drawShadow;
    }

    /**
     * The only constructor overwrites every one of these fields from a Builder, so the defaults
     * that take effect are the Builder's; changing a default here alone does not change built
     * instances.
     */
    private int visibleItemCount = 5;
    private boolean showFirstWheel = true;
    private boolean showSecondWheel = true;
    private boolean showThirdWheel = true;
    /**
     * Colors are kept as hex strings in the "#RRGGBB" form, not as parsed int colors.
     */
    private String cancelColor = "#000000";
    private String cancelText = "取消";
    private int cancelTextSize = 16;
    private String confirmColor = "#0000FF";
    private String confirmText = "确定";
    private int confirmTextSize = 16;
    private String titleText = "选择地区";
    private String titleBgColor = "#E9E9E9";
    private String titleColor = "#585858";
    private int titleSize = 18;
    private String defaultProvince = "河南";
    private String defaultCity = "郑州";
    private String defaultDistrict = "金水区";
    /**
     * 选项中的文字是否循环滚动
     */
    private boolean cyclic = true;

    private boolean showBottomDivider = false;
    private String lineColor = "#C7C7C7";
    /**
     * Defaults to 3, matching the Builder's default.
     */
    private int lineCount = 3;

    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }


    public String getLineColor() {
        // A null color set through setLineColor comes back as an empty string, not null.
        return lineColor == null ? "" : lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * 是否绘制阴影
     */
    private boolean drawShadow = true;

    public boolean isCyclic() {
        return cyclic;
    }


    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }



    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public boolean isShowFirstWheel() {
        return showFirstWheel;
    }

    public void setShowFirstWheel(boolean showFirstWheel) {
        this.showFirstWheel = showFirstWheel;
    }

    public boolean isShowSecondWheel() {
        return showSecondWheel;
    }

    public void setShowSecondWheel(boolean showSecondWheel) {
        this.showSecondWheel = showSecondWheel;
    }

    public boolean isShowThirdWheel() {
        return showThirdWheel;
    }

    public void setShowThirdWheel(boolean showThirdWheel) {
        this.showThirdWheel = showThirdWheel;
    }

    public String getCancelColor() {
        // Like the other String getters, this maps null to an empty string so callers never
        // receive null.
        return cancelColor == null ? "" : cancelColor;
    }

    public void setCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
    }

    public String getCancelText() {
        return cancelText == null ? "" : cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public String getConfirmColor() {
        return confirmColor == null ? "" : confirmColor;
    }

    public void setConfirmColor(String confirmColor) {
        this.confirmColor = confirmColor;
    }

    public String getConfirmText() {
        return confirmText == null ? "" : confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public void setConfirmTextSize(int confirmTextSize) {
        this.confirmTextSize = confirmTextSize;
    }

    public String getTitleText() {
        return titleText == null ? "" : titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleBgColor() {
        return titleBgColor == null ? "" : titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getTitleColor() {
        return titleColor == null ? "" : titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public String getDefaultProvince() {
        return defaultProvince == null ? "" : defaultProvince;
    }

    public void setDefaultProvince(String defaultProvince) {
        this.defaultProvince = defaultProvince;
    }

    public String getDefaultCity() {
        return defaultCity == null ? "" : defaultCity;
    }

    public void setDefaultCity(String defaultCity) {
        this.defaultCity = defaultCity;
    }

    public String getDefaultDistrict() {
        return defaultDistrict == null ? "" : defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    /**
     * Defaults to the three-level type and is replaced by the Builder's value in the constructor.
     */
    public WheelType wheelType = WheelType.PRO_CITY_DIS;



    public Integer getProvinceId() {
        // Returns NOT_SET when no id was given: a config built without withProvinceId yields -1111
        // here.
        return provinceId == null ? NOT_SET : provinceId;
    }

    /**
     * Takes a primitive int, so this setter cannot reset the id to unset; setCityId accepts an
     * Integer and can take null.
     */
    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        // A null cityId, from the Builder or from setCityId(null), makes this return NOT_SET.
        return cityId == null ? NOT_SET : cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * Boxed so that null can mean no id was chosen; the getters report that case as NOT_SET.
     */
    private Integer provinceId;
    private Integer cityId;

    /**
     * Copies each field from the builder once; because the copied values are primitives or
     * immutable String and Integer values, later changes to the builder do not reach this config.
     */
    public CityConfig(Builder builder) {

        this.titleBgColor = builder.titleBgColor;
        this.titleText = builder.titleText;
        this.titleColor = builder.titleColor;
        this.titleSize = builder.titleSize;
        this.cancelColor = builder.cancelColor;
        this.cancelText = builder.cancelText;
        this.cancelTextSize = builder.cancelTextSize;
        this.confirmColor = builder.confirmColor;
        this.confirmText = builder.confirmText;
        this.confirmTextSize = builder.confirmTextSize;
        this.visibleItemCount = builder.visibleItemCount;
        this.showFirstWheel = builder.showFirstWheel;
        this.showThirdWheel = builder.showThirdWheel;
        this.showSecondWheel = builder.showSecondWheel;
        this.defaultDistrict = builder.defaultDistrict;
        this.defaultCity = builder.defaultCity;
        this.defaultProvince = builder.defaultProvince;
        this.wheelType = builder.wheelType;
        this.drawShadow = builder.drawShadow;
        this.provinceId = builder.provinceId;
        this.cityId = builder.cityId;
        this.cyclic = builder.cyclic;
        this.lineColor = builder.lineColor;
        this.lineCount = builder.lineCount;
        this.showBottomDivider = builder.showBottomDivider;

    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    /**
     * Each with method stores one value and returns the same builder for chaining; fields never
     * touched keep the defaults below.
     */
    public static class Builder {
        //可见的条目数
        private int visibleItemCount = 5;
        private boolean showFirstWheel = true;
        private boolean showSecondWheel = true;
        private boolean showThirdWheel = true;
        //颜色
        private String cancelColor = "#000000";
        private String cancelText = "取消";
        private int cancelTextSize = 16;
        private String confirmColor = "#0000FF";
        private String confirmText = "确定";
        private int confirmTextSize = 16;
        private String titleText = "选择地区";
        private String titleBgColor = "#E9E9E9";
        private String titleColor = "#585858";
        private int titleSize = 18;
        private String defaultProvince = "河南";
        private String defaultCity = "郑州";
        private String defaultDistrict = "金水区";
        /**
         * The three-level type is the default, matching the field in the outer class.
         */
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        /**
         * 是否绘制阴影
         */
        private boolean drawShadow = true;

        /**
         * Stay null unless withProvinceId or withCityId is called, which the config later reports
         * as NOT_SET.
         */
        private Integer provinceId;
        private Integer cityId;

        private boolean cyclic = true;

        private String lineColor = "#C7C7C7";
        private boolean showBottomDivider = false;
        /**
         * Defaults to 3, the same as the outer class, and is copied as is by the constructor.
         */
        private int lineCount = 3;

        /**
         * Defaults to false, so no bottom divider unless asked for.
         */
        public Builder withShowBottomDivider(boolean showBottomDivider) {
            this.showBottomDivider = showBottomDivider;
            return this;
        }

        public Builder withLineCount(int lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        /**
         * A null color is stored as given; getLineColor later turns it into an empty string.
         */
        public Builder withLineColor(String lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder withCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }



        public Builder withTitleBgColor(String color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder withTitleColor(String color) {
            this.titleColor = color;
            return this;
        }

        public Builder withTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder withTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder withConfirmTextSize(int size) {
            this.confirmTextSize = size;
            return this;
        }



        public Builder withConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder withConfirmColor(String color) {
            this.confirmColor = color;
            return this;
        }

        public Builder withCancelColor(String color) {
            this.cancelColor = color;
            return this;
        }



        public Builder withCancelTextSize(int size) {
            this.cancelTextSize = size;
            return this;
        }

        public Builder withCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        /**
         * Defaults to 5; the value is stored unchecked, so any int, including zero or a negative
         * one, passes through to the config.
         */
        public Builder withVisibleItemCount(int count) {
            this.visibleItemCount = count;
            return this;
        }

        public Builder withShowFirstWheel(boolean show) {
            this.showFirstWheel = show;
            return this;
        }

        public Builder withShowSecondWheel(boolean show) {
            this.showSecondWheel = show;
            return this;
        }

        public Builder withShowThirdWheel(boolean show) {
            this.showThirdWheel = show;
            return this;
        }

        /**
         * A null wheel type is stored as given; getWheelType then returns null.
         */
        public Builder withWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder withDefaultProvince(String defaultProvince) {
            this.defaultProvince = defaultProvince;
            return this;
        }

        public Builder withDefaultCity(String defaultCity) {
            this.defaultCity = defaultCity;
            return this;
        }

        public Builder withDefaultDistrict(String defaultDistrict) {
            this.defaultDistrict = defaultDistrict;
            return this;
        }

        public Builder withDrawShadow(boolean drawShadow) {
            this.drawShadow = drawShadow;
            return this;
        }



        /**
         * Accepts null, which leaves the province id unset so getProvinceId returns NOT_SET.
         */
        public Builder withProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        public Builder withCityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        /**
         * Every call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
