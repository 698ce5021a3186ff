/*
 * Stores app-wide settings in one private preferences file through a lazily created singleton.
 * Booleans go straight into the file, while lists are written with Gson as JSON array text and
 * read back element by element into the class the caller names. Any text that cannot be read back
 * as such a list gives an empty list instead of an exception.
 */
package com.evteren.library_base;

import android.content.Context;
import android.content.SharedPreferences;

import com.evteren.library_base.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * App-wide flags and cached lists in one preferences file; lists are stored as JSON.
     */
    public static class SharedPreferenceUtils {
        private static final String FILE = "common_preferences";
        private static SharedPreferenceUtils instance;
        private final Gson gson = new Gson();

        /**
         * Synchronized, so two threads calling at once cannot create two instances.
         */
        public static synchronized SharedPreferenceUtils getInstance() {
            if (instance == null) {
                instance = new SharedPreferenceUtils();
            }
            return instance;
        }

        /**
         * Looked up on every call through the application context, which Android keeps for the
         * process.
         */
        private SharedPreferences sp() {
            return BaseApplication.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return sp().getBoolean(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            // apply saves in the background, but a later read in the same process already sees the
            // new value.
            sp().edit().putBoolean(key, value).apply();
        }

        /**
         * The list saved under key, empty when there is none.
         */
        public <T> List<T> getList(String key, Class<T> cls) {
            List<T> list = new ArrayList<>();
            // A key that was never saved gives null here, and so an empty list.
            String json = sp().getString(key, null);
            if (json == null) {
                return list;
            }
            try {
                // Text that is not a JSON array, such as "null" saved from putList(key, null),
                // throws here.
                JsonArray array = JsonParser.parseString(json).getAsJsonArray();
                for (JsonElement element : array) {
                    list.add(gson.fromJson(element, cls));
                }
            } catch (RuntimeException e) {
                // Elements already parsed before a failure are dropped, so a half-readable value
                // never comes back partly filled.
                list.clear();
            }
            return list;
        }

        public <T> void putList(String key, List<T> list) {
            // The list is written with the runtime types of its elements; getList must be given a
            // class that matches them.
            sp().edit().putString(key, gson.toJson(list)).apply();
        }

        public void remove(String key) {
            sp().edit().remove(key).apply();
        }
    }
}
