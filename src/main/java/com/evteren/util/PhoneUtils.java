/*
 * Checks a phone number's format through the library's PhoneFormatCheckUtils.
 */
package com.evteren.util;

import com.evteren.library_base.util.PhoneFormatCheckUtils;

public class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        return PhoneFormatCheckUtils.isPhoneLegal(phone);
    }
}
