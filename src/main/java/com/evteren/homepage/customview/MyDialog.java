package com.evteren.homepage.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing a caller-inflated layout in the given style, centred. The window takes the given
 * width and height in pixels; a value of 0 or less leaves that side to wrap its content.
 */
public class MyDialog extends Dialog {

    private final int width;
    private final int height;
    private final View layout;

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
