package com.evteren.util;

import android.content.Context;
import android.widget.EditText;

import com.evteren.library_base.util.FastClickUtil;
import com.evteren.library_base.util.KeyBordUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ClickUtils {

    /**
     * True for a tap that follows the last accepted one within a second.
     */
    public static boolean isFastClick() {
        return FastClickUtil.isFastClick();
    }

    /**
     * The list without repeated items, in the order they first appear.
     */
    public static <T> ArrayList<T> removeDuplicates(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static String getProductName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void showSoftInput(EditText editText) {
        KeyBordUtil.showSoftKeyboard(editText);
    }

    /**
     * The argument of the H5 pages' appSetJs call: what is set, and its value.
     */
    public String buildAppSetParam(String type, String value) {
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
            param.put("value", value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return param.toString();
    }
}
