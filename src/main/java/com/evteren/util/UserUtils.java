package com.evteren.util;

import android.text.TextUtils;

import com.evteren.jieyoulian.model.UserBean;
import com.google.gson.Gson;

import preference.PreferenceStore;

/**
 * The signed-in user, kept between runs: the whole user as JSON, and its token where the
 * requests read it.
 */
public class UserUtils {
    private static final String FILE = "userInfo";
    private final PreferenceStore store = new PreferenceStore();

    public UserBean getUser() {
        return JsonUtils.fromJson(store.getString(FILE, "user", ""), UserBean.class);
    }

    public boolean isLogin() {
        UserBean user = getUser();
        return user != null && !TextUtils.isEmpty(user.getUuid());
    }

    public void saveUser(UserBean user) {
        store.putString(FILE, "user", new Gson().toJson(user));
        store.putString(FILE, "token", user.getToken());
    }

    public void clearUser() {
        store.putString(FILE, "user", null);
        store.putString(FILE, "token", null);
    }
}
