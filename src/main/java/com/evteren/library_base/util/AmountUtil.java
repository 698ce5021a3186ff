package com.evteren.library_base.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtil {

    /**
     * Fen to yuan with two decimals: "1234" gives "12.34". Text that is not a number gives "".
     */
    public static String changeF2Y(Context context, String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        try {
            return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
