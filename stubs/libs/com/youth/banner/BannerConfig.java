// Stand-in for the not-served banner 1.4.x library (com.youth.banner): style and gravity constants.
package com.youth.banner;

public class BannerConfig {
    /** Banner styles (setBannerStyle). */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravities (setIndicatorGravity). */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
