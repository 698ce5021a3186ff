/*
 * Checks mobile number text against one precompiled pattern; null is rejected, and surrounding
 * whitespace is trimmed before matching.
 */
package com.evteren.library_base.util;

import java.util.regex.Pattern;

public class PhoneFormatCheckUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
