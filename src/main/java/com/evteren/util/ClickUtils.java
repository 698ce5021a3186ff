package com.evteren.util;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.evteren.activity.easeui.EaseManager;
import com.evteren.library_base.util.FastClickUtil;
import com.evteren.library_base.util.KeyBordUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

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

    /**
     * Starts a run of the older version: the lists show the whole country again until the user or
     * the device's location picks a city.
     */
    public void init() {
        AppConfig.provinceCity = AppConfig.DEFAULT_AREA;
        AppConfig.currentCity = "";
        AppConfig.cityId = "";
        AppConfig.locationCity = "";
    }

    /**
     * Sets what the app's requests to its H5 pages carry once the network is up: the app's name.
     */
    public static void setupNetwork(Context context) {
        AppConfig.productName = getProductName(context);
    }

    /**
     * Signs the user in to chat to talk with the other user; a failed sign-in is shown on the
     * activity. The older version holds no chat screen to open after it.
     */
    public static void login(String nickname, String chatUserName, String password, String toChatUserName,
                             final String toNickname, final Activity activity) {
        EaseManager.getInstance().setCurrentUserName(chatUserName);
        EMClient.getInstance().login(chatUserName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, "暂时无法与" + toNickname + "聊天：" + message);
                    }
                });
            }
        });
    }
}
