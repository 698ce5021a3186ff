package com.evteren.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.evteren.library_base.util.KeyBordUtil;

public class DialogUtils {

    /**
     * Shows a spinner that the user can't dismiss; the screen dismisses it when its request ends.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hideKeyboard(View view) {
        KeyBordUtil.hideSoftKeyboard(view);
    }

    /**
     * A phone number as shown to other users: the middle four digits hidden.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
