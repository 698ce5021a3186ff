/*
 * Shows app-wide toasts from static methods, using the application context so callers need no
 * Activity. Plain text toasts all go through initToast, which keeps one Toast in toast and
 * rewrites its text and duration, so a new message replaces the one on screen instead of queueing
 * another. The two custom-layout methods share a second instance, toast2, inflate a fresh layout
 * on every call and set it as that toast's view, centered on screen.
 */
package com.evteren.library_base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteren.library_base.R;
import com.evteren.library_base.base.BaseApplication;

public class ToastUitl {

    /**
     * Created lazily on the first plain-text call and reused afterwards; every text overload
     * changes this one instance.
     */
    private static Toast toast;
    /**
     * Shared by showCustomViewToast and showToastWithImg; whichever runs first creates it, and
     * each call then swaps in its own inflated view.
     */
    private static Toast toast2;

    private static Toast initToast(CharSequence text, int duration) {
        // On reuse, setText and setDuration change what the next show displays: a LENGTH_SHORT
        // message followed by a LENGTH_LONG one shows the second text for the long duration.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getApplication(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The id is resolved through the application's resources, so it must name a text resource.
     */
    public static void showShort(int resId) {
        initToast(BaseApplication.getApplication().getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        initToast(BaseApplication.getApplication().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text, int duration) {
        initToast(text, duration).show();
    }

    /**
     * Only this overload uses the caller's context, and only to look up the text; the toast itself
     * still comes from the application context.
     */
    public static void show(Context context, int resId, int duration) {
        initToast(context.getResources().getText(resId), duration).show();
    }

    public static void showCustomViewToast(String content, String content2) {
        if (toast2 == null) {
            toast2 = Toast.makeText(BaseApplication.getApplication(), content, Toast.LENGTH_SHORT);
        }
        //自定义toast中的背景图片以及描述文本控件
        View toastView = LayoutInflater.from(BaseApplication.getApplication())
                .inflate(R.layout.custom_text_center_toast, null);
        TextView tvContent = toastView.findViewById(R.id.tv_content);
        TextView tvContentBottom = toastView.findViewById(R.id.tv_content_bottom);
        tvContent.setText(content);
        tvContentBottom.setText(content2);
        toast2.setView(toastView);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.show();
    }

    public static Toast showToastWithImg(String text, int imgId) {
        // Built with the constructor and no text, so the view set below is all it shows; if
        // showCustomViewToast ran first, its makeText instance is reused instead.
        if (toast2 == null)
            toast2 = new Toast(BaseApplication.getApplication());

        View layout = LayoutInflater.from(BaseApplication.getApplication()).inflate(R.layout.toast_custom, null);
        TextView tvText = layout.findViewById(R.id.toast_custom_tv);
        // A null or empty text becomes an empty string.
        tvText.setText(TextUtils.isEmpty(text) ? "" : text);
        ImageView ivImage = layout.findViewById(R.id.toast_custom_iv);
        // An id of zero or below hides the image, so passing 0 gives a text-only toast.
        if (imgId > 0) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(imgId);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        toast2.setView(layout);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.show();

        // Returned so the caller can act on the same instance that is now showing.
        return toast2;
    }

}
