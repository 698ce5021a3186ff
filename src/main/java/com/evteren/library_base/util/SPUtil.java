package com.evteren.library_base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evteren.library_base.base.BaseApplication;

/**
 * Values kept in the application's SharedPreferences, one file per name. The type read follows
 * the default's type (String, Integer, Boolean, Long, Float; numbers convert between those); a
 * missing key, or a value of another kind, gives the default.
 */
public class SPUtil {

    private static SharedPreferences sp(String fileName) {
        return BaseApplication.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(String fileName, String key, T defaultValue) {
        Object value = sp(fileName).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        Object result = value;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (defaultValue instanceof Integer) {
                result = number.intValue();
            } else if (defaultValue instanceof Long) {
                result = number.longValue();
            } else if (defaultValue instanceof Float) {
                result = number.floatValue();
            } else if (defaultValue instanceof String) {
                result = value.toString();
            }
        }
        if (defaultValue != null && !defaultValue.getClass().isInstance(result)) {
            return defaultValue;
        }
        return (T) result;
    }

    /**
     * A null value removes the key.
     */
    public static void write(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
