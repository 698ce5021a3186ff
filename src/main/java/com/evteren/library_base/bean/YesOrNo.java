package com.evteren.library_base.bean;

/**
 * N comes before Y, so N has ordinal 0 and Y has ordinal 1.
 */
public enum YesOrNo {
    N,      // 否
    Y,      // 是
}
